package app.models;

/**
 * One cell of the effects list; drawableId is the picture the cell shows.
 */
public class EffectItem {
    public final int drawableId;

    public EffectItem(int drawableId) {
        this.drawableId = drawableId;
    }
}
