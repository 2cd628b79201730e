/*
 * Sets the fragment's injected OrderInteractor field from a provider. Each injectMembers call asks
 * the provider again, so whether fragments share one interactor depends on that provider.
 */
package com.garbevo.features.thermometer.stick.calibration.order_adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalibrationOrderAdapterFragment_MembersInjector implements MembersInjector<CalibrationOrderAdapterFragment> {
  private final Provider<OrderInteractor> mOrderInteractorProvider;

  public CalibrationOrderAdapterFragment_MembersInjector(Provider<OrderInteractor> mOrderInteractorProvider) {  
    this.mOrderInteractorProvider = mOrderInteractorProvider;
  }

  public static MembersInjector<CalibrationOrderAdapterFragment> create(Provider<OrderInteractor> mOrderInteractorProvider) {  
      return new CalibrationOrderAdapterFragment_MembersInjector(mOrderInteractorProvider);
  }

  @Override
  public void injectMembers(CalibrationOrderAdapterFragment instance) {  
    // Rejects a null target before its field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOrderInteractor = mOrderInteractorProvider.get();
  }
  
  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectMOrderInteractor(CalibrationOrderAdapterFragment instance, Provider<OrderInteractor> mOrderInteractorProvider) {
    instance.mOrderInteractor = mOrderInteractorProvider.get();
  }
}
