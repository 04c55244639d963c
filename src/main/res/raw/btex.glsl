// Full-screen strip for the blur passes; p is the position, -1 at the bottom and 1 at the top.
attribute vec2 a;
varying vec2 t;
varying vec2 p;
void main() {
    gl_Position = vec4(a, 0.0, 1.0);
    t = a * 0.5 + 0.5;
    p = a;
}
