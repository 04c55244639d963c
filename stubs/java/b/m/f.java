// Stand-in for the lifecycle observer marker interface (shrunk name f); it declares nothing.
package b.m;

public interface f {
}
