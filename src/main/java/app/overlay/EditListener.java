package app.overlay;

/**
 * Told when the current edit step ends, so the selected overlay can leave edit mode.
 */
public interface EditListener {
    void onEditFinished();
}
