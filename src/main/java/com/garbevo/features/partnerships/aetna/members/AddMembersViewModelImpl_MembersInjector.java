/*
 * Sets the two injected fields of AddMembersViewModelImpl, the birthday DateFormat and the
 * DataStore, from their providers. AddMembersViewModelImpl_Factory takes an injector of this type
 * and applies it right after construction, so the fields are filled before the factory returns.
 */
package com.garbevo.features.partnerships.aetna.members;

import com.garbevo.data.DataStore;

import dagger.MembersInjector;

import java.text.DateFormat;

import javax.inject.Provider;

public final class AddMembersViewModelImpl_MembersInjector implements MembersInjector<AddMembersViewModelImpl> {
  private final Provider<DateFormat> mBirthdayFormatProvider;
  private final Provider<DataStore> mDataStoreProvider;

  public AddMembersViewModelImpl_MembersInjector(Provider<DateFormat> mBirthdayFormatProvider, Provider<DataStore> mDataStoreProvider) {
    this.mBirthdayFormatProvider = mBirthdayFormatProvider;
    this.mDataStoreProvider = mDataStoreProvider;
  }

  public static MembersInjector<AddMembersViewModelImpl> create(Provider<DateFormat> mBirthdayFormatProvider, Provider<DataStore> mDataStoreProvider) {
    return new AddMembersViewModelImpl_MembersInjector(mBirthdayFormatProvider, mDataStoreProvider);
  }

  @Override
  public void injectMembers(AddMembersViewModelImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call, in this order; the fields are assigned directly, so
    // they must not be private in the view model.
    instance.mBirthdayFormat = mBirthdayFormatProvider.get();
    instance.mDataStore = mDataStoreProvider.get();
  }
}
