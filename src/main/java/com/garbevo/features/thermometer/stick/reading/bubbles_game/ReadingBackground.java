/*
 * Draws a colored backdrop rectangle and fades its top and bottom edge colors toward new targets.
 * The constructor loads six vertices and their colors into direct buffers and builds a shader
 * program from two raw text resources. setColors starts a half-second fade. update must then run
 * each frame to advance the fade and rewrite the color buffer, and draw submits the rectangle with
 * the given matrix.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;
import android.opengl.GLES20;

import com.garbevo.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ReadingBackground {

    protected float[] mVertices;
    protected float[] mColors;

    FloatBuffer mFloatVertices;
    FloatBuffer mFloatColors;

    int mProgramHandle;
    int aPositionHandle;
    int aColorHandle;
    int uMatrixHandle;

    /**
     * Colors currently shown, as RGBA; they start at the value every vertex already has in
     * mColors.
     */
    float[] currentColorTop = {0.0f, 0.55f, 0.69f, 1.0f};
    float[] currentColorBottom = {0.0f, 0.55f, 0.69f, 1.0f};
    /**
     * Per-second RGB change rates set by setColors; they stay zero until it is first called.
     */
    float[] colorChangeRateTop = {0.0f, 0.0f, 0.0f, 0.0f};
    float[] colorChangeRateBottom = {0.0f, 0.0f, 0.0f, 0.0f};
    /**
     * Seconds elapsed in each fade; because they start at 0, update rewrites the buffer during the
     * first half second even with zero rates.
     */
    float timeTop;
    float timeBottom;

    private final float COLOR_CHANGE_DURATION = 0.5f;

    public ReadingBackground(Context context){
        // A rectangle spanning x -2 to 2 and y -3 to 3 at z -1.5, w 1; vertices 0, 1 and 3 sit on
        // the bottom edge and 2, 4 and 5 on the top edge, which setColorBuffer relies on.
        mVertices = new float[]{
                -2.0f, -3.0f, -1.5f, 1.0f,
                2.0f, -3.0f, -1.5f, 1.0f,
                2.0f,  3.0f, -1.5f, 1.0f,
                -2.0f, -3.0f, -1.5f, 1.0f,
                2.0f,  3.0f, -1.5f, 1.0f,
                -2.0f,  3.0f, -1.5f, 1.0f,
        };
        mColors = new float[]{
                // Set color for each vertex.
                0.0f, 0.55f, 0.69f, 1.0f,
                0.0f, 0.55f, 0.69f, 1.0f,
                0.0f, 0.55f, 0.69f, 1.0f,
                0.0f, 0.55f, 0.69f, 1.0f,
                0.0f, 0.55f, 0.69f, 1.0f,
                0.0f, 0.55f, 0.69f, 1.0f,
        };

        // Direct, native-order storage lets GLES20 read the floats outside the Java heap; 24
        // floats at 4 bytes each take 96 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());

        // put advances the position, so it is reset to 0 for GL to read from the first float; the
        // Buffer cast binds the call to Buffer.position(int).
        mFloatVertices = byteBuffer.asFloatBuffer();
        mFloatVertices.put(mVertices);
        ((Buffer) mFloatVertices).position(0);

        ByteBuffer byteBufferColors = ByteBuffer.allocateDirect(mColors.length * 4);
        byteBufferColors.order(ByteOrder.nativeOrder());

        mFloatColors = byteBufferColors.asFloatBuffer();
        mFloatColors.put(mColors);
        ((Buffer) mFloatColors).position(0);

        // compileShader throws RuntimeException if either source fails to compile.
        String vertexShader = RawResourceReader.readTextFileFromRawResource(context, R.raw.origin_vertex_shader);
        String fragmentShader = RawResourceReader.readTextFileFromRawResource(context, R.raw.origin_fragment_shader);

        int vertexShaderHandle = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragmentShaderHandle = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);

        mProgramHandle = ShaderHelper.createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle,
                new String[] {"a_Position",  "a_TexCoord"});

        GLES20.glUseProgram(mProgramHandle);

        // Locations are looked up once here and reused by every draw.
        aPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Position");
        BubbleRenderer.checkGlError("glGetAttribLocation mProgramHandle");

        aColorHandle = GLES20.glGetAttribLocation(mProgramHandle, "a_Color");
        BubbleRenderer.checkGlError("glGetAttribLocation mTexCoordHandle");

        uMatrixHandle = GLES20.glGetUniformLocation(mProgramHandle, "u_matrix");
        BubbleRenderer.checkGlError("glGetUniformLocation uMatrix");
    }


    public void setColors(float[] topColor, float[] bottomColor) {
        // The rate is the distance to the target divided by 0.5 s, so top red going from 0.0 to
        // 1.0 gives 2.0 per second. Only RGB changes and alpha stays as it is. Resetting the timer
        // restarts the fade from the current color, even mid-fade.
        this.colorChangeRateTop[0] = (topColor[0] - currentColorTop[0]) / COLOR_CHANGE_DURATION;
        this.colorChangeRateTop[1] = (topColor[1] - currentColorTop[1]) / COLOR_CHANGE_DURATION;
        this.colorChangeRateTop[2] = (topColor[2] - currentColorTop[2]) / COLOR_CHANGE_DURATION;
        this.timeTop = 0f;

        this.colorChangeRateBottom[0] = (bottomColor[0] - currentColorBottom[0]) / COLOR_CHANGE_DURATION;
        this.colorChangeRateBottom[1] = (bottomColor[1] - currentColorBottom[1]) / COLOR_CHANGE_DURATION;
        this.colorChangeRateBottom[2] = (bottomColor[2] - currentColorBottom[2]) / COLOR_CHANGE_DURATION;
        this.timeBottom = 0f;
    }

    private void setColorBuffer(float[] topColor, float[] bottomColor){
        ((Buffer) mFloatColors).position(0);
        // Writes colors in vertex order, bottom or top to match each vertex's y, so the rectangle
        // shades as a vertical gradient between the two.
        mFloatColors.put(bottomColor,0,4);
        mFloatColors.put(bottomColor,0,4);
        mFloatColors.put(topColor,0,4);
        mFloatColors.put(bottomColor,0,4);
        mFloatColors.put(topColor,0,4);
        mFloatColors.put(topColor,0,4);
    }

    public void update(float elapsedSeconds){
        boolean changeColor = false;
        // Each edge moves only while its timer is under 0.5 s, by its rate times the elapsed
        // seconds; the buffer is rewritten only if either edge moved.
        if(timeTop < COLOR_CHANGE_DURATION){
            currentColorTop[0] += colorChangeRateTop[0]*elapsedSeconds;
            currentColorTop[1] += colorChangeRateTop[1]*elapsedSeconds;
            currentColorTop[2] += colorChangeRateTop[2]*elapsedSeconds;
            timeTop += elapsedSeconds;
            changeColor = true;
        }

        if(timeBottom < COLOR_CHANGE_DURATION){
            currentColorBottom[0] += colorChangeRateBottom[0]*elapsedSeconds;
            currentColorBottom[1] += colorChangeRateBottom[1]*elapsedSeconds;
            currentColorBottom[2] += colorChangeRateBottom[2]*elapsedSeconds;
            timeBottom += elapsedSeconds;
            changeColor = true;
        }

        if(changeColor){
            setColorBuffer(currentColorTop,currentColorBottom);
        }
    }

    public void draw(float[] mvpMatrix) {

        GLES20.glUseProgram(mProgramHandle);
        BubbleRenderer.checkGlError("glUseProgram");

        // Set position attribute
        ((Buffer) mFloatVertices).position(0);
        // Four floats per vertex (x, y, z, w), giving a stride of 4*4 = 16 bytes with no padding.
        GLES20.glVertexAttribPointer(
                aPositionHandle, 4, GLES20.GL_FLOAT,
                false, 4*4, mFloatVertices);
        GLES20.glEnableVertexAttribArray(aPositionHandle);
        BubbleRenderer.checkGlError("Set Attribute Position");

        // Set color attribute
        ((Buffer) mFloatColors).position(0);
        GLES20.glVertexAttribPointer(
                aColorHandle, 4, GLES20.GL_FLOAT,
                false, 4*4, mFloatColors);
        GLES20.glEnableVertexAttribArray(aColorHandle);
        BubbleRenderer.checkGlError("Set Attribute Color");

        // OpenGL ES 2.0 requires transpose to be false here.
        GLES20.glUniformMatrix4fv(uMatrixHandle, 1, false, mvpMatrix, 0);
        BubbleRenderer.checkGlError("glUniformMatrix4fv");

        // Six vertices drawn as GL_TRIANGLES make the rectangle's two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
        BubbleRenderer.checkGlError("glDrawArrays");

        GLES20.glDisableVertexAttribArray(aPositionHandle);
        BubbleRenderer.checkGlError("glDisableVertexAttribArray");

    }
}
