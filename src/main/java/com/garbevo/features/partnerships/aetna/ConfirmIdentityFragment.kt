/*
 * A registration screen that collects first and last name, birth date, sex, phone and email,
 * pre-filled from the form the view model returns for formType. As the user types or picks, each
 * value is pushed back into its field view through setFieldValue, while dobTimestamp and gender
 * keep the picked date and sex. On Next, every field is validated. If all pass, an analytics event
 * is sent, setUserData stores the identity on the view model and nextStep advances; otherwise a
 * snackbar appears. Errors from that step lead to one of two eligibility dialogs or a retry
 * screen, and subclasses can swap the layout, form type, navigation, setup and validation.
 */
package com.garbevo.features.partnerships.aetna

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.AETNA_REG_response
import com.garbevo.analytics.sdk.generated.AetnaRegResponseIds
import com.garbevo.analytics.sdk.generated.UserAttributes
import com.garbevo.features.partnerships.forms.Form
import com.garbevo.features.partnerships.forms.Form.ConfirmIdentityField.BIRTHDAY
import com.garbevo.features.partnerships.forms.Form.ConfirmIdentityField.EMAIL_ADDRESS
import com.garbevo.features.partnerships.forms.Form.ConfirmIdentityField.FIRST_NAME
import com.garbevo.features.partnerships.forms.Form.ConfirmIdentityField.LAST_NAME
import com.garbevo.features.partnerships.forms.Form.ConfirmIdentityField.PHONE_NUMBER
import com.garbevo.features.partnerships.forms.Form.ConfirmIdentityField.SEX
import com.garbevo.features.partnerships.forms.FormField
import com.garbevo.features.partnerships.forms.Identity
import com.garbevo.features.partnerships.forms.IneligibleMemberException
import com.garbevo.features.partnerships.forms.UserIneligibleForOrderException
import com.garbevo.features.partnerships.forms.clearError
import com.garbevo.features.partnerships.forms.setField
import com.garbevo.features.partnerships.forms.setFieldValue
import com.garbevo.features.partnerships.forms.showError
import com.garbevo.features.partnerships.forms.validate
import com.garbevo.features.settings.AppSettings
import com.garbevo.server_api.profile_v2.Gender
import com.garbevo.utils.GarbevoUtil
import com.garbevo.utils.UIStyler
import com.garbevo.widget.DatePickerDialogFragment
import com.garbevo.widget.DropdownEditView
import com.garbevo.widget.StateButtonView

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fragment_aetna_confirm_identity.*

import org.apache.commons.lang.StringUtils

/**
 * Implements OnDateChangedListener so a date picker fragment can report a date through
 * onDateChanged, which updates the same state as the dialogProvider callback.
 */
open class ConfirmIdentityFragment : AetnaRegistrationFragment(),
  DatePickerDialogFragment.OnDateChangedListener {

  @BindView(R.id.nextButtonView) lateinit var nextButtonView: StateButtonView

  /**
   * Wraps the view with id genderDropdownView; it is created in onViewCreated, so it cannot be
   * used before the view exists.
   */
  private lateinit var genderDropdown: DropdownEditView<String, Gender>

  private lateinit var dateFormat: DateFormat
  /**
   * genders and genderLabels are parallel arrays: genderLabels[i] is the display name of
   * genders[i], and showPopup receives both.
   */
  private lateinit var genders: Array<Gender>
  private lateinit var genderLabels: Array<String>

  /**
   * Birth date in milliseconds, from the form or the picker; it stays null until one is known and
   * goes into Identity as is.
   */
  private var dobTimestamp: Long? = null
  private var gender: Gender? = null

  protected open val layoutId: Int
    get() = R.layout.fragment_aetna_confirm_identity

  protected open val formType: Form.Type
    get() = Form.Type.CONFIRM_IDENTITY

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Uses the device's locale date format, so the birthday text follows the user's settings.
    dateFormat = android.text.format.DateFormat.getDateFormat(context)

    // Only these two values are offered in the popup; displayName's fallback label is used only
    // for other Gender values that come from the form.
    genders = arrayOf(
      Gender.FEMALE,
      Gender.MALE
    )

    genderLabels = genders
      .map { gender -> displayName(gender) }
      .toTypedArray()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    val view = inflater.inflate(layoutId, container, false)
    UIStyler.applyCustomFont(view)

    // Set only on first creation, not when the fragment is recreated from saved state.
    if (savedInstanceState == null) {
      AppSettings.setEligibleForAetnaRegistration(context, true)
    }

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ButterKnife.bind(this, view)

    // Built after ButterKnife.bind, once the inflated hierarchy is available.
    genderDropdown = DropdownEditView(view.findViewById(R.id.genderDropdownView))
    genderDropdown.setOnClickListener { onGenderDropdownClick() }

    setupForm()
    setupKeyboardNavigation()
  }

  protected open fun setupKeyboardNavigation() {
    // The editor action on the phone field submits just like the Next button; returning true
    // consumes the action.
    phoneNumber.setOnEditorActionListener { _, _, _ ->
      onClickNext()
      true
    }
  }

  private fun setupForm() {
    setupForm(viewModel.getForm(formType))
  }

  protected open fun setupForm(form: Array<FormField>) {
    for (field in form) {
      // Fields whose id matches none of these branches are ignored. Each match writes the stored
      // value into its view, then binds the FormField to that view with setField.
      when (field.id) {
        FIRST_NAME.id -> {
          firstName.setText(field.asString())
          setField(firstName, field)
        }
        LAST_NAME.id -> {
          lastName.setText(field.asString())
          setField(lastName, field)
        }

        BIRTHDAY.id -> {
          dobTimestamp = field.asLong()
          dobText.setText(field.asDate(dateFormat))
          setField(dobText, field)
        }

        SEX.id -> {
          // Safe cast: a value that is not a Gender leaves gender null and the dropdown without a
          // choice.
          gender = field.value as? Gender
          genderDropdown.setValue(gender)
          genderDropdown.setChoice(gender?.let { gender -> displayName(gender) })
          setField(genderDropdownView, field)
        }

        PHONE_NUMBER.id -> {
          phoneNumber.setText(field.asString())
          setField(phoneNumber, field)
        }
        EMAIL_ADDRESS.id -> {
          emailAddress.setText(field.asString())
          setField(emailAddress, field)
        }
      }
    }
  }

  override fun setupActionBar() {
    super.setupActionBar()

    actionBarActivity?.run {
      setActionBarTitle(getString(R.string.aetna_registration_identity_title))
    }
  }

  protected open fun isValid(): Boolean {
    // The non-short-circuit and makes every validate call run, so each invalid field shows its
    // error instead of stopping at the first failure.
    return firstName.validate() and lastName.validate() and dobText.validate() and
        phoneNumber.validate() and emailAddress.validate() and
        genderDropdownView.validate({ genderDropdown.clearError() }, { genderDropdown.showError() })
  }

  override fun setUserData() {
    // Names, email and phone are trimmed of surrounding whitespace. Birthday and sex come from the
    // fragment's stored state, not from the views.
    val identity = Identity(
        firstName = firstName.text?.trim().toString(),
        lastName = lastName.text?.trim().toString(),
        birthday = dobTimestamp,
        sex = gender,
        email = emailAddress.text?.trim().toString(),
        phone = phoneNumber.text?.trim().toString()
    )

    // trimToEmpty turns a null email or first name into an empty string before sending.
    UserAttributes()
        .email(StringUtils.trimToEmpty(identity.email))
        .firstName(StringUtils.trimToEmpty(identity.firstName))
        .send()

    viewModel.setIdentity(identity)
  }

  @OnClick(R.id.nextButtonView)
  fun onClickNext() {
    nextButtonView.requestFocus()
    GarbevoUtil.hideSoftKeyboard(context!!, firstName)

    if (isValid()) {
      // The submit event is sent only when validation passes, before the data is stored.
      AETNA_REG_response(AetnaRegResponseIds.AREG_R_aetna_acct_submit).send()

      // setUserData runs before nextStep, so the view model already holds this identity when the
      // step advances.
      setUserData()
      nextStep()
    } else {
      Snackbar.make(view!!, R.string.aetna_registration_form_error, Snackbar.LENGTH_SHORT).show()
    }
  }

  private fun onGenderDropdownClick() {
    genderDropdown.clearError()
    // The callback receives the chosen Gender, stores it and writes it into the field view, then
    // moves focus to the email field.
    genderDropdown.showPopup(genderLabels, genders) { _, _, gender ->
      this.gender = gender
      view!!.findViewById<View>(R.id.genderDropdownView).setFieldValue(gender)
      emailAddress.requestFocus()
    }
  }

  @OnFocusChange(R.id.dobText)
  internal fun onBirthdayFieldFocused(focused: Boolean) {
    if (focused) {
      // Clicking the layout triggers onShowDatePickerDialog, so moving focus into the birth date
      // field also opens the picker.
      dobLayout.performClick()
    }
  }

  @OnClick(R.id.dobText, R.id.dobLayout)
  internal fun onShowDatePickerDialog() {
    // Posting the hide lets it run after the current click and focus handling has finished.
    dobText.post { GarbevoUtil.hideSoftKeyboard(context, dobText) }
    dobText.requestFocus()
    showDatePickerDialog()
  }

  // Oldest selectable birth date: 125 years before today
  private fun minDobDate(): Date {
    val calendar = Calendar.getInstance()
    // Only the year field changes, so the month, day and time of day stay as they are now.
    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 125)
    return Date(calendar.timeInMillis)
  }

  /**
   * The latest selectable date is the current moment, so future birth dates cannot be picked.
   */
  private fun maxDobDate(): Date {
    val calendar = Calendar.getInstance()
    return Date(calendar.timeInMillis)
  }

  private fun showDatePickerDialog() {
    val minDate = minDobDate()
    val maxDate = maxDobDate()

    // The picker opens on the current dobTimestamp, or none when it is null, bounded by min and
    // max. The callback stores the picked timestamp and refreshes the field.
    dialogProvider.getDate(context!!, dobTimestamp, minDate, maxDate) { timestamp ->
      dobTimestamp = timestamp
      updateDobField(dobTimestamp ?: 0)
    }
  }

  /**
   * Writes both the formatted text and the raw millisecond value into the birth date field.
   */
  private fun updateDobField(timestamp: Long) {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp

    dobText.setText(dateFormat.format(timestamp))
    dobText.setFieldValue(timestamp)
  }

  /**
   * Does the same state update as the dialogProvider callback, for dates reported through the
   * listener interface.
   */
  override fun onDateChanged(date: Date?) {
    dobTimestamp = date?.time
    updateDobField(dobTimestamp ?: 0)
  }

  @OnTextChanged(R.id.firstName)
  fun onChangeFirstName() {
    // Each text handler clears the field's error and pushes the trimmed text into the bound field,
    // so the field value tracks every edit.
    firstName.clearError()
    firstName.setFieldValue(firstName.text?.trim().toString())
  }


  @OnTextChanged(R.id.lastName)
  fun onChangeLastName() {
    lastName.clearError()
    lastName.setFieldValue(lastName.text?.trim().toString())
  }

  @OnTextChanged(R.id.phoneNumber)
  fun onChangePhoneNumber() {
    phoneNumber.clearError()
    phoneNumber.setFieldValue(phoneNumber.text?.trim().toString())
  }

  @OnTextChanged(R.id.emailAddress)
  fun onChangeEmail() {
    emailAddress.clearError()
    emailAddress.setFieldValue(emailAddress.text?.trim().toString())
  }

  @OnFocusChange(R.id.firstName, R.id.lastName, R.id.dobText, R.id.phoneNumber, R.id.emailAddress)
  fun onChangeFocusIdentityField(view: View, focused: Boolean) {
    // Gaining focus clears any error shown on that field; the safe cast makes views that are not
    // EditText a no-op.
    if (focused) {
      (view as? EditText)?.clearError()
    }
  }

  override fun onLoading(loading: Boolean) {
    super.onLoading(loading)

    if (loading) {
      // The Next button shows progress while loading and hides it afterwards.
      nextButtonView.showProgress()
    } else {
      nextButtonView.hideProgress()
    }
  }

  override fun onError(error: Throwable) {
    super.onError(error)

    // The dialog offers support or close; closing marks the birth date field with an error.
    if (error is UserIneligibleForOrderException) {
      AlertDialog.Builder(context!!)
          .setTitle(R.string.aetna_registration_order_user_minor_title)
          .setMessage(R.string.aetna_registration_order_user_minor_text)
          .setNegativeButton(R.string.aetna_registration_support) { _, _ ->
            flow.showSupport()
          }
          .setPositiveButton(R.string.aetna_registration_close) { _, _ ->
            dobText.showError()
          }
          .create()
          .show()
    } else if (error is IneligibleMemberException) {
      // A member who is not eligible gets a dialog offering support or close; close only dismisses
      // it.
      AlertDialog.Builder(context!!)
          .setTitle(R.string.aetna_registration_member_id_invalid_alert_title)
          .setMessage(R.string.aetna_registration_member_id_invalid_alert_text)
          .setPositiveButton(R.string.aetna_registration_close) { _, _ -> }
          .setNegativeButton(R.string.aetna_registration_support) { _, _ ->
            flow.showSupport()
          }
          .show()
    } else {
      // Any other error shows an error screen whose retry calls nextStep again, without validating
      // or storing the form again.
      flow.showError(
          R.string.aetna_registration_error_no_network,
          R.string.aetna_registration_error_no_network_retry) {
        nextStep()
      }
    }
  }

  /**
   * Maps MALE and FEMALE to their own labels and any other Gender to the shared other label.
   */
  private fun displayName(gender: Gender): String {
    return when (gender) {
      Gender.MALE -> getString(R.string.aetna_registration_sex_male)
      Gender.FEMALE -> getString(R.string.aetna_registration_sex_female)
      else -> getString(R.string.aetna_registration_sex_other)
    }
  }
}
