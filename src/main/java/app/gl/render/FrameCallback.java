package app.gl.render;

/**
 * A request that CameraView hands the next rendered frame to (CameraView.pendingCapture).
 */
public interface FrameCallback {
}
