/*
 * Builds a CareCenterViewModelFactory from four dependencies. create or the constructor only
 * stores the providers. Each get() call then takes one value from every provider and passes them
 * to a new CareCenterViewModelFactory in constructor-argument order.
 */
package com.garbevo.features.urgent_care.model;

import com.garbevo.server_api.places.GooglePlacesApi;
import com.garbevo.server_api.places.PlacesApi;
import com.garbevo.utils.location.LocationLive;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CareCenterViewModelFactory_Factory implements Factory<CareCenterViewModelFactory> {
  private final Provider<CareCenterSearchInteractor> interactorProvider;

  private final Provider<LocationLive> phoneLocationLiveProvider;

  private final Provider<PlacesApi> placesApiProvider;

  private final Provider<GooglePlacesApi> googlePlacesApiProvider;

  public CareCenterViewModelFactory_Factory(
      Provider<CareCenterSearchInteractor> interactorProvider,
      Provider<LocationLive> phoneLocationLiveProvider,
      Provider<PlacesApi> placesApiProvider,
      Provider<GooglePlacesApi> googlePlacesApiProvider) {
    this.interactorProvider = interactorProvider;
    this.phoneLocationLiveProvider = phoneLocationLiveProvider;
    this.placesApiProvider = placesApiProvider;
    this.googlePlacesApiProvider = googlePlacesApiProvider;
  }

  /**
   * Returns a new factory on every call with no caching here, so any sharing depends on scoping
   * outside this class. The providers are called in argument order: interactor, phone location,
   * places API, then googlePlacesApiProvider, which matters if one of them has side effects.
   */
  @Override
  public CareCenterViewModelFactory get() {
    return new CareCenterViewModelFactory(
        interactorProvider.get(),
        phoneLocationLiveProvider.get(),
        placesApiProvider.get(),
        googlePlacesApiProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns the Factory interface type, so callers
   * depend only on that interface.
   */
  public static Factory<CareCenterViewModelFactory> create(
      Provider<CareCenterSearchInteractor> interactorProvider,
      Provider<LocationLive> phoneLocationLiveProvider,
      Provider<PlacesApi> placesApiProvider,
      Provider<GooglePlacesApi> googlePlacesApiProvider) {
    return new CareCenterViewModelFactory_Factory(
        interactorProvider,
        phoneLocationLiveProvider,
        placesApiProvider,
        googlePlacesApiProvider);
  }
}
