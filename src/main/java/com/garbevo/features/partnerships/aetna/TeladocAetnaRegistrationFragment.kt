/*
 * Runs one registration form screen: a username, a password, and three security questions, each
 * picked from a dropdown and paired with a typed answer. When the view is created, it builds the
 * three dropdowns, wires keyboard "next" actions and link text, then copies saved form values from
 * the view model into the widgets and ties each widget to its FormField. Text edits and dropdown
 * picks write back into those fields as they happen. On submit, every field is validated; a valid
 * form is copied into the view model as a TeladocUser and the parent's nextStep advances the flow.
 * Each dropdown only offers questions not already chosen in the other two.
 */
package com.garbevo.features.partnerships.aetna

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputEditText
import android.support.v4.content.ContextCompat
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.garbevo.R
import com.garbevo.analytics.sdk.generated.AETNA_REG_response
import com.garbevo.analytics.sdk.generated.AetnaRegResponseIds
import com.garbevo.features.partnerships.forms.Form
import com.garbevo.features.partnerships.forms.FormField
import com.garbevo.features.partnerships.forms.TeladocUser
import com.garbevo.features.partnerships.forms.clearError
import com.garbevo.features.partnerships.forms.setField
import com.garbevo.features.partnerships.forms.setFieldValue
import com.garbevo.features.partnerships.forms.validate
import com.garbevo.utils.GarbevoTextUtils
import com.garbevo.utils.GarbevoUtil
import com.garbevo.utils.UIStyler
import com.garbevo.widget.DropdownEditView
import com.garbevo.widget.StateButtonView

class TeladocAetnaRegistrationFragment : AetnaRegistrationFragment() {

    /**
     * Selects which form the view model returns in setupForm; any FormField with an id outside
     * TeladocRegistrationField is ignored there.
     */
    val formType = Form.Type.TELADOC_REGISTRATION

    /**
     * The three dropdowns are created in onViewCreated before keyboard navigation or the form are
     * set up, because both of those read them and lateinit throws if they are read first.
     */
    private lateinit var firstQuestionDropdown: DropdownEditView<String, String>
    private lateinit var secondQuestionDropdown: DropdownEditView<String, String>
    private lateinit var thirdQuestionDropdown: DropdownEditView<String, String>

    /**
     * Full list of security questions from resources; firstQuestions, secondQuestions and
     * thirdQuestions filter it, so it must be loaded before any dropdown opens or gets a default.
     */
    private lateinit var questions: Array<String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_aetna_teladoc_registration, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UIStyler.applyCustomFont(view)
        // Binding must happen before the views are used so the ButterKnife text, focus and click
        // handlers below are attached.
        ButterKnife.bind(this, view)
        firstQuestionDropdown =
                DropdownEditView<String, String>(requireView().findViewById(R.id.firstQuestionDropdownView))
                    .apply { setOnClickListener { onClickFirstQuestionDropdown() } }
        secondQuestionDropdown =
                DropdownEditView<String, String>(requireView().findViewById(R.id.secondQuestionDropdownView))
                    .apply { setOnClickListener { onClickSecondQuestionDropdown() } }
        thirdQuestionDropdown =
                DropdownEditView<String, String>(requireView().findViewById(R.id.thirdQuestionDropdownView))
                    .apply { setOnClickListener { onClickThirdQuestionDropdown() } }
        setupDisclaimer()
        setupKeyboardNavigation()
        setupForm()
    }

    /**
     * Turns the named link phrases inside the disclaimer string into tappable spans in the primary
     * color; LinkMovementMethod is what makes those spans respond to taps.
     */
    private fun setupDisclaimer() {
        val linkPrivacy =
            getString(R.string.aetna_registration_teladoc_disclaimer_link_privacy)
        val linkTerms =
            getString(R.string.aetna_registration_teladoc_disclaimer_link_terms)
        val disclaimer =
            getString(R.string.aetna_registration_teladoc_disclaimer)
        requireView().findViewById<TextView>(R.id.disclaimerText).apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = GarbevoTextUtils.linkify(
                disclaimer, mapOf(
                    linkPrivacy to
                            "https://www.teladoc.com/privacy-policy/?nabe=5388345139265536:0",
                    linkTerms to
                            "https://www.teladoc.com/terms/?nabe=5388345139265536:0"
                ), ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            )
        }
    }

    /**
     * Keeps the parent's action bar setup, then replaces only the title.
     */
    override fun setupActionBar() {
        super.setupActionBar()
        getActionBarActivity()?.setActionBarTitle(getString(R.string.aetna_registration_teladoc))
    }

    /**
     * Chains the keyboard action key through the form: password opens the first question picker,
     * each answer opens the next picker, and the third answer submits. Each listener returns true
     * so the action counts as handled.
     */
    private fun setupKeyboardNavigation() {
        requireView().findViewById<TextInputEditText>(R.id.password)
            .setOnEditorActionListener { _, _, _ ->
                firstQuestionDropdown.requestEditFocus()
                onClickFirstQuestionDropdown()
                true
            }
        requireView().findViewById<TextInputEditText>(R.id.firstAnswer)
            .setOnEditorActionListener { _, _, _ ->
                secondQuestionDropdown.requestEditFocus()
                onClickSecondQuestionDropdown()
                true
            }
        requireView().findViewById<TextInputEditText>(R.id.secondAnswer)
            .setOnEditorActionListener { _, _, _ ->
                thirdQuestionDropdown.requestEditFocus()
                onClickThirdQuestionDropdown()
                true
            }
        requireView().findViewById<TextInputEditText>(R.id.thirdAnswer)
            .setOnEditorActionListener { _, _, _ ->
                onClickNext()
                true
            }
    }

    private fun setupForm() {
        // The questions array is assigned before setupForm(form) runs because the dropdown
        // defaults in that method filter it.
        val form = viewModel.getForm(formType)
        questions = resources.getStringArray(R.array.aetna_registration_security_questions)
        setupForm(form)
    }

    /**
     * Copies each saved field value into its widget and binds the field with setField, so later
     * validate and setFieldValue calls work on that same field.
     */
    private fun setupForm(form: Array<FormField>) {
        form.forEach { field ->
            when (field.id) {
                Form.TeladocRegistrationField.USERNAME.id -> {
                    requireView().findViewById<TextInputEditText>(R.id.username)
                        .apply { setText(field.asString()) }
                        .setField(field)
                }
                Form.TeladocRegistrationField.PASSWORD.id -> {
                    requireView().findViewById<TextInputEditText>(R.id.password)
                        .apply { setText(field.asString()) }
                        .setField(field)
                }
                Form.TeladocRegistrationField.SECURITY_QUESTION_1.id -> {
                    firstQuestionDropdown
                        .view
                        .setField(field)
                        .apply {
                            // With no saved value, the default is index 0 of the filtered list, so
                            // the filtered list must not be empty. For example, with questions A,
                            // B, C, D and no matching choices in the other dropdowns, the default
                            // is A.
                            field.value = if (field.value != null)
                                field.asString() else firstQuestions[0]
                            // Both the shown choice and the stored value are set from the field,
                            // so the view and the field agree on the question.
                            firstQuestionDropdown.setChoice(field.asString())
                            firstQuestionDropdown.setValue(field.asString())
                        }
                }
                Form.TeladocRegistrationField.SECURITY_ANSWER_1.id -> {
                    requireView().findViewById<TextInputEditText>(R.id.firstAnswer)
                        .apply { setText(field.asString()) }
                        .setField(field)
                }
                Form.TeladocRegistrationField.SECURITY_QUESTION_2.id -> {
                    secondQuestionDropdown
                        .view
                        .setField(field)
                        .apply {
                            // The default here is index 1 of the filtered list, so that list needs
                            // at least two entries. For example, if the first dropdown holds A and
                            // the third holds nothing in the list, the candidates are B, C, D and
                            // the default is C.
                            field.value = if (field.value != null)
                                field.asString() else secondQuestions[1]
                            secondQuestionDropdown.setChoice(field.asString())
                            secondQuestionDropdown.setValue(field.asString())
                        }
                }
                Form.TeladocRegistrationField.SECURITY_ANSWER_2.id -> {
                    requireView().findViewById<TextInputEditText>(R.id.secondAnswer)
                        .apply { setText(field.asString()) }
                        .setField(field)
                }
                Form.TeladocRegistrationField.SECURITY_QUESTION_3.id -> {
                    thirdQuestionDropdown
                        .view
                        .setField(field)
                        .apply {
                            // The default here is index 2, so the list filtered by the first two
                            // choices needs at least three entries. For example, if the dropdowns
                            // hold A and C, the candidates from A to E are B, D, E and the default
                            // is E.
                            field.value = if (field.value != null)
                                field.asString() else thirdQuestions[2]
                            thirdQuestionDropdown.setChoice(field.asString())
                            thirdQuestionDropdown.setValue(field.asString())
                        }
                }
                Form.TeladocRegistrationField.SECURITY_ANSWER_3.id -> {
                    requireView().findViewById<TextInputEditText>(R.id.thirdAnswer)
                        .apply { setText(field.asString()) }
                        .setField(field)
                }
            }
        }
    }

    // Non-short-circuiting so every field shows its own validation state
    private fun isValid() =
        requireView().findViewById<TextInputEditText>(R.id.username)
            .validate()
            .and(requireView().findViewById<TextInputEditText>(R.id.password).validate())
            .and(
                firstQuestionDropdown
                    .view
                    .validate({ firstQuestionDropdown.clearError() },
                        { firstQuestionDropdown.showError() })
            )
            .and(
                secondQuestionDropdown
                    .view
                    .validate({ secondQuestionDropdown.clearError() },
                        { secondQuestionDropdown.showError() })
            )
            .and(
                thirdQuestionDropdown
                    .view
                    .validate({ thirdQuestionDropdown.clearError() },
                        { thirdQuestionDropdown.showError() })
            )
            .and(requireView().findViewById<TextInputEditText>(R.id.firstAnswer).validate())
            .and(requireView().findViewById<TextInputEditText>(R.id.secondAnswer).validate())
            .and(requireView().findViewById<TextInputEditText>(R.id.thirdAnswer).validate())

    /**
     * Keeps the resource order and returns a new array on each call, so each getter below reflects
     * the current dropdown choices.
     */
    private fun questions(filter: (String) -> Boolean) = questions.filter(filter).toTypedArray()

    /**
     * Leaving out the other two choices stops one question being picked twice. For example, if the
     * second dropdown holds B and the third holds C, the first offers A and D out of A to D.
     */
    private val firstQuestions
        get() = questions {
            it != secondQuestionDropdown.choice && it != thirdQuestionDropdown.choice
        }

    private val secondQuestions: Array<String>
        get() = questions {
            it != firstQuestionDropdown.choice && it != thirdQuestionDropdown.choice
        }

    private val thirdQuestions: Array<String>
        get() = questions {
            it != firstQuestionDropdown.choice && it != secondQuestionDropdown.choice
        }

    private fun onClickFirstQuestionDropdown() {
        showDropdown(
            firstQuestionDropdown, requireView().findViewById(R.id.firstAnswer), firstQuestions
        )
    }

    private fun onClickSecondQuestionDropdown() {
        showDropdown(
            secondQuestionDropdown, requireView().findViewById(R.id.secondAnswer), secondQuestions
        )
    }

    private fun onClickThirdQuestionDropdown() {
        showDropdown(
            thirdQuestionDropdown, requireView().findViewById(R.id.thirdAnswer), thirdQuestions
        )
    }

    /**
     * The question list serves as both labels and values, so the picked choice string is what gets
     * stored in the field. Old errors are cleared before the popup opens.
     */
    private fun showDropdown(
        dropdown: DropdownEditView<String, String>,
        answerView: EditText,
        questions: Array<String>
    ) {
        dropdown.clearError()
        dropdown.showPopup(questions, questions,
            object : DropdownEditView.OnChoiceSelectedListener<String, String> {
                override fun onChoiceSelected(index: Int, choice: String, value: String) {
                        // After a pick, focus and the soft keyboard move to the paired answer box
                        // so the user can type the answer next.
                        dropdown.view.setFieldValue(choice)
                        answerView.requestFocus()
                        GarbevoUtil.showSoftKeyboard(requireContext(), answerView)
                    }
                })
    }

    /**
     * The username is stored trimmed, matching what setUserData sends. The password and answers
     * are stored as typed.
     */
    @OnTextChanged(R.id.username)
    fun onChangeUsername() {
        requireView().findViewById<TextInputEditText>(R.id.username).setFieldValue(
            requireView().findViewById<TextInputEditText>(R.id.username).text?.trim().toString()
        )
    }

    @OnTextChanged(R.id.password)
    fun onChangePassword() {
        requireView().findViewById<TextInputEditText>(R.id.password)
            .setFieldValue(requireView().findViewById<TextInputEditText>(R.id.password).text
                .toString())
    }

    @OnTextChanged(R.id.firstAnswer)
    fun onChangeAnswer1() {
        requireView().findViewById<TextInputEditText>(R.id.firstAnswer)
            .setFieldValue(requireView().findViewById<TextInputEditText>(R.id.firstAnswer).text
                .toString())
    }

    @OnTextChanged(R.id.secondAnswer)
    fun onChangeAnswer2() {
        requireView().findViewById<TextInputEditText>(R.id.secondAnswer)
            .setFieldValue(requireView().findViewById<TextInputEditText>(R.id.secondAnswer).text
                .toString())
    }

    @OnTextChanged(R.id.thirdAnswer)
    fun onChangeAnswer3() {
        requireView().findViewById<TextInputEditText>(R.id.thirdAnswer)
            .setFieldValue(requireView().findViewById<TextInputEditText>(R.id.thirdAnswer).text
                .toString())
    }

    /**
     * Questions and answers are built as two lists in the same order, so position n in one belongs
     * with position n in the other. The username is trimmed here too.
     */
    override fun setUserData() {
        super.setUserData()
        viewModel.setTeladocUser(
            TeladocUser(
                requireView().findViewById<TextInputEditText>(R.id.username).text?.trim().toString(),
                requireView().findViewById<TextInputEditText>(R.id.password).text.toString(),
                securityQuestions = listOf(
                    firstQuestionDropdown.choice,
                    secondQuestionDropdown.choice,
                    thirdQuestionDropdown.choice
                ),
                securityAnswers = listOf(
                    requireView().findViewById<TextInputEditText>(R.id.firstAnswer).text
                        .toString(),
                    requireView().findViewById<TextInputEditText>(R.id.secondAnswer).text
                        .toString(),
                    requireView().findViewById<TextInputEditText>(R.id.thirdAnswer).text.toString()
                )
            )
        )
    }

    /**
     * Focus moves to the button and the keyboard is hidden before validation, so the keyboard is
     * down when the error snackbar or next step appears.
     */
    @OnClick(R.id.nextButton)
    fun onClickNext() {
        requireView().findViewById<StateButtonView>(R.id.nextButton).requestFocus()
        GarbevoUtil.hideSoftKeyboard(
            requireContext(), requireView().findViewById<View>(R.id.password)
        )
        if (isValid()) {
            // The analytics event is sent only for a valid submit. setUserData runs before
            // nextStep so the view model holds the user when the flow moves on.
            AETNA_REG_response(AetnaRegResponseIds.AREG_R_tela_submit).send()
            setUserData()
            nextStep()
        } else Snackbar.make(requireView(), R.string.aetna_registration_form_error,
            Snackbar.LENGTH_SHORT).show()
    }

    @OnFocusChange(R.id.username, R.id.password, R.id.firstAnswer, R.id.secondAnswer,
        R.id.thirdAnswer)
    /**
     * Clears a text field's error once it gains focus. Losing focus leaves the error in place;
     * errors are shown again by isValid.
     */
    fun onChangeFocusTextField(view: View, focused: Boolean) {
        if (focused) (view as? EditText)?.clearError()
    }

    /**
     * Shows the parent's loading state as a progress indicator on the next button and removes it
     * when loading ends.
     */
    override fun onLoading(loading: Boolean) {
        super.onLoading(loading)
        if (loading) requireView().findViewById<StateButtonView>(R.id.nextButton).showProgress()
        else requireView().findViewById<StateButtonView>(R.id.nextButton).hideProgress()
    }

}
