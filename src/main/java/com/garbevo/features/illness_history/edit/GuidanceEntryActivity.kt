/*
 * editIllness and editReading both start the activity for a result, and editReading also passes a
 * guidance id. onCreate picks the page by type: a diagnosis gets IllnessGuidanceFragment, and any
 * other type gets a GuidanceWebFragment with the guidance id. An editor opened from the page
 * returns its result here, and a RESULT_OK result is passed straight back to the caller.
 */
package com.garbevo.features.illness_history.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoActivity
import com.garbevo.features.fever_guidance.GuidanceWebFragment
import com.garbevo.features.illness_history.new_event.Type

/**
 * Shows the guidance page of a timeline entry: the fever guidance of a reading, or the detail page
 * of a diagnosed illness. An edit made from the page finishes it with the editor's result.
 */
class GuidanceEntryActivity : GarbevoActivity() {

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_PROFILE_ID = "GuidanceEntryActivity.profile.id"
        private const val EXTRA_ENTRY_ID = "GuidanceEntryActivity.entry.id"
        private const val EXTRA_GUIDANCE_ID = "GuidanceEntryActivity.guidance.id"

        fun editIllness(activity: FragmentActivity, type: Type, profileId: Long, entryId: Long, requestCode: Int) {
            // No guidance id is added, so a non-diagnosis type started this way reaches
            // GuidanceWebFragment with a null id.
            activity.startActivityForResult(intent(activity, type, profileId, entryId), requestCode)
        }

        fun editReading(activity: FragmentActivity, type: Type, profileId: Long, entryId: Long, guidanceId: String?,
                        requestCode: Int) {
            activity.startActivityForResult(intent(activity, type, profileId, entryId)
                    .putExtra(EXTRA_GUIDANCE_ID, guidanceId), requestCode)
        }

        private fun intent(activity: FragmentActivity, type: Type, profileId: Long, entryId: Long): Intent {
            return Intent(activity, GuidanceEntryActivity::class.java)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_ENTRY_ID, entryId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guidance_entry)

        if (savedInstanceState == null) {
            val profileId = intent.getLongExtra(EXTRA_PROFILE_ID, -1)
            val entryId = intent.getLongExtra(EXTRA_ENTRY_ID, -1)
            // Missing ids come through as -1. The page is added only on first creation; after a
            // restore, the fragment manager brings it back.
            val fragment: Fragment = if (intent.getSerializableExtra(EXTRA_TYPE) == Type.DIAGNOSIS) {
                IllnessGuidanceFragment.newInstance(profileId, entryId)
            } else {
                GuidanceWebFragment.createWith(intent.getStringExtra(EXTRA_GUIDANCE_ID), profileId, entryId)
            }
            supportFragmentManager.beginTransaction()
                    .replace(R.id.guidance_entry_content, fragment)
                    .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.guidance_entry_content) as? FragmentScreen
        // If there is no fragment, or the fragment does not handle back, the default back runs.
        if (fragment?.onBackAction() != true) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every RESULT_OK finishes with the same data, whatever the request code, so the caller
        // gets the editor's result as if it had started the editor itself. Any other result leaves
        // the page open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
