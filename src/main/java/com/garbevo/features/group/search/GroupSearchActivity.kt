/*
 * Runs the group search screen around an activity-scoped view model. It injects the factory, puts
 * the search fragment in place on first creation, then lets the model's live data decide what is
 * visible and when the screen closes. Back presses from the toolbar and from the system go to the
 * model instead of the default handling. model.start() is called only after both observers are
 * registered.
 */
package com.garbevo.features.group.search

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import com.garbevo.R
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.group.search.model.GroupSearchViewModel
import com.garbevo.features.group.search.model.GroupSearchViewModelFactory
import java.util.UUID
import javax.inject.Inject

/**
 * Hosts the group search. A user with no group first sees an empty state whose button opens the
 * search; back from the search returns there, or closes the screen once a group is joined.
 */
class GroupSearchActivity : GarbevoActivity() {

    @Inject
    lateinit var viewModelFactory: GroupSearchViewModelFactory
    private lateinit var model: GroupSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the view model lookup below, which reads viewModelFactory.
        GarbevoApplication.get(this).graph().inject(this)
        setContentView(R.layout.activity_group_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fragment shares this view model, since it is scoped to this activity.
        model = ViewModelProviders.of(this, viewModelFactory).get(GroupSearchViewModel::class.java)

        // After a restore the fragment manager re-creates the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.main_content, GroupSearchFragment())
                    .commit()
        }

        findViewById<View>(R.id.group_search_empty_join)!!.setOnClickListener { model.clickJoinFromEmptyState() }
        model.isEmptyState.observe(this, Observer<Boolean> {
            // A null value counts as not empty, so the search content is shown.
            val empty = it == true
            findViewById<View>(R.id.group_search_empty)!!.visibility = if (empty) View.VISIBLE else View.GONE
            findViewById<View>(R.id.main_content)!!.visibility = if (empty) View.GONE else View.VISIBLE
        })
        model.joinGroup().observe(this, Observer<Pair<GroupSearchViewModel.SearchFlowAction, UUID?>> {
            // Only the FINISH action is handled here; other actions and the paired UUID are
            // ignored by this screen.
            if (it?.first == GroupSearchViewModel.SearchFlowAction.FINISH) {
                finish()
            }
        })
        model.start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super.onBackPressed() is never called, so in this class the activity closes only through
        // the FINISH action.
        model.onBackButtonClick()
    }

    companion object {
        /**
         * Request code the caller matches in onActivityResult.
         */
        const val REQUEST_GROUP_SEARCH = 910

        /**
         * Started for a result: RESULT_OK comes back once a group was joined from the search.
         */
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, GroupSearchActivity::class.java), REQUEST_GROUP_SEARCH)
        }
    }
}
