/*
 * Plays a short video chosen by reading type (oral, underarm or rectal) on a TextureView. The type
 * comes from the KEY_READING_TYPE int argument. Playback begins only when the TextureView reports
 * that its surface is available. At that point a Surface is wrapped around it and a MediaPlayer is
 * created for the matching raw resource. onPause stops and releases the player. Failures while
 * starting or stopping are caught and logged or ignored, so a missing video leaves the view blank
 * instead of crashing.
 */
package com.garbevo.features.thermometer.stick.reading.nested_fragments;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.RawRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;
import com.garbevo.stick.PredictorReadingModel;

import timber.log.Timber;

public class PreReadingFragment extends Fragment implements TextureView.SurfaceTextureListener {

    public static final String KEY_READING_TYPE = "FragmentPreReading.reading.type.key";
    PredictorReadingModel mReadingType;
    TextureView mTextureView;
    Surface mSurface;
    MediaPlayer mMediaPlayer;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Bundle args = getArguments();
        // Arguments must be set; a missing key reads as 0 and is passed to fromId.
        mReadingType = PredictorReadingModel.fromId(args.getInt(KEY_READING_TYPE));

        View layout = inflater.inflate(R.layout.fragment_reading_prereading, container, false);

        mTextureView = (TextureView) layout.findViewById(R.id.fragmentReadingPreReading_textureView);
        mTextureView.setSurfaceTextureListener(this);

        return layout;
    }

    /**
     * Any reading type other than the three listed yields 0, so no video is played for it.
     */
    private @RawRes
    int getVideoResId(PredictorReadingModel readingType) {
        switch (readingType) {
            case ORAL:
                return R.raw.n_prereading_oral_2;
            case UNDERARM:
                return R.raw.n_prereading_underarm_2;
            case RECTAL:
                return R.raw.n_prereading_rectal_2;
            default:
                return 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(
            SurfaceTexture surface,
            int width, int height
    ) {
        try {
            mSurface = new Surface(surface);
            startPlayback();
        } catch (Exception e) {
            Timber.e(e, "Unable to start playback");
        }
    }

    private void startPlayback() {
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared; the
            // NullPointerException from the next line is swallowed and nothing plays.
            mMediaPlayer = MediaPlayer.create(getActivity(), getVideoResId(mReadingType));
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.start();
        } catch (NullPointerException ignored) {
        }
    }

    private void stopPlayer() {
        try {
            // This throws if the player was never created, for example when the fragment is paused
            // before the surface became available; the exception is logged.
            mMediaPlayer.stop();
            mMediaPlayer.release();
        } catch (Exception e) {
            Timber.e(e, "Unable to stop video player");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(
            SurfaceTexture surface,
            int width, int height
    ) {
        // Nothing to do here!
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Nothing to do here!
    }

}
