/*
 * Carries its request in intent extras built by intent: the title, the sensor type, the
 * permissions and required permissions as arrays of constant names, and an optional bundle passed
 * through. onCreate rebuilds the enum arrays and shows a PermissionsFragment. When that fragment
 * reports back through onPermissionsResult, the outcome and bundle become the activity result and
 * the activity finishes.
 */
package com.garbevo.features.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.garbevo.R
import com.garbevo.base.GarbevoActivity
import com.garbevo.server_api.reading_v2.SensorType

/**
 * Hosts a PermissionsFragment for a caller that started it for a result: RESULT_OK when every
 * required permission was granted, RESULT_CANCELED otherwise or when the user leaves.
 */
class PermissionsActivity : GarbevoActivity(), PermissionFragmentListener {

    companion object {
        /**
         * These keys are private, so callers must build the intent with intent() rather than
         * setting extras themselves.
         */
        private const val EXTRA_TITLE = "extra.title"
        private const val EXTRA_SENSOR_TYPE = "extra.sensor.type"
        private const val EXTRA_PERMISSIONS = "extra.permissions"
        private const val EXTRA_REQUIRED_PERMISSIONS = "extra.required.permissions"
        private const val EXTRA_EXTERNAL_ARGS = "extra.external.args"

        fun intent(context: Context, title: String, sensorType: SensorType, permissions: Array<out AppPermission>,
                   requiredPermissions: Array<out AppPermission>?, externalArgs: Bundle?): Intent {
            return Intent(context, PermissionsActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SENSOR_TYPE, sensorType)
                // Enums travel as their names: [LOCATION, RECORD_AUDIO] becomes the strings
                // "LOCATION" and "RECORD_AUDIO", and a null required array is stored as null.
                putExtra(EXTRA_PERMISSIONS, permissions.map { it.name }.toTypedArray())
                putExtra(EXTRA_REQUIRED_PERMISSIONS, requiredPermissions?.map { it.name }?.toTypedArray())
                putExtra(EXTRA_EXTERNAL_ARGS, externalArgs)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = intent.getStringExtra(EXTRA_TITLE)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        }

        // After a restore the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            // Non-null cast: an intent without a sensor type throws here.
            val sensorType = intent.getSerializableExtra(EXTRA_SENSOR_TYPE) as SensorType
            // valueOf throws for a name no constant has, so the names written by intent must match
            // the current enum.
            val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)!!.map { AppPermission.valueOf(it) }.toTypedArray()
            val required = intent.getStringArrayExtra(EXTRA_REQUIRED_PERMISSIONS)?.map { AppPermission.valueOf(it) }?.toTypedArray()

            supportFragmentManager.beginTransaction()
                    .replace(R.id.permissions_content,
                            PermissionsFragment.request(sensorType, permissions, required, intent.getBundleExtra(EXTRA_EXTERNAL_ARGS)))
                    .commit()
        }
    }

    override fun onPermissionsResult(success: Boolean, input: Bundle?) {
        val data = Intent()
        if (input != null) {
            // input's entries become extras of the result intent for both outcomes.
            data.putExtras(input)
        }
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
