/*
 * A GL surface with an OpenGL ES 1 renderer that draws nothing and only reads GL_MAX_TEXTURE_SIZE
 * when the surface is created. requestMaxTextureSize answers at once if the size is known.
 * Otherwise it parks the listener in the renderer, and onSurfaceCreated calls it on the GL thread
 * and then clears it.
 */
package com.garbevo.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class PhotoSurfaceView extends GLSurfaceView {
    private PhotoRenderer renderer;

    public PhotoSurfaceView(Context context) {
        super(context);
        init();
    }

    public PhotoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setEGLContextClientVersion(1);
        renderer = new PhotoRenderer();
        setRenderer(renderer);
    }

    public void requestMaxTextureSize(OnSurfaceCreatedListener listener) {
        if (renderer.getMaxTextureSize() != -1) {
            listener.onSurfaceCreated(renderer.getMaxTextureSize());
        } else {
            renderer.reuqestMaxTextureSize(listener);
        }
    }

    interface OnSurfaceCreatedListener {
        void onSurfaceCreated(int maxTextureSize);
    }

    private static class PhotoRenderer implements GLSurfaceView.Renderer {
        /**
         * -1 means the surface has not been created yet, so no size has been read.
         */
        private int maxTextureSize = -1;
        private OnSurfaceCreatedListener listener;

        void reuqestMaxTextureSize(OnSurfaceCreatedListener listener) {
            if (maxTextureSize != -1) {
                listener.onSurfaceCreated(maxTextureSize);
            } else {
                // Only one pending listener is held, so a later request before surface creation
                // replaces an earlier one.
                this.listener = listener;
            }
        }

        int getMaxTextureSize() {
            return maxTextureSize;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Timber.d("onSurfaceCreated");
            int[] maxTextureSize = new int[1];
            // glGetIntegerv writes its result into the one-element array.
            gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
            this.maxTextureSize = maxTextureSize[0];
            Timber.d("Max Texture Size = %d", this.maxTextureSize);
            if (listener != null) {
                listener.onSurfaceCreated(maxTextureSize[0]);
            }
            // Clearing it means that later surface re-creations update the size without calling
            // the old listener again.
            listener = null;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {

        }
    }
}
