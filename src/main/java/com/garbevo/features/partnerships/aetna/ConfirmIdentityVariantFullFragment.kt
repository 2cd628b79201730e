/*
 * Collects a shipping address (street, city, state, zip) on top of the identity confirmation
 * screen. US states load in the background into two parallel arrays that feed the state dropdown
 * popup, and a picked state is kept in selectedState and written into the form. setupForm fills
 * the views from saved form fields, while the text and focus handlers keep field values and error
 * marks current as the user edits. isValid checks every field, and setUserData passes the trimmed
 * address to the view model.
 */
package com.garbevo.features.partnerships.aetna

import android.os.Bundle
import android.view.View
import android.widget.EditText
import butterknife.OnFocusChange
import butterknife.OnTextChanged
import com.garbevo.R
import com.garbevo.features.partnerships.forms.Address
import com.garbevo.features.partnerships.forms.Form
import com.garbevo.features.partnerships.forms.FormField
import com.garbevo.features.partnerships.forms.State
import com.garbevo.features.partnerships.forms.clearError
import com.garbevo.features.partnerships.forms.setField
import com.garbevo.features.partnerships.forms.setFieldValue
import com.garbevo.features.partnerships.forms.validate
import com.garbevo.widget.DropdownEditView
import kotlinx.android.synthetic.main.fragment_aetna_confirm_identity_full.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class ConfirmIdentityVariantFullFragment : ConfirmIdentityFragment() {

    override val layoutId = R.layout.fragment_aetna_confirm_identity_full
    override val formType = Form.Type.CONFIRM_IDENTITY_FULL

    private lateinit var stateDropdown: DropdownEditView<String, State>

    private var selectedState: State? = null
    private var states = emptyArray<State>()
    private var stateLabels = emptyArray<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dropdown is lateinit, so it is assigned ahead of the super call in case anything
        // that call triggers reads it.
        stateDropdown = DropdownEditView(stateDropdownView)
        stateDropdown.setOnClickListener { onStateDropdownClick() }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Until this emits, states and stateLabels stay empty, so the popup has nothing to offer.
        // A failed fetch is only logged.
        bindSubscription(
            viewModel.getUSStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ setStates(it) }, { Timber.e(it, "failed to fetch state") })
        )
    }

    override fun setupKeyboardNavigation() {
        // Returning true consumes the editor action. Done on city jumps straight into the state
        // picker, because the picker has no keyboard entry of its own.
        city.setOnEditorActionListener { _, _, _ ->
            stateDropdown.requestEditFocus()
            onStateDropdownClick()
            true
        }

        zip.setOnEditorActionListener { _, _, _ ->
            onClickNext()
            true
        }
    }

    override fun setupForm(form: Array<FormField>) {
        super.setupForm(form)

        for (field in form) {
            when (field.id) {
                Form.ConfirmShippingAddressField.STREET.id -> {
                    streetAddress.setText(field.asString())
                    setField(streetAddress, field)
                }
                Form.ConfirmShippingAddressField.CITY.id -> {
                    city.setText(field.asString())
                    setField(city, field)
                }
                Form.ConfirmShippingAddressField.STATE.id -> {
                    // The safe cast turns a saved value that is not a State into null, which
                    // leaves the dropdown empty.
                    selectedState = field.value as? State
                    stateDropdown.value = selectedState
                    stateDropdown.choice = selectedState?.name
                    setField(stateDropdownView, field)
                }
                Form.ConfirmShippingAddressField.ZIP.id -> {
                    zip.setText(field.asString())
                    setField(zip, field)
                }
            }
        }
    }

    private fun setStates(states: Array<State>) {
        this.states = states
        // Labels are kept index-aligned with states, so the popup's label at position i stands for
        // states[i].
        this.stateLabels = states.map { it.name }.toTypedArray()
    }

    private fun onStateDropdownClick() {
        stateDropdown.clearError()
        // Choosing an entry stores the state locally and in the form, then moves focus on to zip.
        stateDropdown.showPopup(stateLabels, states) { index, stateLabel, state ->
            selectedState = state
            setFieldValue(stateDropdownView, state)
            zip.requestFocus()
        }
    }

    override fun isValid(): Boolean {
        var isValid = super.isValid()

        // The non-short-circuit and runs every validate call, so every invalid field shows its
        // error even after an earlier one has failed.
        isValid = isValid and validate(streetAddress)
        isValid = isValid and validate(city)
        isValid = isValid and validate(zip)
        isValid = isValid and validate(stateDropdownView,
            { stateDropdown.clearError() },
            { stateDropdown.showError() })

        return isValid
    }

    override fun setUserData() {
        super.setUserData()

        viewModel.setShippingAddress(
            shippingAddress = Address(
                street = streetAddress.text?.trim().toString(),
                city = city.text?.trim().toString(),
                state = selectedState,
                zip = zip.text?.trim().toString()
            )
        )
    }

    /**
     * Form Field Event Handlers
     */

    @OnTextChanged(R.id.streetAddress)
    fun onChangeStreetAddress() {
        // Any edit drops the old error, and the form field always holds the trimmed text.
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

    @OnFocusChange(R.id.streetAddress, R.id.city, R.id.zip)
    fun onChangeFocusAddressField(view: View, focused: Boolean) {
        // Errors are cleared only when focus is gained, not when it is lost.
        if (focused) {
            (view as? EditText)?.clearError()
        }
    }
}
