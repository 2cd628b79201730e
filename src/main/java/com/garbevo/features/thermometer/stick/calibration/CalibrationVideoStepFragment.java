package com.garbevo.features.thermometer.stick.calibration;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garbevo.R;

/**
 * A calibration step that plays the step's video above its list of instructions, highlighting the
 * instruction the video has reached. When the video ends, the step's picture offers a replay. The
 * Help menu opens the step's help page.
 */
public abstract class CalibrationVideoStepFragment extends CalibrationVideoFragment {

    /**
     * How often the video position is checked against the instructions' times.
     */
    private static final long HIGHLIGHT_INTERVAL_MS = 250L;

    RecyclerView mInstructionsRecyclerView;
    VideoView mVideoView;
    View mReplayView;
    Button nextButton;

    private Unbinder unbinder;
    private InstructionsAdapter instructionsAdapter;
    private int[] highlightTimes;

    private final Runnable highlightUpdater = new Runnable() {
        @Override
        public void run() {
            if (mVideoView == null) {
                return;
            }
            instructionsAdapter.setHighlighted(instructionAt(mVideoView.getCurrentPosition()));
            mVideoView.postDelayed(this, HIGHLIGHT_INTERVAL_MS);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calibration_video_step, container, false);
        unbinder = ButterKnife.bind(this, root);

        highlightTimes = getResources().getIntArray(mStep.highlightTimesResId);
        instructionsAdapter = new InstructionsAdapter(getResources().getStringArray(mStep.instructionsResId), showInstructionIndex());
        mInstructionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mInstructionsRecyclerView.setAdapter(instructionsAdapter);

        mReplayView.setBackgroundResource(getReplayBackgroundResourceId());
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + mStep.videoResId));
        mVideoView.setOnCompletionListener(mediaPlayer -> {
            mVideoView.removeCallbacks(highlightUpdater);
            mReplayView.setVisibility(View.VISIBLE);
        });
        makeVideoContainerSquare((View) mVideoView.getParent());

        style(root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        startPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.removeCallbacks(highlightUpdater);
        mVideoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mVideoView.removeCallbacks(highlightUpdater);
        mVideoView.stopPlayback();
        unbinder.unbind();
    }

    @Override
    protected void startPlaybackWithDelay(long delay) {
        mReplayView.setVisibility(View.GONE);
        mVideoView.postDelayed(() -> {
            if (mVideoView != null) {
                mVideoView.start();
                highlightUpdater.run();
            }
        }, delay);
    }

    void replay() {
        mVideoView.seekTo(0);
        startPlayback();
    }

    /**
     * Stops the video; subclasses go on to their next step.
     */
    public void onNextClicked() {
        mVideoView.removeCallbacks(highlightUpdater);
        mVideoView.stopPlayback();
    }

    public void onHelpClicked() {
        openWebPageUrl(mStep.helpUrl);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.help, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.help) {
            onHelpClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picture shown behind the replay button once the video has ended.
     */
    @DrawableRes
    protected abstract int getReplayBackgroundResourceId();

    /**
     * Numbers the instructions ("1. ...").
     */
    protected boolean showInstructionIndex() {
        return true;
    }

    /**
     * The last instruction whose time the video has passed.
     */
    private int instructionAt(int positionMs) {
        int index = 0;
        for (int i = 0; i < highlightTimes.length; i++) {
            if (highlightTimes[i] <= positionMs) {
                index = i;
            }
        }
        return index;
    }

    private static class InstructionsAdapter extends RecyclerView.Adapter<InstructionsAdapter.Holder> {

        private final String[] instructions;
        private final boolean numbered;
        private int highlighted = 0;

        InstructionsAdapter(String[] instructions, boolean numbered) {
            this.instructions = instructions;
            this.numbered = numbered;
        }

        void setHighlighted(int index) {
            if (index != highlighted) {
                highlighted = index;
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            return new Holder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.text.setText(numbered ? (position + 1) + ". " + instructions[position] : instructions[position]);
            boolean current = position == highlighted;
            holder.text.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
            holder.text.setAlpha(current ? 1f : 0.5f);
        }

        @Override
        public int getItemCount() {
            return instructions.length;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView text;

            Holder(TextView text) {
                super(text);
                this.text = text;
            }
        }
    }
}
