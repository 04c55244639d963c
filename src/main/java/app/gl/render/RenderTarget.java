package app.gl.render;

import android.opengl.GLES20;

/**
 * An RGBA texture with a framebuffer that draws into it. Created on the first setSize, on the GL
 * thread.
 */
public class RenderTarget {
    public int width;
    public int height;
    private final int[] framebufferId = new int[1];
    private final int[] textureId = new int[1];

    /**
     * Makes the texture w x h (reallocating only when the size changes), then binds the
     * framebuffer and sets the viewport to the whole texture, so the next draw renders into it.
     */
    public void setSize(int w, int h) {
        if (framebufferId[0] == 0) {
            GLES20.glGenFramebuffers(1, framebufferId, 0);
            GLES20.glGenTextures(1, textureId, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            width = 0;
            height = 0;
        }
        if (w != width || h != height) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId[0], 0);
            width = w;
            height = h;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId[0]);
        GLES20.glViewport(0, 0, w, h);
    }

    public int getTextureId() {
        return textureId[0];
    }
}
