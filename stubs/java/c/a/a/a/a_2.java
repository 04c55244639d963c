// Stand-in for a shrunk string helper: g starts a StringBuilder with the given string.
package c.a.a.a;

public class a_2 {
    public static StringBuilder g(String start) {
        return new StringBuilder(start);
    }
}
