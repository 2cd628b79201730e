package com.garbevo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.garbevo.R;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.IActionBarActivity;

/**
 * Shows one fragment, named by its class, under a toolbar with a back arrow.
 */
public class ToolbarContentActivity extends GarbevoActivity implements IActionBarActivity {
    private static final String EXTRA_FRAGMENT_CLASS = "ToolbarContentActivity.fragment.class";
    private static final String EXTRA_FRAGMENT_ARGS = "ToolbarContentActivity.fragment.args";

    /**
     * The extras become the fragment's arguments.
     */
    public static Intent wrap(Context context, String fragmentClassName, Bundle extras) {
        return new Intent(context, ToolbarContentActivity.class)
                .putExtra(EXTRA_FRAGMENT_CLASS, fragmentClassName)
                .putExtra(EXTRA_FRAGMENT_ARGS, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_content);
        setSupportActionBar(getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a restore the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this,
                    getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS),
                    getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void setToolbarPrimaryBackground() {
    }

    @Override
    public void setActionBarTitle(String title) {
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
