// Stand-in for the shrunk helper class k.i of the libraries: m is a null check that throws with the
// message, o0 initialises the ad service (the ad stand-in, which never fills).
package b.b.k;

import android.content.Context;

import c.c.b.a.e.a.fo2;

public class k {
    public static class i {
        public static <T> T m(T value, Object message) {
            if (value == null) {
                throw new NullPointerException(String.valueOf(message));
            }
            return value;
        }

        public static void o0(Context context, String appId) {
            fo2.f().c(context, appId, null);
        }
    }
}
