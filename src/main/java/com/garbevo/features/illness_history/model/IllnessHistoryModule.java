/*
 * Supplies the illness history scope with two per-screen values fixed at construction, the profile
 * id and the fetch limit. It also supplies values read from resources and the application: the
 * typing timeout bounds, a long date format in the default locale, the fever guidance manager
 * observable and the shared account settings. Here the view model interface is bound to its
 * implementation.
 */
package com.garbevo.features.illness_history.model;

import android.content.Context;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.features.fever_guidance.FeverGuidanceManager;

import dagger.Module;
import dagger.Provides;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Named;

import rx.Observable;

@Module
public class IllnessHistoryModule {

    private final long profileId;

    private final int fetchLimit;

    public IllnessHistoryModule(long profileId, int fetchLimit) {
        this.profileId = profileId;
        this.fetchLimit = fetchLimit;
    }

    @Provides
    @Named(IllnessHistoryViewModel.PROFILE_ID)
    public long provideUserProfileId() {
        return profileId;
    }

    @Provides
    @Named("conversation_typing_timeout_min")
    public int provideConversationTypingTimeoutMin(Context context) {
        return context.getResources().getInteger(R.integer.conversation_model_typing_timeout_min);
    }

    @Provides
    @Named("conversation_typing_timeout_max")
    public int provideConversationTypingTimeoutMax(Context context) {
        return context.getResources().getInteger(R.integer.conversation_model_typing_timeout_max);
    }

    /**
     * This int is provided without a qualifier, so a plain int requested in this graph receives
     * the fetch limit; the timeout ints are told apart only by their names.
     */
    @Provides
    public int provideFetchLimit() {
        return fetchLimit;
    }

    @Provides
    public Observable<FeverGuidanceManager> provideFeverGuidanceManagerObservable(GarbevoApplication app) {
        return app.getFeverGuidanceManagerObservable();
    }

    @Provides
    @Named(IllnessHistoryViewModel.DATE_FORMAT_LONG_KEY)
    public DateFormat provideIllnessHistoryLongDateFormat(Context context) {
        // Each call builds a new format from the pattern string in resources and the default
        // locale at the time of the call.
        return new SimpleDateFormat(
                context.getString(R.string.illness_history_before_yesterday_format_long),
                Locale.getDefault());
    }

    @Provides
    public AccountSettings provideAccountSettings() {
        return AccountSettings.getSharedInstance();
    }

    @Provides
    public IllnessHistoryViewModel provideIllnessHistoryViewModel(IllnessHistoryViewModelImpl impl) {
        return impl;
    }
}
