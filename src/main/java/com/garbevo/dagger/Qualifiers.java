/*
 * Declares Dagger qualifier annotations so that several bindings of one type can coexist.
 * Endpoint, RestAdapter and Client each have one binding per backend, and a provider or injection
 * site picks one by tagging it with the matching annotation. Each annotation is retained at
 * runtime and has no members, so its type alone identifies the binding.
 */
package com.garbevo.dagger;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

/**
 * Serves only as a holder for the nested annotations and has no members of its own.
 */
public class Qualifiers {

    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoEndpoint {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoCareEndpoint {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoAccountsEndpoint {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface SurveygizmoEndpoint {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface S3bucketEndpoint {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoRestAdapter {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoCareRestAdapter {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoGroupsRestAdapter {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoAccountsRestAdapter {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface S3bucketRestAdapter {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface SurveygizmoRestAdapter {

    }

    /**
     * GarbevoAccountsClient does not follow the HttpClient suffix but is used in the same way by the
     * accounts adapter.
     */
    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoHttpClient {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoCareHttpClient {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoGroupsHttpClient {

    }

    /**
     * In ReleaseApiModule this qualifier is the one the accounts RestAdapter asks for when
     * choosing its Client.
     */
    @Qualifier
    @Retention(RUNTIME)
    public @interface GarbevoAccountsClient {

    }

    /**
     * WebHttpClient is shared by the Surveygizmo and S3 bucket adapters in ReleaseApiModule, while
     * every other backend has its own client qualifier.
     */
    @Qualifier
    @Retention(RUNTIME)
    public @interface WebHttpClient {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GooglePlacesEndpoint {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GooglePlacesClient {

    }

    @Qualifier
    @Retention(RUNTIME)
    public @interface GooglePlacesAdapter {

    }

}
