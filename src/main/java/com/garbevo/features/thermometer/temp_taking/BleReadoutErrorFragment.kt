/*
 * Arguments from newInstance give the device address and error; onCreate builds a
 * BleReadoutErrorModule from them, injects the view model and support SDK, and sends the screen
 * event. onCreateView binds the views, fills them from the view model and subscribes to its
 * actions, each called with this fragment as the ErrorHandler. onDestroyView ends the subscription
 * and then the binding.
 */
package com.garbevo.features.thermometer.temp_taking

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.garbevo.R
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.support.SupportSDK
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutError
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorModule
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorTipAdapter
import com.garbevo.features.thermometer.temp_taking.model.BleReadoutErrorViewModel
import com.garbevo.features.thermometer.temp_taking.model.ErrorHandler
import com.garbevo.utils.UIStyler
import javax.inject.Inject
import rx.Subscription
import timber.log.Timber

/**
 * The error screen's content: title, description and numbered tips of the view model chosen for
 * the error; links in the tips open support articles.
 */
class BleReadoutErrorFragment : Fragment(), ErrorHandler {

    companion object {
        private const val ARG_DEVICE_ADDRESS = "arg.device.address"
        private const val ARG_ERROR = "arg.readout.error"

        /**
         * The error is stored by enum name and turned back with valueOf in onCreate.
         */
        fun newInstance(deviceAddress: String, error: BleReadoutError): BleReadoutErrorFragment {
            val fragment = BleReadoutErrorFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_DEVICE_ADDRESS, deviceAddress)
                putString(ARG_ERROR, error.name)
            }
            return fragment
        }
    }

    @BindView(R.id.readout_error_title) lateinit var errorTitle: TextView
    @BindView(R.id.readout_error_description) lateinit var errorDescription: TextView
    @BindView(R.id.help_articles_recycler_view) lateinit var recyclerView: RecyclerView

    @Inject lateinit var supportSdk: SupportSDK
    @Inject lateinit var viewModel: BleReadoutErrorViewModel

    private var unbinder: Unbinder? = null
    private var actionsSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required; a missing one makes !! throw.
        val address = arguments!!.getString(ARG_DEVICE_ADDRESS)!!
        val error = BleReadoutError.valueOf(arguments!!.getString(ARG_ERROR)!!)
        // With a null bleSdk the module gets null for both the device and its settings.
        val bleSdk = GarbevoApplication.get(context).bleSdk
        GarbevoApplication.get(context).graph()
                .plus(BleReadoutErrorModule(bleSdk?.getKnownDevice(address), bleSdk?.getDeviceSettings(address), error))
                .inject(this)
        // Sent from onCreate, so it goes out again whenever the fragment is created anew.
        viewModel.screenEvent?.send()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ble_readout_error, container, false)
        // The @BindView fields are lateinit and get set here, so binding must come before the
        // lines that fill them.
        unbinder = ButterKnife.bind(this, view)
        UIStyler.applyCustomFont(view)

        errorTitle.text = viewModel.title
        errorDescription.text = viewModel.description
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = BleReadoutErrorTipAdapter(context!!, viewModel.tips)

        actionsSubscription = viewModel.actions.subscribe(
                { action -> action.invoke(this) },
                { e -> Timber.e(e, "error while handling readout error actions") })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing first stops actions arriving while the views are being unbound.
        actionsSubscription?.unsubscribe()
        unbinder?.unbind()
    }

    override fun onShowSupportArticle(articleId: Long) {
        supportSdk.showHelpArticle(context, articleId)
    }

    @OnClick(R.id.readout_error_confirm)
    fun onClickConfirm() {
        // Closes the host activity; does nothing when the fragment is not attached.
        activity?.finish()
    }
}
