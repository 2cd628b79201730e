/*
 * Hosts the group messages list. onCreate reads the group id and graph tag from the launch intent,
 * injects its fields from the group details graph built from them, then sets up a toolbar with an
 * up arrow and puts a GroupMessagesFragment made with the same graph tag into the content area.
 * Token expiry is passed on to the injected monitor.
 */
package com.garbevo.features.group.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.garbevo.R
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.data.GroupsDataStore
import java.util.UUID
import javax.inject.Inject

class GroupMessagesActivity: GarbevoActivity() {

    companion object {
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_GRAPH_TAG = "graph_tag"

        /**
         * onCreate casts the group id extra straight to UUID, so a launch without it fails there;
         * a missing graph tag reads back as 0.
         */
        fun intent(context: Context, groupId: UUID, graphTag: Int): Intent {
            val intent = Intent(context, GroupMessagesActivity::class.java)
                    .apply {
                        putExtra(EXTRA_GROUP_ID, groupId)
                        putExtra(EXTRA_GRAPH_TAG, graphTag)
                    }
            return intent
        }
    }


    @field:[Inject] lateinit var dataStore: GroupsDataStore
    @field:[Inject] lateinit var authorizationMonitor: GroupAuthorizationMonitor


    override fun onCreate(savedInstanceState: Bundle?) {
        val groupId = intent.getSerializableExtra(EXTRA_GROUP_ID) as UUID
        val graphTag = intent.getIntExtra(EXTRA_GRAPH_TAG, 0)

        // Injection runs before super.onCreate so the fields are set before the base class and any
        // fragments it restores use them.
        GarbevoApplication.get(this)
                .groupDetailsGraph(groupId, graphTag)
                .inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_group_messages)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(true)
            setTitle(R.string.group_messages_title)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        }

        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, GroupMessagesFragment.newInstance(graphTag))
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                // Up only finishes this activity, returning to whatever launched it.
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onAuthorizationTokenExpired() {
        // The base class reacts first, then the monitor takes over with this activity as the
        // context.
        super.onAuthorizationTokenExpired()
        authorizationMonitor.onAuthorizationTokenExpired(this)
    }
}
