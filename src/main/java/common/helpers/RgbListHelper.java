package common.helpers;

import java.util.ArrayList;

/**
 * One entry of a colour table, each channel 0..255.
 */
public class RgbListHelper {
    public final int red;
    public final int green;
    public final int blue;

    public RgbListHelper(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Appends the colour to the end of the list, so entries keep the order of the calls.
     */
    public static void addRgb(int red, int green, int blue, ArrayList<RgbListHelper> list) {
        list.add(new RgbListHelper(red, green, blue));
    }
}
