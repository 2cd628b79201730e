/*
 * Collects a user's name and email, validates both as the user types, and on submit sends them to
 * analytics and closes. Each text change cancels that field's pending validation Runnable, stores
 * the latest text in it and reposts it on a Handler. The first validation of each field waits 500
 * ms after the last keystroke; later ones are posted with no delay. Each Runnable records its
 * field's validity and shows or clears an error, and the submit button is enabled only while both
 * fields are valid.
 */
package com.garbevo.features.email_capture;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.UserAttributes;
import com.garbevo.base.GarbevoActivity;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.support.SupportSDK;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.utils.KAttributeAnalytics;
import com.garbevo.utils.UIStyler;

import java.util.Map;

import javax.inject.Inject;

public class EmailCaptureActivity extends GarbevoActivity {
    /**
     * Letter or digit runs joined by single spaces, underscores or hyphens: "ab cd-ef" passes,
     * while an empty name, a leading or doubled space, or accented letters fail.
     */
    private static final String VALID_NAME_REGEX = "^[A-Za-z0-9]+(?:[ _-][A-Za-z0-9]+)*$";
    private static final int TEXT_VALIDATION_DELAY = 500; // delay in ms

    @Inject
    SupportSDK supportSdk;

    @BindView(R.id.email_capture__name_input_layout)
    TextInputLayout nameInputLayout;
    @BindView(R.id.email_capture__email_input_layout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.email_capture__name_field)
    EditText nameField;
    @BindView(R.id.email_capture__email_field)
    EditText emailField;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.email_capture_root)
    ViewGroup rootView;

    /**
     * Stays true until the field's first validation has run; after that, edits validate with no
     * delay.
     */
    private boolean isNameValidationDelayed = true;
    private boolean isEmailValidationDelayed = true;
    private boolean isNameValid = false;
    private boolean isEmailValid = false;
    /**
     * Created during construction, so it posts to the thread that built the activity; both
     * Runnables are reused across edits.
     */
    private Handler textValidationHandler = new Handler();
    private ValidateNameRunnable validateNameRunnable = new ValidateNameRunnable();
    private ValidateEmailRunnable validateEmailRunnable = new ValidateEmailRunnable();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks views up in the inflated
        // layout, and the font pass needs the bound rootView.
        GarbevoApplication.get(this).graph().inject(this);
        setContentView(R.layout.activity_email_capture);
        ButterKnife.bind(this);
        UIStyler.applyCustomFont(rootView);

        Kevent.builder()
                .setName("EMAIL_email_capture_screen")
                .setType(KeventType.Screen)
                .setParams(getEventAttributes())
                .build()
                .send();
    }

    private Map<String, Object> getEventAttributes() {
        // A fresh map on each call, so the screen and submit events each get their own copy of the
        // same attributes.
        ArrayMap<String, Object> eventAttrs = new ArrayMap<>(1);
        // add event params here (optional)

        eventAttrs.put("email_test", "warranty");

        return eventAttrs;
    }

    @OnTextChanged(value = R.id.email_capture__name_field, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNameTextChanged(Editable nameTextView) {

        // Removing the pending run before reposting debounces typing: typing a letter every 200 ms
        // validates only once, 500 ms after the last letter.
        textValidationHandler.removeCallbacks(validateNameRunnable);
        validateNameRunnable.setName(nameTextView.toString());
        // A zero delay still posts, so validation runs after the current text event finishes.
        textValidationHandler.postDelayed(validateNameRunnable, isNameValidationDelayed ? TEXT_VALIDATION_DELAY : 0);
    }

    @OnTextChanged(value = R.id.email_capture__email_field, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEmailTextChanged(Editable emailTextView) {

        // validate after delay to allow finish writing the email
        textValidationHandler.removeCallbacks(validateEmailRunnable);
        validateEmailRunnable.setEmail(emailTextView.toString());
        textValidationHandler.postDelayed(validateEmailRunnable, isEmailValidationDelayed ? TEXT_VALIDATION_DELAY : 0);
    }

    @OnClick(R.id.email_capture__enter_details)
    public void onDetailsClicked() {
        // Opens a help article through the support SDK by its numeric id.
        supportSdk.showHelpArticle(this, 209764933L);
    }

    @OnClick(R.id.submit_button)
    public void onSubmit(View view) {
        String name = nameField.getText().toString();
        // Limit 2 splits at the first space only: "ab cd ef" gives first name "ab" and last name
        // "cd ef"; a name with no space yields one element, so no last name is set.
        String[] names = name.split(" ", 2);

        //log fields
        KAttributeAnalytics.setEmail(emailField.getText().toString());

        UserAttributes userAttributes = new UserAttributes();
        // ONLY LETTERS, numbers, spaces, hyphens, and underscores are allowed for first/last name.
        userAttributes.firstName(names[0].trim());
        if (names.length > 1) {
            userAttributes.lastName(names[1].trim());
        }
        userAttributes.send();

        Kevent.builder()
                .setName("EMAIL_email_capture_submit_pressed")
                .setType(KeventType.Other)
                .setParams(getEventAttributes())
                .build()
                .send();

        // Closes the screen after both analytics sends have been started.
        finish();
    }

    private synchronized void updateSubmitButtonState() {
        // Called from both Runnables after each validation, so the button reflects the latest
        // result of both fields.
        submitButton.setEnabled(isInputFieldsValid());
    }

    private boolean isInputFieldsValid() {
        return isNameValid && isEmailValid;
    }

    private class ValidateNameRunnable implements Runnable {
        private String name;

        @Override
        public void run() {
            // name is set in afterNameTextChanged before every post, so it is non-null here.
            if (name.matches(VALID_NAME_REGEX)) {
                nameInputLayout.setError(null);
                // Disabling the error also hides the space the layout reserves for error text.
                nameInputLayout.setErrorEnabled(false);
                isNameValid = true;
                updateSubmitButtonState();
            } else {
                nameInputLayout.setError(getString(R.string.group_enter_first_last_name));
                isNameValid = false;
                updateSubmitButtonState();
            }
            // From now on, name edits validate without the 500 ms wait.
            isNameValidationDelayed = false;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    private class ValidateEmailRunnable implements Runnable {
        private String email;

        @Override
        public void run() {
            // Uses Android's built-in email address pattern; the whole string must match.
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                emailInputLayout.setError(null);
                emailInputLayout.setErrorEnabled(false);
                isEmailValid = true;
                updateSubmitButtonState();
            } else {
                emailInputLayout.setError(getString(R.string.group_enter_valid_email));
                isEmailValid = false;
                updateSubmitButtonState();
            }
            // From now on, email edits validate without the 500 ms wait.
            isEmailValidationDelayed = false;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
