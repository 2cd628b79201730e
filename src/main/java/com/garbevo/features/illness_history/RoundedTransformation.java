/*
 * Picasso passes each loaded bitmap to transform and caches the result under key, so instances
 * with the same radius share cached output. withRadius changes this instance and returns it, so
 * the radius must be set before the transformation is handed to Picasso.
 */
package com.garbevo.features.illness_history;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of an image by a radius in pixels; a radius of
 * half the image size or more gives a circle (ellipse for non-square images).
 */
public class RoundedTransformation implements Transformation {

    /**
     * Corner radius in pixels, used for both x and y. It stays 0 until withRadius is called, which
     * draws square corners.
     */
    private int radius;

    public RoundedTransformation withRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The output has the same size as the source. ARGB_8888 keeps an alpha channel, so the cut
        // corners stay transparent.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        if (output != source) {
            // When a different bitmap is returned, Picasso expects the transformation to recycle
            // the source.
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ")";
    }
}
