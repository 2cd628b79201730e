/*
 * Base for fragments shown in R.id.main_content: static helpers swap or stack fragments in that
 * container, and instance code ties Rx subscriptions, toolbar, drawer and back handling to the
 * fragment lifecycle. Subscriptions go through bindSubscription into a CompositeSubscription
 * created in onActivityCreated and unsubscribed in onDestroyView, so binding works only between
 * those calls. onResume reapplies toolbar setup each time, and the up button goes to the
 * activity's back handling.
 */
package com.garbevo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.utils.MonkeyClicksBlocker;
import com.garbevo.utils.UIStyler;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class FragmentScreen extends Fragment {

    private CompositeSubscription compSub = null;
    protected MonkeyClicksBlocker mClicksBlocker = new MonkeyClicksBlocker(500L);

    //==================== STATICS ====================
    public static void showFragmentReplace(Fragment frag, boolean anim, boolean addToBackStack, FragmentManager fm) {
        Timber.d("showFragment %s", frag.getClass().getSimpleName());
        FragmentTransaction tr = fm.beginTransaction();
        if (anim)
            tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Tag and back stack entry name are both the simple class name, so two fragments of one
        // class share a tag and findFragmentByTag returns only one of them.
        tr.replace(R.id.main_content, frag, frag.getClass().getSimpleName());
        if (addToBackStack)
            tr.addToBackStack(frag.getClass().getSimpleName());
        // commit() schedules the transaction rather than running it, so the new fragment is not
        // yet in the container when this method returns. Committing after the activity has saved
        // its state throws IllegalStateException.
        tr.commit();
    }

    public static void showFragment(Fragment frag, boolean anim, boolean ignoreVisibleFragment, FragmentManager fm) {
        showFragment(frag, anim, ignoreVisibleFragment, true, fm);
    }

    public static void showFragment(Fragment frag, boolean anim, boolean ignoreVisibleFragment, boolean useBackstack, FragmentManager fm) {
        Timber.d("showFragment %s", frag.getClass().getSimpleName());
        FragmentTransaction tr = fm.beginTransaction();
        if (anim)
            tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        tr.replace(R.id.main_content, frag, frag.getClass().getSimpleName());
        if (useBackstack) {
            tr.addToBackStack(frag.getClass().getSimpleName());
        }
        tr.commit();
    }

    public static void showFragmentFadein(Fragment frag, boolean anim, FragmentManager fm) {
        FragmentTransaction tr = fm.beginTransaction();
        if (anim)
            tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        tr.replace(R.id.main_content, frag, frag.getClass().getSimpleName());
        tr.addToBackStack(frag.getClass().getSimpleName());
        tr.commit();
    }

    public static void showFragmentAdd(Fragment frag, boolean anim, boolean ignoreVisibleFragment, FragmentManager fm) {
        FragmentTransaction tr = fm.beginTransaction();
        if (anim)
            tr.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // add keeps the current fragment in the container beneath the new one, unlike the
        // replace-based helpers; popping the back stack removes the added fragment again.
        tr.add(R.id.main_content, frag, frag.getClass().getSimpleName());
        tr.addToBackStack(frag.getClass().getSimpleName());
        tr.commit();
    }

    public static Fragment findTopFragment(FragmentManager fm) {
        // Returns the fragment the manager currently holds in the container, or null when it is
        // empty; a transaction committed just before may not be reflected yet.
        Fragment top = fm.findFragmentById(R.id.main_content);
        return top;
    }

    //==================== LIFECICLE ====================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for this fragment's onOptionsItemSelected to receive menu clicks, including the
        // home button.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A view recreated from the back stack runs this again after onDestroyView has
        // unsubscribed the old composite, so a fresh one is made. An unsubscribed
        // CompositeSubscription would unsubscribe anything added to it immediately.
        if (compSub == null || compSub.isUnsubscribed()) {
            compSub = new CompositeSubscription();
        }
    }

    @Nullable
    protected IActionBarActivity getActionBarActivity() {
        if (getActivity() instanceof IActionBarActivity) {
            return (IActionBarActivity) getActivity();
        }
        return null;
    }

    @Nullable
    protected IDrawerManager getDrawerManager() {
        FragmentActivity activity = getActivity();
        if (activity instanceof DrawerGarbevoActivity) {
            return ((DrawerGarbevoActivity) activity).drawerManager;
        }
        return null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setupActionBar();
    }

    protected void setupActionBar() {
        IActionBarActivity actionbarActivity = getActionBarActivity();
        if (actionbarActivity != null) {
            actionbarActivity.setToolbarPrimaryBackground();
            if (actionbarActivity.getToolbar() != null)
                actionbarActivity.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (compSub != null)
            compSub.unsubscribe();
    }

    protected Subscription bindSubscription(Subscription subscription) {
        // compSub is null only before the first onActivityCreated. After onDestroyView it is
        // non-null but unsubscribed, so a subscription bound then is cancelled at once rather than
        // throwing.
        if (compSub == null) {
            throw new RuntimeException("Don't try to bind subscription before onActivityCreated() call");
        }
        compSub.add(subscription);
        return subscription;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and behaves like the system back
        // key.
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected boolean back() {
        Timber.d("back");
        getActivity().onBackPressed();
        return true;
    }

    public boolean onBackAction() {
        Timber.d("onBackAction");
        return false;
    }

    protected MainActivity getMainActivity() {
        // Throws ClassCastException when hosted by any other activity.
        return (MainActivity) getActivity();
    }

    protected void style(View view) {
        // A view that is not a ViewGroup fails the cast, which is caught and logged along with any
        // error from the styler.
        try {
            UIStyler.applyCustomFont((ViewGroup) view);
        } catch (Exception e) {
            Timber.e(e, "Unable to apply custom font");
        }
    }

    /**
     * The fragment's view; throws before onCreateView or after onDestroyView. (Fragment has this
     * only from AndroidX fragment 1.1, after support-fragment 28.)
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
