/*
 * Draws one textured quad with an OpenGL ES 2.0 program built from the simple vertex and fragment
 * shaders stored as raw resources. The constructor scales the quad's x and y, copies positions and
 * texture coordinates into direct native-order float buffers, then compiles and links the program
 * and looks up its attribute and uniform locations. These are GL calls, so a sprite must be
 * created on a thread with a current GL context. Each draw call reuses those buffers and handles,
 * uploads the position matrix, a texture matrix and the diffuse color, and renders six vertices as
 * two triangles.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;
import android.opengl.GLES20;

import com.garbevo.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Textured quad drawn with the simple shader program, holding the handles
 * of the shader's attributes and uniforms
 */

public class Sprite {

    /**
     * Color passed to the shader as uDiffuseColor
     */
    protected float[] mDiffuseColor = new float[]{1f, 1f, 1f, 1f};
    int uTextureHandle;
    /**
     * Direct copy of mData taken after scaling, four floats per vertex; later changes to mData do
     * not reach it.
     */
    FloatBuffer mFloatData;
    FloatBuffer mUVData;

    int mProgramHandle;
    int uMatrixHandle;
    int uTextureMatrixHandle;
    int aPositionHandle;
    int aTexCoordHandle;
    int uDiffuseColorHandle;
    /**
     * Identity 4x4 matrix used by the one-argument draw, so texture coordinates reach the shader
     * unchanged.
     */
    private float[] mUvMatrix = new float[]{
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f
    };

    /**
     * Vertex positions of the two triangles forming the sprite quad
     */
    private float[] mData = new float[]{
            -1.0f, -1.0f, 0.0f, 1f,    //  0. left-bottom
            1.0f, -1.0f, 0.0f, 1f,    //  1. right-bottom
            1.0f, 1.0f, 0.0f, 1f,     //  2. right-top
            -1.0f, -1.0f, 0.0f, 1f,    //  0. left-bottom
            1.0f, 1.0f, 0.0f, 1f,     //  2. right-top
            -1.0f, 1.0f, 0.0f, 1f     //  3. left-top
    };

    /**
     * Texture coordinates for sprites
     */
    private float[] mTextCoords = new float[]{
            0.f, 1.f,
            1.f, 1.f,
            1.f, 0.f,
            0.f, 1.f,
            1.f, 0.f,
            0.f, 0.f
    };

    public Sprite(Context context, float scale) {
        // Scaling has to happen before mData is copied into the buffer below, because draw reads
        // only the buffer.
        scale(scale);

        // GL reads client-side vertex arrays from native memory, hence a direct buffer; 24 floats
        // of 4 bytes each give 96 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(mData.length * 4); //4 for float
        // Native byte order lets the GL driver read the floats as the CPU wrote them.
        byteBuffer.order(ByteOrder.nativeOrder());
        mFloatData = byteBuffer.asFloatBuffer();
        mFloatData.put(mData);
        // Rewind so the buffer starts at the first vertex; put leaves the position at the end.
        mFloatData.position(0);

        // Twelve texture floats, two per vertex, give 48 bytes.
        byteBuffer = ByteBuffer.allocateDirect(mTextCoords.length * 4); //4 for float
        byteBuffer.order(ByteOrder.nativeOrder());
        mUVData = byteBuffer.asFloatBuffer();
        mUVData.put(mTextCoords);
        mUVData.position(0);

        final String vertexShader =
                RawResourceReader.readTextFileFromRawResource(context, R.raw.simple_vertex_shader);
        final String fragmentShader =
                RawResourceReader.readTextFileFromRawResource(context, R.raw.simple_fragment_shader);

        int vertexShaderHandle = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragmentShaderHandle = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        // The two attribute names passed here are the same ones whose locations are looked up
        // below.
        mProgramHandle = ShaderHelper.createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle,
                new String[]{"a_Position", "a_TexCoord"});

        GLES20.glUseProgram(mProgramHandle);
        // Each lookup is followed by an error check so a failing name is reported at the call that
        // caused it.
        aPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Position");
        BubbleRenderer.checkGlError("glGetAttribLocation mProgramHandle");
        aTexCoordHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_TexCoord");
        BubbleRenderer.checkGlError("glGetAttribLocation mTexCoordHandle");
        uMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_matrix");
        BubbleRenderer.checkGlError("glGetUniformLocation uMatrix");
        uTextureMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_texture_matrix");
        BubbleRenderer.checkGlError("glGetUniformLocation uTextureMatrix");
        uDiffuseColorHandle = GLES20.glGetUniformLocation(mProgramHandle, "uDiffuseColor");
        BubbleRenderer.checkGlError("glGetUniformLocation uDiffuseColor");
    }

    /**
     * Multiplies only x and y of each of the six vertices, leaving z at 0 and w at 1; scale 1.5
     * moves the corners from plus or minus 1 to plus or minus 1.5.
     */
    private void scale(float scale) {
        for (int i = 0; i < mData.length / 4; i++) {
            mData[i * 4 + 0] *= scale;
            mData[i * 4 + 1] *= scale;
        }
    }

    public void setTexture(int textureHandle) {
        uTextureHandle = textureHandle;
    }

    public void draw(float[] matrixTransform) {
        draw(matrixTransform, mUvMatrix);
    }

    /**
     * Both matrices must hold at least 16 floats in column-major order, since transpose is false
     * and the offset is 0.
     */
    public void draw(float[] matrixTransform, float[] matrixUV) {
        GLES20.glUseProgram(mProgramHandle);
        BubbleRenderer.checkGlError("glUseProgram");
        // glVertexAttribPointer reads from the buffer's current position, so it is reset before
        // each draw.
        mFloatData.position(0);
        // Stride 16 is four floats of 4 bytes; the texture stride of 8 below is two floats.
        GLES20.glVertexAttribPointer(aPositionHandle, 4, GLES20.GL_FLOAT, false,
                16, mFloatData);
        GLES20.glEnableVertexAttribArray(aPositionHandle);
        BubbleRenderer.checkGlError("Set Attributes 1");
        mUVData.position(0);
        GLES20.glVertexAttribPointer(aTexCoordHandle, 2, GLES20.GL_FLOAT, false,
                8, mUVData);
        GLES20.glEnableVertexAttribArray(aTexCoordHandle);
        BubbleRenderer.checkGlError("Set Attributes 2");

        GLES20.glUniformMatrix4fv(uMatrixHandle, 1, false, matrixTransform, 0);
        BubbleRenderer.checkGlError("glUniformMatrix4fv position matrix");
        GLES20.glUniformMatrix4fv(uTextureMatrixHandle, 1, false, matrixUV, 0);
        BubbleRenderer.checkGlError("glUniformMatrix4fv texture uv matrix");
        GLES20.glUniform4fv(uDiffuseColorHandle, 1, mDiffuseColor, 0);
        BubbleRenderer.checkGlError("glUniform4fv");
        // Six vertices starting at 0 are the two triangles laid out in mData.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
        BubbleRenderer.checkGlError("glDrawArrays");
        GLES20.glDisableVertexAttribArray(aPositionHandle);
        BubbleRenderer.checkGlError("glDisableVertexAttribArray");
    }

}
