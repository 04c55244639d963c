package app.gl.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The full-screen quad as a 4-vertex triangle strip of (x, y) pairs. CameraView uploads vertices
 * into bufferIds[0] once the GL context exists.
 */
public class StripMesh {
    public final FloatBuffer vertices;
    public final int[] bufferIds = new int[1];

    public StripMesh() {
        float[] strip = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        vertices = ByteBuffer.allocateDirect(strip.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(strip);
        vertices.position(0);
    }

    public void draw() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[0]);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
