// One blur pass along o (texture units). Rows within z of the focus line y stay sharp; the blur
// grows over the next 0.5 beyond that.
precision mediump float;
uniform sampler2D s;
uniform vec2 o;
uniform float y;
uniform float z;
varying vec2 t;
varying vec2 p;
void main() {
    vec2 d = o * clamp((abs(p.y - y) - z) * 2.0, 0.0, 1.0);
    gl_FragColor = (texture2D(s, t - 2.0 * d) + 4.0 * texture2D(s, t - d) + 6.0 * texture2D(s, t)
            + 4.0 * texture2D(s, t + d) + texture2D(s, t + 2.0 * d)) / 16.0;
}
