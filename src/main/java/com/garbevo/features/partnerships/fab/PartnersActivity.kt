/*
 * Sets up a toolbar with an up arrow and, on first creation only, shows a PartnersFragment for the
 * brand read from the intent. When brandForId gives null, a PartnersFragment without a brand is
 * shown instead.
 */
package com.garbevo.features.partnerships.fab

import android.os.Bundle
import android.support.v7.widget.Toolbar

import com.garbevo.R
import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoActivity
import com.garbevo.features.conversation_model.model.BrandType
import com.garbevo.features.default_profile.DefaultProfileFragment

/**
 * The care options of the sponsoring brand whose button was tapped on the profile home; the brand
 * key comes in the DefaultProfileFragment.KEY_PARTNERS_FLAG extra.
 */
class PartnersActivity : GarbevoActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_content)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the fragment, so showing one again would add
        // a second copy.
        if (savedInstanceState == null) {
            val brandType = BrandType.brandForId(intent.getStringExtra(DefaultProfileFragment.KEY_PARTNERS_FLAG))
            val fragment = brandType?.let { PartnersFragment.newInstance(it) } ?: PartnersFragment()
            FragmentScreen.showFragment(fragment, false, false, false, supportFragmentManager)
        }
    }
}
