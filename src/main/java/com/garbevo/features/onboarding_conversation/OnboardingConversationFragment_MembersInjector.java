/*
 * Fills the four @Inject fields of OnboardingConversationFragment from Dagger Providers.
 * injectMembers copies one get() from each provider into the matching package-visible field, and
 * the static inject methods set a single field each. Whether a get() returns a new or a shared
 * instance depends on how each provider is bound.
 */
package com.garbevo.features.onboarding_conversation;

import com.garbevo.data.DataStore;
import com.garbevo.features.onboarding_conversation.model.ConversationHandler;
import com.garbevo.features.onboarding_conversation.model.ConversationViewModel;
import com.garbevo.features.user_profiles.ProfileIconRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingConversationFragment_MembersInjector
        implements MembersInjector<OnboardingConversationFragment> {
  private final Provider<ConversationViewModel> viewModelProvider;

  private final Provider<ConversationHandler> handlerProvider;

  private final Provider<ProfileIconRepository> profileIconsProvider;

  private final Provider<DataStore> dataStoreProvider;

  public OnboardingConversationFragment_MembersInjector(
      Provider<ConversationViewModel> viewModelProvider,
      Provider<ConversationHandler> handlerProvider,
      Provider<ProfileIconRepository> profileIconsProvider,
      Provider<DataStore> dataStoreProvider) {  
    this.viewModelProvider = viewModelProvider;
    this.handlerProvider = handlerProvider;
    this.profileIconsProvider = profileIconsProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<OnboardingConversationFragment> create(
      Provider<ConversationViewModel> viewModelProvider,
      Provider<ConversationHandler> handlerProvider,
      Provider<ProfileIconRepository> profileIconsProvider,
      Provider<DataStore> dataStoreProvider) {  
    return new OnboardingConversationFragment_MembersInjector(viewModelProvider, handlerProvider, profileIconsProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(OnboardingConversationFragment instance) {
    // A null target is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order viewModel, handler, profileIcons, dataStore; the fragment's
    // onCreate calls handler.bind() only after this returns.
    instance.viewModel = viewModelProvider.get();
    instance.handler = handlerProvider.get();
    instance.profileIcons = profileIconsProvider.get();
    instance.dataStore = dataStoreProvider.get();
  }

  /**
   * Each static variant sets one field from its provider, leaving the other fields as they were.
   */
  public static void injectViewModel(
      OnboardingConversationFragment instance,
      Provider<ConversationViewModel> viewModelProvider) {
    instance.viewModel = viewModelProvider.get();
  }

  public static void injectHandler(
      OnboardingConversationFragment instance,
      Provider<ConversationHandler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }

  public static void injectProfileIcons(
      OnboardingConversationFragment instance,
      Provider<ProfileIconRepository> profileIconsProvider) {
    instance.profileIcons = profileIconsProvider.get();
  }

  public static void injectDataStore(
      OnboardingConversationFragment instance,
      Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }
}
