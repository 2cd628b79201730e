/*
 * Keeps a view above whichever of three snackbar views sits highest in a CoordinatorLayout. Each
 * dependency change records that snackbar's Y by id. The child is then placed just above the
 * topmost recorded Y, minus its bottom margin, but never higher than two-thirds of the way down
 * the parent.
 */
package com.garbevo.features.default_profile.behaviors;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;

public class FloatingActionButtonBehavior<T extends View> extends CoordinatorLayout.Behavior<T> {

    /**
     * A value of 0 means not yet computed. It is filled on the first change, when the parent has a
     * height.
     */
    private float minYLimit = 0;
    /**
     * Maps each snackbar id to its last seen Y, so snackbars that did not move still count toward
     * the topmost.
     */
    private SparseIntArray dependencyYcoords = new SparseIntArray(3);

    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, T child, View dependency) {
        int dependencyId = dependency.getId();
        return dependencyId == R.id.snackbar_ear
                || dependencyId == R.id.snackbar_stick
                || dependencyId == R.id.snackbar_wired_stick;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, T child, View dependency) {

        if (minYLimit == 0) {
            minYLimit = parent.getHeight() * 2.0f / 3.0f;
        }

        dependencyYcoords.put(dependency.getId(), (int)dependency.getY());

        float dependencyMinYcoord = getDependencyMinYcoord();

        // Ignore dependency if it's below the topmost one
        if (dependency.getY() > dependencyMinYcoord)
            return false;

        // Example: a parent of 1500 gives a limit of 1000. A snackbar at 1200 and a child of 100
        // give max(1100, 1000) = 1100, and a bottom margin of 16 then makes it 1084.
        float yMax = Math.max(dependencyMinYcoord - child.getHeight(), minYLimit);

        child.setY(yMax - ((ViewGroup.MarginLayoutParams)child.getLayoutParams()).bottomMargin);

        return true;
    }

    private float getDependencyMinYcoord() {
        int yMax = Integer.MAX_VALUE;
        for (int i = 0; i < dependencyYcoords.size(); i++) {
            yMax = Math.min(yMax, dependencyYcoords.valueAt(i));
        }
        return yMax;
    }
}
