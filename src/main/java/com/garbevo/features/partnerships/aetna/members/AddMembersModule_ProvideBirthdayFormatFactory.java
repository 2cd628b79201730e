/*
 * Supplies the birthday DateFormat by handing the provided Context to the module's
 * provideBirthdayFormat. Each get() fetches a Context and calls the module again, so no format
 * instance is cached here.
 */
package com.garbevo.features.partnerships.aetna.members;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

public final class AddMembersModule_ProvideBirthdayFormatFactory implements Factory<DateFormat> {
  private final AddMembersModule module;
  private final Provider<Context> contextProvider;

  public AddMembersModule_ProvideBirthdayFormatFactory(AddMembersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormat get() {
    // A null format from the module fails here with NullPointerException rather than reaching an
    // injected field.
    return Preconditions.checkNotNull(
            module.provideBirthdayFormat(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormat> create(AddMembersModule module, Provider<Context> contextProvider) {
    return new AddMembersModule_ProvideBirthdayFormatFactory(module, contextProvider);
  }
}
