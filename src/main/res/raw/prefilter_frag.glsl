// Prefilter: a plain copy of s with full alpha.
precision mediump float;
uniform sampler2D s;
varying vec2 t;
void main() {
    gl_FragColor = vec4(texture2D(s, t).rgb, 1.0);
}
