/*
 * Provides the fever guidance manager observable. Each get resolves the application from its
 * provider and hands it to the module, which returns the application's own observable. A null
 * observable is rejected with a NullPointerException, so the application must always supply one.
 * create pairs a module with the application provider.
 */
package com.garbevo.features.illness_history.model;

import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.fever_guidance.FeverGuidanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class IllnessHistoryModule_ProvideFeverGuidanceManagerObservableFactory
    implements Factory<Observable<FeverGuidanceManager>> {
  private final IllnessHistoryModule module;

  private final Provider<GarbevoApplication> appProvider;

  public IllnessHistoryModule_ProvideFeverGuidanceManagerObservableFactory(
      IllnessHistoryModule module, Provider<GarbevoApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Observable<FeverGuidanceManager> get() {
    return Preconditions.checkNotNull(
        module.provideFeverGuidanceManagerObservable(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Observable<FeverGuidanceManager>> create(
      IllnessHistoryModule module, Provider<GarbevoApplication> appProvider) {
    return new IllnessHistoryModule_ProvideFeverGuidanceManagerObservableFactory(module, appProvider);
  }
}
