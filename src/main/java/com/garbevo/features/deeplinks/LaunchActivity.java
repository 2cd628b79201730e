/*
 * Starts the app by first requiring the terms of use to be accepted. After that it either
 * dispatches an incoming view intent through the deeplink routes or moves on to onboarding or
 * MainActivity. Right after the terms are accepted, it waits for both a Branch session and a
 * Leanplum variables callback, each capped at initTimeoutSeconds and zipped into one result. A
 * non-empty Branch path is then fired back as an in-app deeplink. onStop sets exitApp so that the
 * next onStart finishes the activity, unless onNewIntent or onActivityResult clears it first.
 */
package com.garbevo.features.deeplinks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.airbnb.deeplinkdispatch.DeepLinkResult;
import com.garbevo.R;
import com.garbevo.activities.main.MainActivity;
import com.garbevo.features.home.onboarding.OnboardingActivity;
import com.garbevo.features.home.onboarding.OnboardingActivity.PostOnboardAction;
import com.garbevo.features.navigation.NavigationManager;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.temrs_of_use.TermsOfUseActivity;
import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import io.branch.referral.Branch;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Entry activity: makes sure the terms of use are accepted, dispatches deeplinks
 * and otherwise continues to onboarding or the main screen, optionally following
 * a Branch deeplink once Leanplum and Branch have synced or timed out.
 */
public class LaunchActivity extends AppCompatActivity {

    /**
     * Zip of the Leanplum and Branch waits; unsubscribed in onStop.
     */
    private Subscription subscription;
    /**
     * Created in handleFlowWithBranch; emits once when Leanplum reports its variables.
     */
    private PublishSubject<Long> leanplumSync;
    /**
     * Emits the Branch deeplink path, or an empty string on error, then completes.
     */
    private PublishSubject<String> branchSync;
    /**
     * Set in leanplumSyncObservable; while non-null it is registered with Leanplum in onResume and
     * removed in onPause.
     */
    private LeanplumVariableChangedListener leanplumSyncListener;

    /**
     * Set by a RESULT_OK from the terms screen and cleared by the next handleStartupFlow, which
     * then takes the Branch route.
     */
    private boolean justAcceptedTou = false;
    /**
     * Upper bound for each of the two waits; both timers start when the zip is subscribed.
     */
    private long initTimeoutSeconds = 3;
    /**
     * True after onStop or a declined terms or onboarding result; onStart then finishes instead of
     * running the flow again.
     */
    private boolean exitApp = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (exitApp) {
            finish();
        }
        else {
            // make sure user has agreed to the terms of service
            if (!AppSettings.getTouAccepted(this)) {
                Intent i = new Intent(this, TermsOfUseActivity.class);
                // This request is checked in onActivityResult. Declining the terms finishes the
                // activity.
                startActivityForResult(i, NavigationManager.REQUEST_CODE_TERMS_OF_USE);
            }
            else {
                handleStartupFlow();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (leanplumSyncListener != null) {
            Leanplum.addVariablesChangedHandler(leanplumSyncListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (leanplumSyncListener != null) {
            Leanplum.removeVariablesChangedHandler(leanplumSyncListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends a pending wait so its callbacks no longer start an activity once the screen is
        // stopped.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        exitApp = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent means the activity is in use again, so the exit mark from onStop is
        // dropped; non-view intents are only stored.
        exitApp = false;
        setIntent(intent);
        if (looksLikeDeeplink(intent)) {
            handleDeeplink();
        }
    }

    private boolean looksLikeDeeplink(Intent deepLinkIntent) {
        // Only the action is tested; whether the data URI matches a route is left to the
        // dispatcher.
        return deepLinkIntent != null
                && Intent.ACTION_VIEW.equalsIgnoreCase(deepLinkIntent.getAction());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result re-arms the activity; the branches below set exitApp again when a
        // screen was declined.
        exitApp = false;
        if (requestCode == NavigationManager.REQUEST_CODE_TERMS_OF_USE) {
            if (resultCode != Activity.RESULT_OK) {
                exitApp = true;
                finish();
            }
            else {
                justAcceptedTou = true;
            }
        }

        if (requestCode == NavigationManager.REQUEST_CODE_ONBOARDING) {
            if (resultCode != Activity.RESULT_OK) {
                // Only marks the exit; finishing is left to onStart's exitApp check.
                exitApp = true;
            }
            else {
                // The onboarding result picks where MainActivity opens; any other action starts
                // nothing here.
                PostOnboardAction action = OnboardingActivity.getPostOnboardAction(data);
                switch (action) {
                    case SHOW_PROFILE:
                        Intent i = new Intent(this, MainActivity.class);
                        i.putExtra("MainActivity.show.profile", OnboardingActivity.getProfileId(data));
                        // Entry ids are forwarded only when onboarding returned some.
                        if (OnboardingActivity.hasEntryIds(data)) {
                            i.putExtra("MainActivity.entry.id", OnboardingActivity.getEntryIds(data));
                        }

                        startActivity(i);
                        // Passing 0, 0 turns off the enter and exit animations for this switch.
                        overridePendingTransition(0, 0);
                        break;

                    case ADD_MANUAL_TEMP:
                        i = new Intent(this, MainActivity.class);
                        i.putExtra("MainActivity.show.AddEditHealthActivity", OnboardingActivity.getProfileId(data));

                        startActivity(i);
                        overridePendingTransition(0, 0);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private void handleStartupFlow() {
        Intent startIntent = getIntent();
        if (startIntent == null) {
            // kinda weird, so bail
            return;
        }
        boolean looksLikeDeeplink = looksLikeDeeplink(startIntent);

        // Both non-dispatch paths run 300 ms later through a Handler on the current thread; after
        // accepting the terms the Branch route is taken even without a view intent.
        if (justAcceptedTou) {
            justAcceptedTou = false;
            // watch branch sdk to finish before we go forward
            new Handler().postDelayed(() -> LaunchActivity.this.handleFlowWithBranch(), 300);
        }
        else if (!looksLikeDeeplink) {
            // not a deeplink, no need to wait for branch
            new Handler().postDelayed(() -> LaunchActivity.this.continueStart(), 300);
        }
        else {
            // View intents are dispatched at once, with no wait.
            handleDeeplink();
        }
    }

    private void handleDeeplink() {
        // DeepLinkDelegate reads the current intent's URI and starts the Intent built by the
        // matching @AppDeeplink method of DeeplinkDispatcher.
        DeepLinkResult result =
                new DeepLinkDelegate(new AppDeeplinkModuleLoader())
                        .dispatchFrom(this);

        if (result.isSuccessful()) {
            // Clearing the intent makes a later handleStartupFlow return early, so the same link
            // is not dispatched again; a failed dispatch leaves the intent in place.
            setIntent(null);
        }
    }

    private void handleFlowWithBranch() {
        leanplumSync = PublishSubject.create();
        branchSync = PublishSubject.create();
        // zip waits for one item from each side and passes on only the Branch path; a Leanplum
        // timeout emits 0 from the timer, a Branch timeout emits an empty string.
        subscription =
                Observable.zip(
                        leanplumSyncObservable(),
                        branchSyncObservable(),
                        (leanplumResult, branchPath) -> branchPath)
                        .subscribe(branchPath -> {
                                    Timber.d("both Leanplum and Branch tasks complete. Going forward with branch deeplink [%s]", branchPath);
                                    // An empty path, from a timeout, an error or a session without
                                    // one, means there is no Branch link, so the normal start
                                    // runs.
                                    if (branchPath == null || branchPath.isEmpty()) {
                                        continueStart();
                                    }
                                    else {
                                        // Branch supplies host and path without a scheme, e.g.
                                        // "app.health-vendor.example/settings".
                                        Uri branchDeeplink = Uri.parse("healthapp://" + branchPath);
                                        DeeplinkDispatcher.fireInAppDeeplink(LaunchActivity.this, branchDeeplink);
                                    }
                                },
                                error -> {
                                    Timber.e(error, "Failed to sync with leanplum or branch");
                                    continueStart();
                                });

        // Branch is started only after subscribing, since a PublishSubject drops items emitted
        // before anyone listens.
        kickOffBranch();
    }

    private void continueStart() {
        // Onboarding is started for a result so onActivityResult can route to the profile or
        // manual-temperature screen.
        if (!AppSettings.getOnboardingComplete(this)) {
            Intent i = new Intent(this, OnboardingActivity.class);
            startActivityForResult(i, NavigationManager.REQUEST_CODE_ONBOARDING);
            overridePendingTransition(0, 0);
        }
        else {
            Intent i = new Intent(this, MainActivity.class);
            // The launch intent's action and extras are forwarded only for actions MainActivity
            // reports as supported; otherwise it opens plain.
            if (MainActivity.isSupportedAction(getIntent())) {
                i.setAction(getIntent().getAction());
                i.putExtras(getIntent());
            }

            startActivity(i);
            overridePendingTransition(0, 0);
        }
    }

    private Observable<Long> leanplumSyncObservable() {
        leanplumSyncListener = new LeanplumVariableChangedListener();
        // amb keeps whichever source emits first: the Leanplum callback, or the timer, which emits
        // 0 after initTimeoutSeconds (3 by default).
        return Observable.amb(leanplumSync, Observable.timer(initTimeoutSeconds, TimeUnit.SECONDS));
    }

    private Observable<String> branchSyncObservable() {
        // Same race for Branch; if Branch is slower than the timeout, the delayed empty string
        // wins and is treated as no path.
        return Observable.amb(branchSync, Observable.just("").delay(initTimeoutSeconds, TimeUnit.SECONDS));
    }

    private void kickOffBranch() {
        Branch.getInstance().initSession((referringParams, error) -> {
            String deeplinkPath = "";
            if (error == null) {
                // A missing key yields an empty string, the same outcome as an error.
                deeplinkPath = referringParams.optString("$deeplink_path", "");

            } else {
                Timber.e("BRANCH SDK ERROR: %s", error.getMessage());
            }
            branchSync.onNext(deeplinkPath);
            // Completing after the single item lets amb and zip finish.
            branchSync.onCompleted();

        }, getIntent().getData(), this);
    }

    private class LeanplumVariableChangedListener extends VariablesChangedCallback {
        @Override
        public void variablesChanged() {
            // Removing itself makes this a one-shot signal, so only the first change is reported.
            Leanplum.removeVariablesChangedHandler(this);
            // leanplumSync stays null until handleFlowWithBranch has run.
            if (leanplumSync != null) {
                leanplumSync.onNext(0L);
                leanplumSync.onCompleted();
            }
        }
    }
}
