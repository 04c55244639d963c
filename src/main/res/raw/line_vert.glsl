// Lines in screen coordinates.
attribute vec2 a;
void main() {
    gl_Position = vec4(a, 0.0, 1.0);
}
