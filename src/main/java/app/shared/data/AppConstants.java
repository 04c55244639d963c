/*
 * Holds process-wide static state that screens share: frame, preview and thumbnail bitmaps,
 * brightness and contrast progress, a saved image path, temperature colors and fixed title
 * strings. Home_Activity sets artTitle to "DSLRCamera" before it opens the camera.
 */
package app.shared.data;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AppConstants {
    public static String artTitle = "DSLRArt";
    public static Bitmap frameBitmap;
    public static Bitmap previewBitmap;
    public static ArrayList<common.helpers.RgbListHelper> temperatureColors = new ArrayList<>();
    public static int brightnessProgress;
    public static String cameraCode = "DSLRCAM";
    public static String cameraTitle = "DSLRCamera";
    public static String savedImagePath;
    public static String cameraLabel = "DSLR Camera";
    public static int contrastProgress;
    public static Bitmap thumbnailBitmap;
}
