/*
 * Reads a vertex shader and a fragment shader as UTF-8 text from raw resources, compiles them and
 * links them into one program. The class then offers helpers that set sampler, vec3 and vec4
 * uniforms by name. A compile or link failure throws RuntimeException carrying the GL info log, so
 * a bad shader fails at construction, not at draw time. Every call needs a current GL context on
 * the calling thread. The setters look up the uniform location on each call and, as GLES20 works,
 * apply to whichever program is in use.
 */
package app.gl.render;

import android.content.Context;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A GLES20 program built from two GLSL sources in res/raw. The vertex position is attribute 0,
 * named "a" in every vertex shader.
 */
public class ShaderProgram {
    public final int program;

    public ShaderProgram(Context context, int vertexRawId, int fragmentRawId) {
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, readRaw(context, vertexRawId));
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, readRaw(context, fragmentRawId));
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        // The binding must come before glLinkProgram to take effect; it fixes the position at
        // attribute 0, which StripMesh.draw feeds with glVertexAttribPointer(0, ...).
        GLES20.glBindAttribLocation(program, 0, "a");
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            throw new RuntimeException("link failed: " + GLES20.glGetProgramInfoLog(program));
        }
    }

    private static String readRaw(Context context, int rawId) {
        try {
            InputStream in = context.getResources().openRawResource(rawId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; the chunks are appended in
            // order.
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            in.close();
            // Decoding once, after all bytes are collected, keeps a multi-byte UTF-8 character
            // that is split across two chunks intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            throw new RuntimeException("compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Binds texture to texture unit `unit` on `target` (GL_TEXTURE_2D or GL_TEXTURE_EXTERNAL_OES)
     * and points the sampler uniform `name` at that unit. The program must be in use.
     */
    public void bindTexture(String name, int texture, int unit, int target) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(target, texture);
        // The sampler is set to the unit number, not the texture name: unit 1 activates
        // GL_TEXTURE1 and sets the uniform to 1.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
    }

    public void setUniformVec3(String name, float x, float y, float z) {
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, name), x, y, z);
    }

    public void setUniformVec4(String name, double x, double y, double z, double w) {
        // The doubles are narrowed to float because GLES20 uniforms take floats.
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, name), (float) x, (float) y, (float) z, (float) w);
    }
}
