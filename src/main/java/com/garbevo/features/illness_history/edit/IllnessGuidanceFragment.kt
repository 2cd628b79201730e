/*
 * The arguments carry the profile and entry ids. onCreate injects the data store and detail
 * manager, which onCreateView then uses to read the entry's diagnosis and the profile's age. The
 * fragment installs its own toolbar as the activity's action bar, so the edit item from
 * onCreateOptionsMenu appears on it. The edit item starts EditEntryActivity from the host
 * activity, so the editor's result is delivered to the activity rather than to this fragment.
 */
package com.garbevo.features.illness_history.edit

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.DataStore
import com.garbevo.features.illness_history.edit.model.IllnessDetailManager
import com.garbevo.features.illness_history.new_event.Type
import com.garbevo.features.illness_history.new_event.user_diagnoses.UserDiagnosis

import javax.inject.Inject

/**
 * Shows the detail page of the illness a diagnosis entry names, for the age of the profile. The
 * edit action opens the entry in the editor.
 */
class IllnessGuidanceFragment : FragmentScreen() {

    companion object {
        private const val ARG_PROFILE_ID = "profile.id.arg"
        private const val ARG_ENTRY_ID = "entry.id.arg"

        fun newInstance(profileId: Long, entryId: Long): IllnessGuidanceFragment {
            val args = Bundle()
            args.putLong(ARG_PROFILE_ID, profileId)
            args.putLong(ARG_ENTRY_ID, entryId)
            val fragment = IllnessGuidanceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var illnessDetailManager: IllnessDetailManager

    @Inject
    lateinit var dataStore: DataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onCreateView reads both injected fields.
        GarbevoApplication.get(context).graph().inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_illness_guidance, container, false)
        style(root)

        // The activity's action bar becomes this toolbar with its title hidden, and the illness
        // name goes into the title view below instead. The close icon runs back().
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24px)
        toolbar.setNavigationOnClickListener { back() }
        (activity as GarbevoActivity).setSupportActionBar(toolbar)
        (activity as GarbevoActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        // A missing argument reads as 0, and either lookup may come back null.
        val profile = dataStore.getProfileById(arguments!!.getLong(ARG_PROFILE_ID))
        val entry = dataStore.getReadingEntry(arguments!!.getLong(ARG_ENTRY_ID))
        val diagnosisId = entry?.diagnosisId
        // The title is cleared when there is no diagnosis or when getDiagnosisById does not know
        // the id.
        root.findViewById<TextView>(R.id.title)!!.text = UserDiagnosis.getDiagnosisById(diagnosisId)?.description

        val webView = root.findViewById<WebView>(R.id.webView)!!
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        if (diagnosisId != null && profile != null) {
            // The page loads only when the entry has a diagnosis, the profile exists and the
            // manager returns a URL. Otherwise the view stays blank.
            illnessDetailManager.getUrlForIllness(diagnosisId, profile.ageInMonths)?.let { webView.loadUrl(it) }
        }
        return root
    }

    override fun setupActionBar() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_simple, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit) {
            // The editor is started from the activity, so its result goes to the activity's
            // onActivityResult, which does not check request code 100.
            EditEntryActivity.editEntry(activity!!, Type.DIAGNOSIS, arguments!!.getLong(ARG_PROFILE_ID),
                    arguments!!.getLong(ARG_ENTRY_ID), 100)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
