/*
 * Collects and confirms a shipping address as one step of a registration flow. Fields are
 * prefilled from the view model's form for this form type, and each text edit writes its trimmed
 * value back through setFieldValue. The state dropdown gets its choices once the list of US states
 * arrives. Next, or the zip field's editor action, validates all four fields and shows a
 * confirmation dialog; confirming sends analytics, stores the address on the view model and
 * advances. Errors that reach onError are routed by type and code to a dialog or to a retryable
 * error screen.
 */
package com.garbevo.features.partnerships.aetna

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.AETNA_REG_response
import com.garbevo.analytics.sdk.generated.AetnaRegResponseIds
import com.garbevo.analytics.sdk.generated.UserAttributes
import com.garbevo.features.partnerships.forms.Address
import com.garbevo.features.partnerships.forms.Form
import com.garbevo.features.partnerships.forms.Form.ConfirmShippingAddressField
import com.garbevo.features.partnerships.forms.FormField
import com.garbevo.features.partnerships.forms.IneligibleMemberException
import com.garbevo.features.partnerships.forms.RegistrationException
import com.garbevo.features.partnerships.forms.State
import com.garbevo.features.partnerships.forms.clearError
import com.garbevo.features.partnerships.forms.setField
import com.garbevo.features.partnerships.forms.setFieldValue
import com.garbevo.features.partnerships.forms.validate
import com.garbevo.utils.GarbevoUtil
import com.garbevo.utils.UIStyler
import com.garbevo.widget.DropdownEditView

import kotlinx.android.synthetic.main.fragment_aetna_confirm_shipping_address.*

import org.apache.commons.lang.StringUtils

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class ConfirmShippingAddressFragment : AetnaRegistrationFragment() {

    /**
     * Assigned in onViewCreated, so setupForm(form) and the click handlers throw if called before
     * the view exists.
     */
    private lateinit var stateDropdown: DropdownEditView<String, State>
    /**
     * Stays null until a state is picked in the popup or prefilled from the form. Its value goes
     * into Address unchanged, but isValid checks the dropdown view, not this field.
     */
    private var selectedState: State? = null
    /**
     * Holds the same states as stateLabels, in the same order, so label i names states[i]. Both
     * stay empty until the fetch succeeds, and setStates replaces them together.
     */
    private var states: Array<State> = arrayOf()
    private var stateLabels: Array<String> = arrayOf()

    val formType: Form.Type = Form.Type.CONFIRM_SHIPPING_ADDRESS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ret = inflater.inflate(R.layout.fragment_aetna_confirm_shipping_address, container, false)
        UIStyler.applyCustomFont(ret)
        return ret
    }

    override fun setupActionBar() {
        super.setupActionBar()
        actionBarActivity?.setActionBarTitle(getString(R.string.aetna_registration_order))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        stateDropdown = DropdownEditView<String, State>(stateDropdownView)
        stateDropdown.setOnClickListener {
            onStateDropdownClick()
        }

        setupKeyboardNavigation()
        setupForm()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fetches on the IO scheduler and delivers on the main thread, so setStates writes the
        // arrays on the same thread that reads them in click handlers. A failure is only logged,
        // and the dropdown keeps its empty arrays.
        bindSubscription(viewModel.getUSStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                        { states -> setStates(states) },
                        { error -> Timber.e(error, "failed to fetch state") }
                )
        )
    }

    private fun setStates(states: Array<State>) {
        this.states = states
        // Labels follow the order of states, which keeps both arrays index-aligned for the popup.
        this.stateLabels = this.states.map {it.name}.toTypedArray()
    }

    private fun onStateDropdownClick() {
        // Removes any earlier validation error before the user chooses again.
        stateDropdown.clearError()

        // The callback's third argument is the chosen State. It is stored both here and as the
        // form value, so validation, setUserData and the confirmation dialog all see the same
        // choice.
        stateDropdown.showPopup(stateLabels, states) {
            _, _, state ->
            selectedState = state
            setFieldValue(stateDropdownView, state)

            // Focus on the zip code field after selecting a state
            zip.requestFocus()
        }

    }

    /**
     * Uses the infix `and` rather than `&&`. Every operand is evaluated, so each invalid field
     * shows its error even when an earlier field has already failed.
     */
    fun isValid() =
            validate(streetAddress) and
            validate(city) and
            validate(zip) and
            /**
             * For the dropdown, validate gets callbacks that clear or show the dropdown's own
             * error indicator instead of an EditText error.
             */
            validate(stateDropdownView, { stateDropdown.clearError() }, { stateDropdown.showError() })

    /**
     * Rebuilds the address from the current text fields plus selectedState.
     * StringUtils.trimToEmpty turns a null city or zip into "" before the analytics attributes are
     * sent.
     */
    override fun setUserData() {
        val address = Address(
                streetAddress.text?.trim().toString(),
                city.text?.trim().toString(),
                selectedState, zip.text?.trim().toString()
        )

        UserAttributes()
                .city(StringUtils.trimToEmpty(address.city))
                .zipCode(StringUtils.trimToEmpty(address.zip))
                .send()

        viewModel.setShippingAddress(address)
    }

    private fun setupKeyboardNavigation() {
        // Pressing the keyboard action on city moves focus to the dropdown and opens the picker at
        // once. Returning true marks the action as handled.
        city.setOnEditorActionListener {
            _: TextView,
            _: Int,
            _: android.view.KeyEvent? ->
            stateDropdown.requestEditFocus()
            onStateDropdownClick()

            true
        }

        // The zip field's keyboard action submits just as the Next button does.
        zip.setOnEditorActionListener { _, _, _ ->
            onClickNext()

            true
        }
    }

    private fun setupForm() {
        setupForm(viewModel.getForm(formType))
    }

    fun setupForm(form: Array<FormField>) {
        form.forEach { formField ->
            when (formField.id) {
                ConfirmShippingAddressField.STREET.id -> {
                    streetAddress.setText(formField.asString())
                    setField(streetAddress, formField)
                }
                ConfirmShippingAddressField.CITY.id -> {
                    city.setText(formField.asString())
                    setField(city, formField)
                }
                ConfirmShippingAddressField.STATE.id -> {
                    // The safe cast gives null for a value that is not a State, which leaves the
                    // dropdown empty.
                    selectedState = formField.value as? State
                    stateDropdown.value = selectedState
                    stateDropdown.choice = selectedState?.name
                    setField(stateDropdownView, formField)
                }
                ConfirmShippingAddressField.ZIP.id -> {
                    zip.setText(formField.asString())
                    setField(zip, formField)
                }
            }
        }
    }

    /**
     * When the Next button is clicked, validate the form. If the form is valid, ask the user to
     * confirm the address before moving on to the next step in registration. Otherwise, show an
     * error snackbar.
     */
    @OnClick(R.id.nextButton)
    fun onClickNext() {
        // Moves focus off the text fields before the keyboard is hidden.
        nextButton.requestFocus()
        GarbevoUtil.hideSoftKeyboard(context!!, zip)

        // Confirmation happens only after validation passes; otherwise a short snackbar is shown
        // and the form is left as it was.
        if (isValid()) {

            val address = Address(
                    streetAddress.text?.trim().toString(),
                    city.text?.trim().toString(),
                    selectedState,
                    zip.text?.trim().toString()
            )

            // The analytics event, setUserData and nextStep run only when the user confirms.
            // Cancelling just closes the dialog.
            showConfirmAddressDialog(address) {
                AETNA_REG_response(AetnaRegResponseIds.AREG_R_shipping_submit)
                        .send()
                setUserData()
                nextStep()
            }
        }
        else {
            Snackbar.make(view!!, R.string.aetna_registration_form_error, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows or hides the Next button's progress indicator to match the loading state.
     */
    override fun onLoading(loading: Boolean) {
        super.onLoading(loading)
        if (loading) {
            nextButton.showProgress()
        }
        else {
            nextButton.hideProgress()
        }
    }

    /**
     * Runs the base handling first, then picks the UI by error type. Any throwable that is not one
     * of the two named types gets the no-network screen, whose retry calls
     * viewModel.nextStep(flow).
     */
    override fun onError(error: Throwable) {
        super.onError(error)

        when (error) {
            is RegistrationException -> handleRegistrationError(error)
            is IneligibleMemberException -> {
                AlertDialog.Builder(context!!)
                        .setTitle(R.string.aetna_registration_member_id_invalid_alert_title)
                        .setMessage(R.string.aetna_registration_member_id_invalid_alert_text)
                        .setPositiveButton(R.string.aetna_registration_close) { _, _ ->}
                        .setNegativeButton(R.string.aetna_registration_support) { _, _ ->
                            flow.showSupport()
                        }
                        .show()
            }
            else -> {
                flow.showError(R.string.aetna_registration_error_no_network, R.string.aetna_registration_error_no_network_retry) {
                    viewModel.nextStep(flow)
                }
            }
        }

    }

    private fun handleRegistrationError(error: RegistrationException) {
        when (error.code) {
            // The server's validation messages are joined one per line, for example ["Bad zip",
            // "Bad city"] becomes "Bad zip\nBad city". Codes not listed in this `when` show
            // nothing.
            RegistrationException.ERROR_CODE_VALIDATION -> showRegistrationError(StringUtils.join(error.errors, '\n'))
            RegistrationException.ERROR_CODE_REGISTRATION_REJECTED -> showEligibilityError()
            RegistrationException.ERROR_CODE_API_UNREACHABLE -> {
                val message = getString(R.string.aetna_registration_teladoc_no_connection)
                showRegistrationError(message)
            }
            // Network and unknown errors get the same retryable screen as untyped errors in
            // onError.
            RegistrationException.ERROR_CODE_NETWORK, RegistrationException.ERROR_UNKNOWN -> {
                // network error
                flow.showError(R.string.aetna_registration_error_no_network, R.string.aetna_registration_error_no_network_retry) {
                    viewModel.nextStep(flow)
                }

            }
        }
    }

    private fun showRegistrationError(message: String) {
        // The generic text always comes last. A message "Bad zip" gives "Bad zip\n" followed by
        // the generic text, while a blank or null message leaves only the generic text.
        var messageText = getString(R.string.aetna_registration_teladoc_error_message)

        if (!StringUtils.isBlank(message)) {
            messageText = "$message\n$messageText"
        }

        var messageSpanned: CharSequence = messageText
        // If HTML parsing throws, the unparsed text is shown instead.
        try {
            messageSpanned = Html.fromHtml(messageText)
        } catch (ignored: Throwable) {
        }

        AlertDialog.Builder(context!!)
                .setTitle(R.string.aetna_registration_teladoc_error_title)
                .setMessage(messageSpanned)
                .setPositiveButton(R.string.aetna_registration_close) { _, _ ->}
                .setNegativeButton(R.string.aetna_registration_support) { _, _ ->
                    flow.showSupport()
                }
                .show()
    }

    private fun showEligibilityError() {
        AlertDialog.Builder(context!!)
                .setTitle(R.string.aetna_registration_ineligible_member_alert_title)
                .setMessage(R.string.aetna_registration_ineligible_member_alert_text)
                .setPositiveButton(R.string.aetna_registration_close) { _, _ ->}
                .setNegativeButton(R.string.aetna_registration_support) { _, _ ->
                    flow.showSupport()
                }
                .show()
    }


    /**
     * Uses a custom layout rather than the builder's buttons, so both buttons are wired by hand
     * below.
     */
    private fun showConfirmAddressDialog(address: Address, onConfirm: () -> Unit) {
        val dialogView = LayoutInflater.from(context!!)
                .inflate(R.layout.fragment_aetna_dialog_confirm_address, null)
        UIStyler.applyCustomFont(dialogView)

        // Build the dialog
        val alertDialog = AlertDialog.Builder(context!!)
                .setView(dialogView)
                .create()

        // Formats two lines, the street and then "city, abbreviation zip", for example "1 Main St"
        // and "Springfield, IL 62701".
        dialogView.findViewById<TextView>(R.id.textView2).text = "${address.street}\n${address.city}, ${address.state?.abbreviation} ${address.zip}"

        dialogView.findViewById<Button>(R.id.button_negative).setOnClickListener {
            alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.button_positive).setOnClickListener {
            // The dialog is closed before onConfirm runs, so the next step never starts with it
            // still on screen.
            alertDialog.dismiss()

            onConfirm()
        }

        alertDialog.show()
    }

    /**
     * Each text handler clears the field's error and keeps the form value in step with the trimmed
     * text on every keystroke.
     */
    @OnTextChanged(R.id.streetAddress)
    fun onChangeStreetAddress() {
        streetAddress.clearError()
        setFieldValue(streetAddress, streetAddress.text?.trim().toString())
    }
    @OnTextChanged(R.id.city)
    fun onChangeCity() {
        city.clearError()
        setFieldValue(city, city.text?.trim().toString())
    }
    @OnTextChanged(R.id.zip)
    fun onChangeZip() {
        zip.clearError()
        setFieldValue(zip, zip.text?.trim().toString())
    }

    @OnFocusChange(R.id.streetAddress,
            R.id.city,
            R.id.zip)
    /**
     * Gaining focus clears an EditText's error. Losing focus leaves it unchanged.
     */
    fun onChangeFocusAddressField(view: View, focused: Boolean) {
        if (focused) {
            (view as? EditText)?.clearError()
        }
    }
}
