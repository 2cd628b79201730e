/*
 * Dagger bindings for the add-members screen: the view model interface maps to its implementation,
 * DialogProvider maps to a singleton implementation, and a singleton birthday DateFormat is
 * provided.
 */
package com.garbevo.features.partnerships.aetna.members

import android.content.Context
import com.garbevo.widget.DialogProvider
import com.garbevo.widget.DialogProviderImpl
import dagger.Module
import dagger.Provides
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Named
import javax.inject.Singleton

@Module
class AddMembersModule {

    @Provides
    fun provideAddMembersViewModel(viewModelImpl: AddMembersViewModelImpl): AddMembersViewModel {
        return viewModelImpl
    }

    @Provides @Named("birthday_format") @Singleton
    fun provideBirthdayFormat(context: Context): DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    @Provides @Singleton
    fun provideDialogProvider(impl: DialogProviderImpl): DialogProvider {
        return impl
    }
}
