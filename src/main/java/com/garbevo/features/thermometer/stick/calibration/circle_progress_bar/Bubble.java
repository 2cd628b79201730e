/*
 * Holds one animated bubble sprite. update advances its position, pulsing scale and transform
 * matrix by elapsed seconds, and draw paints the bitmap through that matrix.
 */
package com.garbevo.features.thermometer.stick.calibration.circle_progress_bar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

class Bubble {

    Bitmap mImage;

    Matrix mMatrix;

    float mTime;

    float x, y;

    float speedx, speedy;

    float scaleBase, scaleAdd;

    float scale;

    float deviationX;

    public Bubble(Bitmap image) {
        this.mImage = image;
        this.mMatrix = new Matrix();
        this.mMatrix.reset();
    }

    public void update(float dt) {
        // sin(mTime) adds a sideways wobble of up to one pixel per call, and this wobble is not
        // scaled by dt.
        this.x += this.speedx * dt + Math.sin(mTime);

        this.y += this.speedy * dt;

        this.scale = (float) (this.scaleBase
                + this.scaleAdd * Math.sin(mTime / 1.5f));

        this.mMatrix.reset();
        this.mMatrix.postScale(this.scale, this.scale);
        this.mMatrix.postTranslate(this.x, this.y);

        mTime += dt;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(mImage, mMatrix, paint);
    }
}
