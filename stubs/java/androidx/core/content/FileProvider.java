// Stand-in for the AndroidX FileProvider: only builds the content uri that names a file under an
// authority (content://<authority>/root/<encoded absolute path>); nothing serves it back.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("/root" + Uri.encode(file.getAbsolutePath(), "/")).build();
    }
}
