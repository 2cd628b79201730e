/*
 * Carries the onboarding outcome back to the caller through intent extras and shows the
 * conversation fragment. resultDataWith() writes the action, the profile id and, optionally, entry
 * ids under private keys; the static getters read the same keys from the returned intent, so
 * callers never handle the keys themselves. The IActionBarActivity methods give the fragment
 * access to the toolbar and the title.
 */
package com.garbevo.features.home.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.garbevo.R;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.IActionBarActivity;
import com.garbevo.features.onboarding_conversation.OnboardingConversationFragment;

/**
 * Hosts the onboarding conversation under a toolbar. The conversation finishes this activity with
 * RESULT_OK and a result built by resultDataWith(), telling the launcher what to open next.
 */
public class OnboardingActivity extends GarbevoActivity implements IActionBarActivity {

    /**
     * Keys are private, so results must be built and read only through these static helpers.
     */
    private static final String EXTRA_POST_ONBOARD_ACTION = "OnboardingActivity.post.onboard.action";
    private static final String EXTRA_PROFILE_ID = "OnboardingActivity.profile.id";
    private static final String EXTRA_ENTRY_IDS = "OnboardingActivity.entry.ids";

    /**
     * What the launcher opens once onboarding is over.
     */
    public enum PostOnboardAction {
        SHOW_PROFILE,
        ADD_MANUAL_TEMP
    }

    /**
     * Equivalent to passing null entry ids.
     */
    public static Intent resultDataWith(PostOnboardAction action, long profileId) {
        return resultDataWith(action, profileId, null);
    }

    /**
     * Null entry ids are left out, so hasEntryIds() is false for them.
     */
    public static Intent resultDataWith(PostOnboardAction action, long profileId, long[] entryIds) {
        Intent data = new Intent();
        // The enum is stored as Serializable, which getPostOnboardAction casts back.
        data.putExtra(EXTRA_POST_ONBOARD_ACTION, action);
        data.putExtra(EXTRA_PROFILE_ID, profileId);
        if (entryIds != null) {
            data.putExtra(EXTRA_ENTRY_IDS, entryIds);
        }
        return data;
    }

    public static PostOnboardAction getPostOnboardAction(Intent data) {
        // Returns null when the intent has no action extra.
        return (PostOnboardAction) data.getSerializableExtra(EXTRA_POST_ONBOARD_ACTION);
    }

    public static long getProfileId(Intent data) {
        // -1 stands for no profile id in the intent.
        return data.getLongExtra(EXTRA_PROFILE_ID, -1L);
    }

    public static boolean hasEntryIds(Intent data) {
        return data.hasExtra(EXTRA_ENTRY_IDS);
    }

    public static long[] getEntryIds(Intent data) {
        // Null when no entry ids were supplied, so check hasEntryIds() or null first.
        return data.getLongArrayExtra(EXTRA_ENTRY_IDS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_content);
        setSupportActionBar(getToolbar());

        // After a restore the fragment manager brings the conversation back by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, OnboardingConversationFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public Toolbar getToolbar() {
        // Looked up on each call instead of cached, so it returns the toolbar only after
        // setContentView in onCreate.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void setToolbarPrimaryBackground() {
    }

    @Override
    public void setActionBarTitle(String title) {
        // Relies on onCreate having installed the toolbar as the support action bar.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void setToolbarTransparentBackground() {
    }

    @Override
    public void setDrawerIndicatorEnabled(boolean enabled) {
    }

    @Override
    public ActionBar getToolbarAsActionbar() {
        return getSupportActionBar();
    }
}
