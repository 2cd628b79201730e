/*
 * Hosts the finder screen and starts its search: onCreate injects the factory, sets up the toolbar
 * with an Up arrow, adds the fragment synchronously and then calls start() on the view model kept
 * for this activity.
 */
package com.garbevo.features.urgent_care

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.garbevo.R
import com.garbevo.base.GarbevoActivity
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.urgent_care.model.CareCenterViewModel
import com.garbevo.features.urgent_care.model.CareCenterViewModelFactory

import javax.inject.Inject

/**
 * The urgent-care finder: CareCenterFragment under a toolbar. The view model it shares with the
 * fragment starts once, when the screen is first created: the place near the phone's location is
 * looked up and the care centres there are searched.
 */
class CareCenterActivity : GarbevoActivity() {

  @Inject
  lateinit var viewModelFactory: CareCenterViewModelFactory

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate, so viewModelFactory is already set while
    // super.onCreate recreates any saved fragments.
    GarbevoApplication.get(this).graph().inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_toolbar_content)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setTitle(R.string.care_center_title)

    // On recreation the fragment manager restores the fragment itself, and the view model kept for
    // this activity survives a configuration change, so start() runs only on first creation.
    if (savedInstanceState == null) {
      // The fragment is created now, so it has told the view model whether location may be used
      // before the search starts.
      supportFragmentManager.beginTransaction().replace(R.id.main_content, CareCenterFragment()).commitNow()
      ViewModelProviders.of(this, viewModelFactory)[CareCenterViewModel::class.java].start()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // Up simply closes this screen and returns to whatever started it.
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    /**
     * JvmStatic lets Java callers write CareCenterActivity.start(context).
     */
    @JvmStatic
    fun start(context: Context) {
      context.startActivity(Intent(context, CareCenterActivity::class.java))
    }
  }
}
