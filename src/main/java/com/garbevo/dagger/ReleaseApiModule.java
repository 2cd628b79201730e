/*
 * Configures the release network layer. It fixes base URLs for the main, care, accounts and Google
 * Places services and builds one Retrofit RestAdapter per backend. Each adapter pairs a qualified
 * Endpoint and Client with an unqualified Converter and RequestInterceptor, and every adapter has
 * logging switched off. Every binding is a singleton, so each adapter is built once per component.
 * The clients, converter, interceptor and the Surveygizmo and S3 endpoints are not bound here and
 * must be bound elsewhere in the component.
 */
package com.garbevo.dagger;

import com.garbevo.dagger.Qualifiers.GooglePlacesAdapter;
import com.garbevo.dagger.Qualifiers.GooglePlacesClient;
import com.garbevo.dagger.Qualifiers.GooglePlacesEndpoint;
import com.garbevo.dagger.Qualifiers.GarbevoAccountsClient;
import com.garbevo.dagger.Qualifiers.GarbevoAccountsEndpoint;
import com.garbevo.dagger.Qualifiers.GarbevoAccountsRestAdapter;
import com.garbevo.dagger.Qualifiers.GarbevoCareEndpoint;
import com.garbevo.dagger.Qualifiers.GarbevoCareHttpClient;
import com.garbevo.dagger.Qualifiers.GarbevoCareRestAdapter;
import com.garbevo.dagger.Qualifiers.GarbevoEndpoint;
import com.garbevo.dagger.Qualifiers.GarbevoGroupsHttpClient;
import com.garbevo.dagger.Qualifiers.GarbevoGroupsRestAdapter;
import com.garbevo.dagger.Qualifiers.GarbevoHttpClient;
import com.garbevo.dagger.Qualifiers.GarbevoRestAdapter;
import com.garbevo.dagger.Qualifiers.S3bucketEndpoint;
import com.garbevo.dagger.Qualifiers.S3bucketRestAdapter;
import com.garbevo.dagger.Qualifiers.SurveygizmoEndpoint;
import com.garbevo.dagger.Qualifiers.SurveygizmoRestAdapter;
import com.garbevo.dagger.Qualifiers.WebHttpClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Including ApiModule means any component that installs this module also receives ApiModule's
 * bindings.
 */
@Module(includes = ApiModule.class)
public class ReleaseApiModule {

    /**
     * A fixed endpoint keeps one URL for the app's lifetime; the second argument is only the
     * endpoint's name. Each base URL is first passed through ApiModule.endpointUrl.
     */
    @Provides @Singleton @GarbevoEndpoint
    Endpoint provideEndpoint() {
        return Endpoints.newFixedEndpoint(ApiModule.endpointUrl("https://api.thermo-health.example"), "Production");
    }

    @Provides @Singleton @GarbevoCareEndpoint
    Endpoint provideGarbevoCareEndpoint() {
        return Endpoints.newFixedEndpoint(ApiModule.endpointUrl("https://care.thermo-health.example"), "Production");
    }

    @Provides @Singleton @GarbevoAccountsEndpoint
    Endpoint provideAccountsEndpoint() {
        return Endpoints.newFixedEndpoint(ApiModule.endpointUrl("https://accounts.thermo-health.example"), "Production");
    }

    /**
     * Google Places goes through the same endpointUrl helper as the app's own services.
     */
    @Provides @Singleton @GooglePlacesEndpoint
    Endpoint provideGooglePlacesEndpoint() {
        return Endpoints.newFixedEndpoint(ApiModule.endpointUrl("https://maps.googleapis.com"), "Production");
    }

    /**
     * LogLevel.NONE means Retrofit logs neither requests nor responses for this adapter.
     */
    @Provides @Singleton @GarbevoRestAdapter
    RestAdapter provideGarbevoRestAdapter(@GarbevoEndpoint Endpoint endpoint,
                                        @GarbevoHttpClient Client client,
                                        Converter converter,
                                        RequestInterceptor requestInterceptor) {
        // The converter and interceptor are unqualified, so every adapter in this module receives
        // the same bindings for them. Only the endpoint and client differ between adapters.
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(endpoint)
                .setConverter(converter)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(LogLevel.NONE)
                .build();
    }

    /**
     * The care adapter gets its own endpoint and client but is otherwise configured exactly like
     * the main adapter.
     */
    @Provides @Singleton @GarbevoCareRestAdapter
    RestAdapter provideGarbevoCareRestAdapter(@GarbevoCareEndpoint Endpoint endpoint,
                                            @GarbevoCareHttpClient Client client,
                                            Converter converter,
                                            RequestInterceptor requestInterceptor) {
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(endpoint)
                .setConverter(converter)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(LogLevel.NONE)
                .build();
    }

    /**
     * The groups adapter reuses the main GarbevoEndpoint but pairs it with its own
     * GarbevoGroupsHttpClient.
     */
    @Provides @Singleton @GarbevoGroupsRestAdapter
    RestAdapter provideGarbevoGroupsRestAdapter(@GarbevoEndpoint Endpoint endpoint,
                                            @GarbevoGroupsHttpClient Client client,
                                            Converter converter,
                                            RequestInterceptor requestInterceptor) {
        // Because the endpoint is shared with the main adapter, changing the GarbevoEndpoint URL
        // moves both adapters at once.
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(endpoint)
                .setConverter(converter)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(LogLevel.NONE)
                .build();
    }

    /**
     * The accounts adapter asks for its Client under GarbevoAccountsClient, so any client meant
     * for it must be bound under that qualifier.
     */
    @Provides @Singleton @GarbevoAccountsRestAdapter
    RestAdapter provideGarbevoAccountsRestAdapter(@GarbevoAccountsEndpoint Endpoint endpoint,
                                                @GarbevoAccountsClient Client client,
                                                Converter converter,
                                                RequestInterceptor requestInterceptor) {
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(endpoint)
                .setConverter(converter)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(LogLevel.NONE)
                .build();
    }

    /**
     * The Surveygizmo and S3 adapters both take the WebHttpClient binding, so a change to that
     * client affects both. Their endpoints are not provided in this class.
     */
    @Provides @Singleton @SurveygizmoRestAdapter
    RestAdapter provideSurveygizmoRestAdapter(@SurveygizmoEndpoint Endpoint endpoint,
                                                @WebHttpClient Client client,
                                                Converter converter,
                                                RequestInterceptor requestInterceptor) {
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(endpoint)
                .setConverter(converter)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(LogLevel.NONE)
                .build();
    }

    /**
     * This provider resolves only if the component binds an Endpoint under S3bucketEndpoint.
     */
    @Provides @Singleton @S3bucketRestAdapter
    RestAdapter provideS3bucketRestAdapter(@S3bucketEndpoint Endpoint endpoint,
                                                @WebHttpClient Client client,
                                                Converter converter,
                                                RequestInterceptor requestInterceptor) {
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(endpoint)
                .setConverter(converter)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(LogLevel.NONE)
                .build();
    }

    /**
     * Places requests use the same request interceptor as the app's own backends, so anything that
     * interceptor adds to requests also goes to the Places host.
     */
    @Provides @Singleton @GooglePlacesAdapter
    RestAdapter provideGooglePlacesAdapter(@GooglePlacesEndpoint Endpoint endpoint,
                                           @GooglePlacesClient Client client,
                                           Converter converter,
                                           RequestInterceptor requestInterceptor) {
        return new RestAdapter.Builder()
                .setClient(client)
                .setEndpoint(endpoint)
                .setConverter(converter)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(LogLevel.NONE)
                .build();
    }
}
