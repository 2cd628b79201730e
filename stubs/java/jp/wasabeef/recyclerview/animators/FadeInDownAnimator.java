package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for FadeInDownAnimator of jp.wasabeef:recyclerview-animators: the one served version (1.1.0) predates
 * RecyclerView 28 and fails on it (AbstractMethodError in animateAppearance). New items fade in while sliding down
 * from a quarter of their height above; removals, moves and changes are DefaultItemAnimator's.
 */
public class FadeInDownAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setTranslationY(-view.getHeight() * 0.25f);
        view.animate().translationY(0).setDuration(getAddDuration()).start();
        // The fade comes from DefaultItemAnimator, separate from this slide; the library animates
        // both together.
        return super.animateAdd(holder);
    }
}
