/*
 * Fills the dialogProvider and birthdayFormat fields of an ItemViewHolder from their providers.
 * Nothing here constructs the holder; the caller creates it and must pass it in before those
 * fields are used.
 */
package com.garbevo.features.partnerships.aetna.members;

import com.garbevo.widget.DialogProvider;

import dagger.MembersInjector;

import java.text.DateFormat;

import javax.inject.Provider;

public final class ItemViewHolder_MembersInjector implements MembersInjector<ItemViewHolder> {
  private final Provider<DialogProvider> dialogProvider;
  private final Provider<DateFormat> birthdayFormatProvider;

  public ItemViewHolder_MembersInjector(Provider<DialogProvider> dialogProvider, Provider<DateFormat> birthdayFormatProvider) {
    this.dialogProvider = dialogProvider;
    this.birthdayFormatProvider = birthdayFormatProvider;
  }

  public static MembersInjector<ItemViewHolder> create(Provider<DialogProvider> dialogProvider, Provider<DateFormat> birthdayFormatProvider) {
    return new ItemViewHolder_MembersInjector(dialogProvider, birthdayFormatProvider);
  }

  @Override
  public void injectMembers(ItemViewHolder instance) {
    // A null holder is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment means both fields must be visible from this package.
    instance.dialogProvider = dialogProvider.get();
    instance.birthdayFormat = birthdayFormatProvider.get();
  }
}
