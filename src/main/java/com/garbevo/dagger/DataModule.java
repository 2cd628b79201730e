/*
 * Supplies SharedPreferences and six OkHttpClient variants, each a singleton under its own
 * qualifier, all with a 30-second read timeout. Every client except the care client stores
 * responses in one disk Cache that sharedCache creates lazily and reuses. The accounts, care, main
 * and groups clients end their network interceptor chain with one that stamps deviceId and
 * APIToken headers. The main and groups clients first run an interceptor that lets
 * RequestAuthorizer rewrite each request, and the groups client also reports expired tokens.
 */
package com.garbevo.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garbevo.auth.AuthorizationError;
import com.garbevo.auth.AuthorizationStatePublisher;
import com.garbevo.auth.RequestAuthorizer;
import com.garbevo.utils.Installation;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class DataModule {

    public static final String DATA_CAPTURE_PREFS = "data.capture.prefs";
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the maximum size given to the shared Cache.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    /**
     * Null until the first sharedCache call; the same instance is reused after that.
     */
    private Cache httpCache;

    /**
     * Synchronized so that two clients built concurrently cannot each create a Cache on the same
     * directory. Later calls return the first instance and ignore cacheDir.
     */
    private synchronized Cache sharedCache(File cacheDir) {
        if (httpCache == null) {
            httpCache = new Cache(cacheDir, DISK_CACHE_SIZE);
        }
        return httpCache;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides @Named(DATA_CAPTURE_PREFS)
    @Singleton
    SharedPreferences provideDataCaptureSharedPreferences(Context app) {
        // A separate named preferences file opened in private mode, apart from the default
        // preferences above, and injected only where the DATA_CAPTURE_PREFS name is requested.
        return app.getSharedPreferences(DATA_CAPTURE_PREFS, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    @Qualifiers.WebHttpClient
    OkHttpClient provideWebHttpClient(Context app) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Web, accounts, main, groups and places clients all use one shared Cache on this same
        // "http" directory, so the cache files on disk are managed by a single Cache instance.
        File cacheDir = new File(app.getCacheDir(), "http");
        Cache cache = sharedCache(cacheDir);
        okHttpClient.setCache(cache);
        // The read timeout applies to each socket read rather than to the whole call; all six
        // clients use the same 30 seconds.
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        return okHttpClient;
    }

    @Provides
    @Singleton
    @Qualifiers.GarbevoAccountsClient
    OkHttpClient provideAccountHttpClient(Context app) {
        OkHttpClient okHttpClient = new OkHttpClient();
        File cacheDir = new File(app.getCacheDir(), "http");
        Cache cache = sharedCache(cacheDir);
        okHttpClient.setCache(cache);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);

        // Added after the cache is set. Network interceptors do not run for responses served from
        // the cache, so those responses never pass through the header step.
        addDeviceIdAndApiTokenToHeadersInterceptor(app, okHttpClient);

        return okHttpClient;
    }

    @Provides
    @Singleton
    @Qualifiers.GarbevoCareHttpClient
    OkHttpClient provideCareHttpClient(Context app) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // No cache, so every request from this client goes to the network and its responses are
        // not written to the shared http cache.
        okHttpClient.setCache(null);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);

        addDeviceIdAndApiTokenToHeadersInterceptor(app, okHttpClient);

        return okHttpClient;
    }

    @Provides
    @Singleton
    @Qualifiers.GarbevoHttpClient
    OkHttpClient provideOkHttpClient(Context app, final RequestAuthorizer authorizer) {
        OkHttpClient okHttpClient = new OkHttpClient();
        File cacheDir = new File(app.getCacheDir(), "http");
        Cache cache = sharedCache(cacheDir);
        okHttpClient.setCache(cache);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);

        // Registered before the header interceptor, so RequestAuthorizer rewrites the request
        // first and the deviceId and APIToken headers are then added to the authorized request.
        okHttpClient.networkInterceptors().add(e -> {
            Request r = e.request();
            Request newRequest = authorizer.authorize(r);
            return e.proceed(newRequest);
        });

        addDeviceIdAndApiTokenToHeadersInterceptor(app, okHttpClient);

        return okHttpClient;
    }

    @Provides
    @Singleton
    @Qualifiers.GarbevoGroupsHttpClient
    OkHttpClient provideOkHttpClientForGroups(Context app, final RequestAuthorizer authorizer,
                                              AuthorizationStatePublisher publisher) {
        OkHttpClient okHttpClient = new OkHttpClient();
        File cacheDir = new File(app.getCacheDir(), "http");
        Cache cache = sharedCache(cacheDir);
        okHttpClient.setCache(cache);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);

        okHttpClient.networkInterceptors().add(e -> {
            Request r = e.request();
            Request newRequest = authorizer.authorize(r);
            Response response = e.proceed(newRequest);
            // A 401 is published as TOKEN_EXPIRED only while the authorizer reports an authorized
            // state; a 401 in an unauthorized state passes through unreported. The response is
            // returned in both cases.
            if (authorizer.isAuthorized() && response.code() == 401) {
                publisher.publishErrorState(AuthorizationError.TOKEN_EXPIRED);
            }
            return response;
        });

        addDeviceIdAndApiTokenToHeadersInterceptor(app, okHttpClient);

        return okHttpClient;
    }

    @Provides
    @Singleton
    @Qualifiers.GooglePlacesClient
    OkHttpClient provideGooglePlacesClient(Context app){
        OkHttpClient okHttpClient = new OkHttpClient();
        File cacheDir = new File(app.getCacheDir(), "http");
        Cache cache = sharedCache(cacheDir);
        okHttpClient.setCache(cache);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        return okHttpClient;
    }

    private void addDeviceIdAndApiTokenToHeadersInterceptor(Context app, OkHttpClient client){
        // Installation.id is read once, when the client is built, and that same value goes into
        // the header of every request the client sends.
        String deviceId = Installation.id(app);
        client.networkInterceptors().add(e -> {
            Request r = e.request();
            // addHeader appends rather than replaces, so a request that already carries either
            // header sends both values.
            Request newRequest = r.newBuilder()
                    .addHeader("deviceId", deviceId)
                    .addHeader("APIToken", "YOUR_API_TOKEN")
                    .build();
            return e.proceed(newRequest);
        });
    }
}
