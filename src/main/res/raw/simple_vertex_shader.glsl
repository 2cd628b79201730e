uniform mat4 u_matrix;
uniform mat4 u_texture_matrix;
attribute vec4 a_Position;
attribute vec4 a_TexCoord;
varying vec2 v_TexCoord;
void main() {
    v_TexCoord = (u_texture_matrix * a_TexCoord).xy;
    gl_Position = u_matrix * a_Position;
}
