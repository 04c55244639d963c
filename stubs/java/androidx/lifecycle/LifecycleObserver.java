// Stand-in for the lifecycle library's observer marker interface; it declares nothing.
package androidx.lifecycle;

public interface LifecycleObserver {
}
