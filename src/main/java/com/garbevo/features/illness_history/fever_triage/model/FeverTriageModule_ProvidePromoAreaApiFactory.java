/*
 * Supplies a PromoAreaApi by taking a PromoAreaApiImpl from its provider and handing it to the
 * module's providePromoAreaApi method. The module instance is kept as given, and get calls that
 * method every time it runs.
 */
package com.garbevo.features.illness_history.fever_triage.model;

import com.garbevo.features.illness_history.model.PromoAreaApi;
import com.garbevo.features.illness_history.model.PromoAreaApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeverTriageModule_ProvidePromoAreaApiFactory implements Factory<PromoAreaApi> {
  private final FeverTriageModule module;

  private final Provider<PromoAreaApiImpl> implProvider;

  public FeverTriageModule_ProvidePromoAreaApiFactory(FeverTriageModule module,
      Provider<PromoAreaApiImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public PromoAreaApi get() {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(
        module.providePromoAreaApi(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PromoAreaApi> create(FeverTriageModule module,
      Provider<PromoAreaApiImpl> implProvider) {
    return new FeverTriageModule_ProvidePromoAreaApiFactory(module, implProvider);
  }
}
