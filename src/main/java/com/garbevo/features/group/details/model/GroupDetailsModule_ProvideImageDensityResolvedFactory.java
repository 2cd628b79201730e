/*
 * Builds an ImageDensityResolver on request by fetching a Context from the provider and passing it
 * to the module, which constructs a new resolver. The factory keeps no instance, so each call
 * yields a new resolver.
 */
package com.garbevo.features.group.details.model;

import android.content.Context;

import com.garbevo.features.custom_themes.ImageDensityResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupDetailsModule_ProvideImageDensityResolvedFactory implements Factory<ImageDensityResolver> {
  private final GroupDetailsModule module;
  private final Provider<Context> contextProvider;

  public GroupDetailsModule_ProvideImageDensityResolvedFactory(
      GroupDetailsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageDensityResolver get() {
    // Context is fetched on every call, and a null resolver is rejected because the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideImageDensityResolved(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; neither argument is checked.
   */
  public static Factory<ImageDensityResolver> create(
      GroupDetailsModule module, Provider<Context> contextProvider) {
    return new GroupDetailsModule_ProvideImageDensityResolvedFactory(module, contextProvider);
  }
}
