/*
 * Assembles an UpdateManager from three inputs: a Gson instance, an S3LoaderApi and
 * SharedPreferences. Each is taken from its own provider inside get() and passed to
 * GarbevoModule.provideUpdateManager in that fixed order, which must match the module method's
 * parameter list. The result is null-checked before injection.
 */
package com.garbevo.dagger;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garbevo.features.forced_upgrade.UpdateManager;
import com.garbevo.server_api.s3_file_loader.S3LoaderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideUpdateManagerFactory implements Factory<UpdateManager> {
  private final GarbevoModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<S3LoaderApi> apiProvider;

  private final Provider<SharedPreferences> prefsProvider;

  /**
   * The constructor only stores the providers and calls none of them, so creating the factory
   * builds no Gson, API client or preferences.
   */
  public GarbevoModule_ProvideUpdateManagerFactory(GarbevoModule module, Provider<Gson> gsonProvider, Provider<S3LoaderApi> apiProvider, Provider<SharedPreferences> prefsProvider) {  
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UpdateManager get() {  
    // Arguments are evaluated left to right, so the Gson provider runs first and the preferences
    // provider last. A failure in any of them aborts the call before the module method runs.
    return Preconditions.checkNotNull(
        module.provideUpdateManager(gsonProvider.get(), apiProvider.get(), prefsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateManager> create(GarbevoModule module, Provider<Gson> gsonProvider, Provider<S3LoaderApi> apiProvider, Provider<SharedPreferences> prefsProvider) {  
    return new GarbevoModule_ProvideUpdateManagerFactory(module, gsonProvider, apiProvider, prefsProvider);
  }
}
