// Stand-in for the support library's permission check (shrunk a_2.a): hands on to the framework.
package b.h.e;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
