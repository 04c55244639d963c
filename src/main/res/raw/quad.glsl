// Full-screen strip, texture coordinates straight from the position.
attribute vec2 a;
varying vec2 t;
void main() {
    gl_Position = vec4(a, 0.0, 1.0);
    t = a * 0.5 + 0.5;
}
