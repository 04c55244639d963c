package app.gl.render;

/**
 * A capture request from the shutter: the frame is saved for target's activity.
 */
public class FrameCallbackHolder implements FrameCallback {
    public final ShutterClickListener target;

    public FrameCallbackHolder(ShutterClickListener target) {
        this.target = target;
    }
}
