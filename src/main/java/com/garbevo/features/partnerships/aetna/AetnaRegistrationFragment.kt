/*
 * Serves as the base for each registration step screen. It injects from the activity's
 * registration graph and applies each state the view model emits to itself on the main thread.
 * Subclasses get nextStep and a setUserData hook that runs on state saving and on back.
 */
package com.garbevo.features.partnerships.aetna

import android.os.Bundle

import com.garbevo.base.FragmentScreen
import com.garbevo.base.GarbevoApplication
import com.garbevo.features.partnerships.model.AetnaRegistrationViewModel
import com.garbevo.widget.DialogProvider

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

open class AetnaRegistrationFragment : FragmentScreen(), AetnaRegistrationStateHandler {

    @Inject
    lateinit var viewModel: AetnaRegistrationViewModel
    @Inject
    lateinit var dialogProvider: DialogProvider
    /**
     * Only valid while attached to an activity implementing AetnaRegistrationFlow; otherwise the
     * cast throws.
     */
    protected val flow: AetnaRegistrationFlow
        get() = activity as AetnaRegistrationFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GarbevoApplication.get(context).getAetnaRegistrationGraph().inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each state is a function called with this fragment as handler. Stream errors are only
        // logged.
        bindSubscription(viewModel.state.observeOn(AndroidSchedulers.mainThread()).subscribe({ state -> state(this) },
                { error -> Timber.e(error, "error in state listener")}))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when the view is gone, as for a back-stack fragment whose view was destroyed.
        if (view != null) setUserData()
    }

    open fun setUserData() {}

    override fun onError(error: Throwable) {
        //no op
    }

    override fun onLoading(loading: Boolean) {
        //no op
    }

    fun nextStep() {
        viewModel.nextStep(flow)
    }

    override fun onBackAction(): Boolean {
        setUserData()
        return super.onBackAction()
    }
}
