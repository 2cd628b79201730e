/*
 * Generates a texture name, decodes the resource unscaled, binds it to GL_TEXTURE_2D with linear
 * filtering and uploads it as level 0, then returns the name with the texture still bound.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Loads a drawable into a GL texture. Like ShaderHelper it throws instead of returning a 0 handle,
 * and must run on a thread with a current GL context.
 */
public class TextureHelper {

    public static int loadTexture(Context context, int resourceId) {
        final int[] textureHandle = new int[1];
        GLES20.glGenTextures(1, textureHandle, 0);

        if (textureHandle[0] == 0) {
            throw new RuntimeException("Error generating texture name.");
        }

        // The texture is used at its own size, not scaled for the screen density.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
        if (bitmap == null) {
            // The name was already generated, so it is freed before throwing.
            GLES20.glDeleteTextures(1, textureHandle, 0);
            throw new RuntimeException("Error loading texture.");
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
        // No mipmaps are uploaded, so the minification filter has to be a non-mipmap one for GL to
        // treat the texture as complete.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Level 0 takes its format and type from the bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

        // GL keeps its own copy of the pixels.
        bitmap.recycle();

        return textureHandle[0];
    }
}
