// Colour matrix: cx, cy and cz are what red, green and blue add to the output colour.
precision mediump float;
uniform sampler2D s;
uniform vec3 cx;
uniform vec3 cy;
uniform vec3 cz;
varying vec2 t;
void main() {
    vec4 c = texture2D(s, t);
    gl_FragColor = vec4(cx * c.r + cy * c.g + cz * c.b, c.a);
}
