/*
 * Collects and checks the member ID on the eligibility step of the registration flow. The view
 * model's ELIGIBILITY form prefills the ID field, and each edit is written back into that field.
 * Tapping next, or any keyboard action, validates the ID, stores the trimmed ID in the view model
 * and advances the step. Registration failures come back through onError. Validation and rejection
 * codes show a dialog and clear the stored eligibility flag, while any other failure shows a retry
 * error that reruns the view model's next step.
 */
package com.garbevo.features.partnerships.aetna

import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.garbevo.R
import com.garbevo.activities.ToolbarContentActivity
import com.garbevo.analytics.sdk.generated.AETNA_REG_response
import com.garbevo.analytics.sdk.generated.AetnaRegResponseIds
import com.garbevo.features.partnerships.forms.Form
import com.garbevo.features.partnerships.forms.FormField
import com.garbevo.features.partnerships.forms.RegistrationException
import com.garbevo.features.partnerships.forms.clearError
import com.garbevo.features.partnerships.forms.setField
import com.garbevo.features.partnerships.forms.setFieldValue
import com.garbevo.features.partnerships.forms.validate
import com.garbevo.features.settings.AppSettings
import com.garbevo.utils.GarbevoUtil
import com.garbevo.utils.UIStyler

import kotlinx.android.synthetic.main.fragment_aetna_eligibility.*

class EligibilityFragment : AetnaRegistrationFragment() {

    private val formType = Form.Type.ELIGIBILITY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_aetna_eligibility, container, false)
                .also { UIStyler.applyCustomFont(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        setupKeyboardNavigation()
        setupForm()
    }

    private fun setupKeyboardNavigation() {
        // Any editor action on the ID field submits like the next button, whatever its actionId or
        // event, and returning true marks the action as handled.
        memberId.setOnEditorActionListener { _, actionId, event ->
            onClickNext()
            true
        }
    }

    private fun setupForm() {
        val form = viewModel.getForm(formType)
        setupForm(form)
    }

    // Only the field whose id matches MEMBER_ID is used: its stored value prefills the text box,
    // and the field is passed to setField for the field helpers called below.
    private fun setupForm(form: Array<FormField>) {
        for (field in form) {
            if (field.id == Form.EligibilityField.MEMBER_ID.id) {
                memberId.setText(field.asString())
                memberId.setField(field)
            }
        }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        actionBarActivity?.let { it.setActionBarTitle(getString(R.string.aetna_registration_welcome)) }
    }

    fun isValid(): Boolean {
        return memberId.validate()
    }

    override fun setUserData() {
        super.setUserData()
        // Trims surrounding whitespace, so an entry of "  123 " is stored as "123".
        viewModel.setMemberId(memberId?.text?.trim().toString())
    }


    /**
     * Actions
     */
    @OnClick(R.id.nextButton)
    fun onClickNext() {
        // Focus moves off the ID field first, so a later tap back into it triggers
        // onChangeFocusMemberId and clears any error shown by validate.
        headerLogo.requestFocus()
        GarbevoUtil.hideSoftKeyboard(context!!, memberId)
        if (isValid()) {
            // The submit event is sent only for input that passed local validation, before the
            // data is stored and the flow moves on.
            AETNA_REG_response(AetnaRegResponseIds.AREG_R_eligibility_submit).send()
            setUserData()
            nextStep()
        } else {
            Snackbar.make(view!!, R.string.aetna_registration_eligibility_form_error, Snackbar.LENGTH_SHORT).show()
        }
    }

    @OnClick(value = [R.id.memberIdHelp])
    fun onClickHelp() {
        startActivity(ToolbarContentActivity.wrap(context!!, MemberIdHelpFragment::class.java.name, Bundle()))
    }

    @OnFocusChange(R.id.memberId)
    fun onChangeFocusMemberId(view: View, focused: Boolean) {
        if (focused) {
            memberId.clearError()
        }
    }

    @OnTextChanged(R.id.memberId)
    fun onChangeMemberId() {
        memberId.setFieldValue(memberId?.text?.trim().toString())
    }

    private fun onHttpError(headline: Int, errorText: String?) {
        // Both alert cases mark the user as no longer eligible in app settings before the dialog
        // appears.
        AppSettings.setEligibleForAetnaRegistration(context!!, false)
        // The server's first error message is shown when present; a null or empty list falls back
        // to the default ineligible text.
        AlertDialog.Builder(context!!)
                .setTitle(headline)
                .setMessage(errorText ?: getString(R.string.aetna_registration_ineligible_member_id_alert_text))
                .setPositiveButton(R.string.aetna_registration_error_ok) { _: DialogInterface, _: Int -> }
                .show()
    }

    /**
     * Errors / loading
     */
    override fun onError(error: Throwable) {
        super.onError(error)
        if (error is RegistrationException) {
            // Only the validation and rejection codes get a dialog; any other code is treated like
            // a network failure, and its retry reruns viewModel.nextStep.
            when (error.code) {
                RegistrationException.ERROR_CODE_VALIDATION -> onHttpError(R.string.aetna_registration_invalid_member_id_alert_title, error.errors?.firstOrNull())
                RegistrationException.ERROR_CODE_REGISTRATION_REJECTED -> onHttpError(R.string.aetna_registration_ineligible_member_id_alert_title, error.errors?.firstOrNull())
                else ->
                    flow.showError(
                            R.string.aetna_registration_error_no_network,
                            R.string.aetna_registration_error_no_network_retry) {
                        viewModel.nextStep(flow)
                    }

            }
        } else {
            flow.showError(
                    R.string.aetna_registration_error_no_network,
                    R.string.aetna_registration_error_no_network_retry) {
                viewModel.nextStep(flow)
            }

        }
    }

    override fun onLoading(loading: Boolean) {
        if (loading) {
            nextButton.showProgress()
        } else {
            nextButton.hideProgress()
        }
    }
}
