/*
 * Produces a ViewCustomizer from a ThemeManager and a Picasso image loader. Each is pulled from
 * its provider when get() runs and passed to GarbevoModule.provideViewCustomizer, and a null
 * result is refused.
 */
package com.garbevo.dagger;

import com.garbevo.features.custom_themes.ThemeManager;
import com.garbevo.features.custom_themes.view_customizer.ViewCustomizer;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarbevoModule_ProvideViewCustomizerFactory implements Factory<ViewCustomizer> {
  private final GarbevoModule module;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Providers are held, not resolved, so constructing this factory builds neither a ThemeManager
   * nor a Picasso instance.
   */
  public GarbevoModule_ProvideViewCustomizerFactory(GarbevoModule module, Provider<ThemeManager> themeManagerProvider, Provider<Picasso> picassoProvider) {  
    this.module = module;
    this.themeManagerProvider = themeManagerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ViewCustomizer get() {  
    // The ThemeManager is fetched before Picasso, matching the module method's parameter order. A
    // null result throws with the message below.
    return Preconditions.checkNotNull(
        module.provideViewCustomizer(themeManagerProvider.get(), picassoProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewCustomizer> create(GarbevoModule module, Provider<ThemeManager> themeManagerProvider, Provider<Picasso> picassoProvider) {  
    return new GarbevoModule_ProvideViewCustomizerFactory(module, themeManagerProvider, picassoProvider);
  }
}
