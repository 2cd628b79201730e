/*
 * editEntry starts the activity for a result with the type, profile id and entry id. onCreate
 * builds an EditEntryFragment from them and puts it into the content frame once. The fragment
 * reports back through Listener, and both save and delete go through finishWith, which writes the
 * result intent and finishes. Back and the home button first give the fragment a chance to handle
 * back through onBackAction.
 */
package com.garbevo.features.illness_history.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.IActionBarActivity
import com.garbevo.features.illness_history.new_event.Type

/**
 * Hosts the editor of one timeline entry (a reading or a medication entry). Saving or deleting
 * finishes with RESULT_OK and the entry type under "type", the entry id under "entry_result_id"
 * and the profile the entry now belongs to, read back with getProfileId.
 */
class EditEntryActivity : GarbevoActivity(), IActionBarActivity, EditEntryFragment.Listener {

    companion object {
        const val EXTRA_PROFILE_ID = "EditEntryActivity.profile.id"
        const val EXTRA_ENTRY_ID = "EditEntryActivity.entry.id"
        /**
         * The plain key "type" is used for both the start intent and the result intent.
         */
        const val EXTRA_EDIT_TYPE = "type"
        private const val EXTRA_ENTRY_RESULT_ID = "entry_result_id"

        fun editEntry(activity: FragmentActivity, type: Type, profileId: Long, entryId: Long, requestCode: Int) {
            val intent = Intent(activity, EditEntryActivity::class.java)
                    .putExtra(EXTRA_EDIT_TYPE, type)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_ENTRY_ID, entryId)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * The profile of the saved entry, or null when the result carries none.
         */
        fun getProfileId(data: Intent?): Long? {
            // hasExtra tells a missing profile apart from a stored one, so the -1 default is never
            // returned for a result without one. For example, a result with profile 7 gives 7, and
            // one without a profile gives null.
            return if (data != null && data.hasExtra(EXTRA_PROFILE_ID)) data.getLongExtra(EXTRA_PROFILE_ID, -1) else null
        }
    }

    /**
     * The type is read on first use. The cast throws if the intent carries no type, so the
     * activity must be started through editEntry.
     */
    private val editType: Type by lazy { intent.getSerializableExtra(EXTRA_EDIT_TYPE) as Type }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_entry)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            // Missing ids come through as -1. The fragment is added only on first creation; after
            // a restore, the fragment manager brings it back.
            val fragment = EditEntryFragment.newInstance(intent.getLongExtra(EXTRA_PROFILE_ID, -1), editType,
                    intent.getLongExtra(EXTRA_ENTRY_ID, -1))
            supportFragmentManager.beginTransaction()
                    .replace(R.id.edit_entry_content, fragment)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button goes through the same path as the back key.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.edit_entry_content) as? FragmentScreen
        // If there is no fragment, or the fragment does not handle back, the result is not true
        // and the activity's default back runs.
        if (fragment?.onBackAction() != true) {
            super.onBackPressed()
        }
    }

    override fun onEntrySaved(entryId: Long, profileId: Long?) {
        finishWith(entryId, profileId)
    }

    override fun onEntryDeleted(entryId: Long, profileId: Long?) {
        finishWith(entryId, profileId)
    }

    private fun finishWith(entryId: Long, profileId: Long?) {
        val data = Intent()
                .putExtra(EXTRA_EDIT_TYPE, editType)
                .putExtra(EXTRA_ENTRY_RESULT_ID, entryId)
        // A null profile id leaves the extra out, and getProfileId then reports it as null.
        profileId?.let { data.putExtra(EXTRA_PROFILE_ID, it) }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun getToolbar(): Toolbar? = findViewById(R.id.toolbar)

    /**
     * The toolbar styling and drawer calls do nothing on this screen.
     */
    override fun setToolbarPrimaryBackground() {
    }

    override fun setActionBarTitle(title: String?) {
        supportActionBar?.title = title
    }

    override fun setToolbarTransparentBackground() {
    }

    override fun setDrawerIndicatorEnabled(enabled: Boolean) {
    }

    override fun getToolbarAsActionbar(): ActionBar? = supportActionBar
}
