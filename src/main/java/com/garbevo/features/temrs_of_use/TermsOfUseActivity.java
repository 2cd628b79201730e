package com.garbevo.features.temrs_of_use;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garbevo.R;
import com.garbevo.analytics.sdk.generated.LAUN_agree_to_terms_screen;
import com.garbevo.features.policy.AcceptTermsWebViewFragment;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.support.SupportSDK;

/**
 * Shows the bundled terms of use with accept and decline buttons. Accepting stores it and returns
 * RESULT_OK; declining, or leaving with back, returns RESULT_CANCELED.
 */
public class TermsOfUseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use);

        // After a restore the fragment manager brings the page back by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, AcceptTermsWebViewFragment.newInstance(SupportSDK.TERMS_URL))
                    .commit();
            new LAUN_agree_to_terms_screen().send();
        }

        findViewById(R.id.terms_accept).setOnClickListener(v -> {
            AppSettings.setTouAccepted(this, true);
            setResult(Activity.RESULT_OK);
            finish();
        });
        findViewById(R.id.terms_decline).setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }
}
