// Full-screen strip whose texture coordinates are turned by m: t = 0.5 + m.xy * a + m.zw * a.yx.
// (0.5, -0.5, 0, 0) flips vertically; (0, 0, -0.5, -0.5) turns a quarter and flips, and so on.
attribute vec2 a;
uniform vec4 m;
varying vec2 t;
void main() {
    gl_Position = vec4(a, 0.0, 1.0);
    t = 0.5 + m.xy * a + m.zw * a.yx;
}
