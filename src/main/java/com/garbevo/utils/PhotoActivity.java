/*
 * Shows one image file, whose path comes in the intent extra "extra.photo.path", in a zoomable
 * view. onCreate first waits for the GL surface to report the device's maximum texture size. It
 * then caps the size at min(max texture size, 1.5 × the longer screen side) and reads the image's
 * bounds without decoding pixels. Picasso then loads either the original or a scaled copy into the
 * shared target, which hides the progress bar on success.
 */
package com.garbevo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

public class PhotoActivity extends Activity {
    @Inject Picasso picasso;

    @BindView(R.id.touch_image) TouchImageView touchImage;
    @BindView(R.id.surface) PhotoSurfaceView surface;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        GarbevoApplication.get(this).graph().inject(this);
        ButterKnife.bind(this);
        // The callback can arrive on the GL thread from onSurfaceCreated, or at once if the size
        // is already known, so the view work is posted with runOnUiThread.
        surface.requestMaxTextureSize((maxTextureSize) -> {
            Timber.d("Max Texture size is %d", maxTextureSize);
            runOnUiThread(() -> {
                String filePath = getIntent().getExtras().getString("extra.photo.path");
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // Example: a 1080×1920 screen with a 4096 texture limit gives min(4096, 2880) =
                // 2880.
                setImage(filePath, (int) Math.min(maxTextureSize, Math.max(height, width) * 1.5));
            });
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private void setImage(String filePath, int maxTextureSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        Timber.d("Image to load %s with dimensions %d x %d", filePath, options.outWidth, options.outHeight);

        int max = Math.max(options.outHeight, options.outWidth);
        // 0 stays as the marker for "fits, no resize" unless the longer side exceeds the cap.
        float scale = 0;
        if (max > maxTextureSize) {
            scale = (float) maxTextureSize / (float) max;
        }

        if (scale == 0) {
            Timber.d("Image size fits well into gl texture");
            loadOriginalImage(filePath);
        } else {
            Timber.d("Resizing image");
            // Example: a 4000×3000 image with a cap of 2880 gives scale 0.72, so it loads at
            // 2880×2160.
            loadResizedImage(filePath, (int) (scale * options.outWidth), (int) (scale * options.outHeight));
        }
    }

    private void loadOriginalImage(String filePath) {
        picasso.load(new File(filePath)).into(target);
    }

    private void loadResizedImage(String filePath, int width, int height) {
        Timber.d("Loading resized to %d x %d image into image view", width, height);
        picasso.load(new File(filePath))
                .resize(width, height)
                .centerInside()
                .into(target);
    }

    /**
     * Kept in a field so that it stays strongly reachable while Picasso, which holds targets
     * weakly, finishes the load.
     */
    Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Timber.d("onBitmapLoaded %d x %d", bitmap.getWidth(), bitmap.getHeight());
            progressBar.setVisibility(View.GONE);
            touchImage.setImageBitmap(bitmap);
            touchImage.setZoom(1, 1, 1);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            touchImage.setImageDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
}
