/*
 * newIntent packs the device address and the error's enum name into extras; onCreate reads them
 * back and puts a BleReadoutErrorFragment built from them into main_content.
 */
package com.garbevo.features.thermometer.temp_taking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garbevo.R
import com.garbevo.base.GarbevoActivity
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutError

/**
 * Shows why a BLE reading failed (ambient temperature, temperature out of range, interrupted
 * reading) with tips; the thermometer's address and the error come in the intent.
 */
class BleReadoutErrorActivity : GarbevoActivity() {

    companion object {
        private const val EXTRA_DEVICE_ADDRESS = "extra.device.address"
        private const val EXTRA_ERROR = "extra.readout.error"

        fun newIntent(context: Context, deviceAddress: String, error: BleReadoutError): Intent {
            return Intent(context, BleReadoutErrorActivity::class.java)
                    .putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress)
                    .putExtra(EXTRA_ERROR, error.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ble_readout_error)

        // On recreation the fragment manager restores the fragment it already holds, so one is
        // built only on the first create.
        if (savedInstanceState == null) {
            val fragment = BleReadoutErrorFragment.newInstance(
                    intent.getStringExtra(EXTRA_DEVICE_ADDRESS)!!,
                    BleReadoutError.valueOf(intent.getStringExtra(EXTRA_ERROR)!!))
            supportFragmentManager.beginTransaction()
                    .replace(R.id.main_content, fragment)
                    .commit()
        }
    }
}
