/*
 * Dagger module binding the reminder scheduler and view model interfaces to their injected
 * implementations.
 */
package com.garbevo.features.illness_history.fever_triage.model

import dagger.Module
import dagger.Provides

@Module
class RemindersModule {

    @Provides
    fun provideReminderScheduler(impl: ReminderSchedulerImpl): ReminderScheduler {
        return impl
    }

    @Provides
    fun provideFeverTriageViewModel(impl: RemindersViewModelImpl): RemindersViewModel {
        return impl
    }
}
