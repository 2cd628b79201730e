/*
 * Gives an ItemViewHolder its dialogProvider and its birthdayFormat DateFormat, drawn from two
 * providers fixed at construction or through create. injectMembers throws NullPointerException for
 * a null holder and otherwise assigns both fields directly from get(), so they must stay
 * package-visible.
 */
package com.garbevo.features.group.join_flow.model;

import com.garbevo.widget.DialogProvider;

import dagger.MembersInjector;

import java.text.DateFormat;

import javax.inject.Provider;

public final class ItemViewHolder_MembersInjector implements MembersInjector<ItemViewHolder> {
  /**
   * Despite its name, this field is a Provider of DialogProvider; its get() yields the
   * DialogProvider placed on the holder.
   */
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<DateFormat> birthdayFormatProvider;

  public ItemViewHolder_MembersInjector(
      Provider<DialogProvider> dialogProvider, Provider<DateFormat> birthdayFormatProvider) {
    this.dialogProvider = dialogProvider;
    this.birthdayFormatProvider = birthdayFormatProvider;
  }

  public static MembersInjector<ItemViewHolder> create(
      Provider<DialogProvider> dialogProvider, Provider<DateFormat> birthdayFormatProvider) {
    return new ItemViewHolder_MembersInjector(dialogProvider, birthdayFormatProvider);
  }

  @Override
  public void injectMembers(ItemViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogProvider = dialogProvider.get();
    instance.birthdayFormat = birthdayFormatProvider.get();
  }
}
