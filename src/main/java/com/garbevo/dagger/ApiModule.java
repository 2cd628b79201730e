/*
 * Dagger module that wires the app's Retrofit 1 network layer. It wraps each qualified
 * OkHttpClient in a Retrofit Client and builds one Gson with custom type adapters, plus a
 * converter over it. It also sets up an on-disk response cache and two fixed endpoints, and turns
 * each service interface into an implementation through the RestAdapter named by its qualifier.
 * Most bindings are singletons. Endpoint URLs pass through endpointUrl, so a system property can
 * point them at another backend, and the sponsor service can be replaced by a mock read from raw
 * resources.
 */
package com.garbevo.dagger;

import android.content.Context;
import android.support.annotation.RawRes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garbevo.data.GroupsDataStore;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.fever_guidance.FeverDeserializer;
import com.garbevo.features.fever_guidance.FeverSerializer;
import com.garbevo.features.group.search.model.SearchInteractor;
import com.garbevo.features.group.search.model.SearchInteractorImpl;
import com.garbevo.features.illness_history.fever_triage.model.TriageFlowApiImpl;
import com.garbevo.features.illness_history.model.PromoApi;
import com.garbevo.features.serialization.api.SerializationApi;
import com.garbevo.features.sponsor.model.SponsorDataApi;
import com.garbevo.features.sponsor.model.SponsorDataApiImpl;
import com.garbevo.features.sync_engine.calibration_params.CalibrationParamsApi;
import com.garbevo.features.urgent_care.model.CareCenterSearchInteractor;
import com.garbevo.features.urgent_care.model.CareCenterSearchInteractorImpl;
import com.garbevo.server_api.CacheControlRequestInterceptor;
import com.garbevo.server_api.auth.AuthApi;
import com.garbevo.server_api.commerce.CommerceApi;
import com.garbevo.server_api.contacts.AccountsApi;
import com.garbevo.server_api.content_center.ContentCenterApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.feed.FeedDataItem;
import com.garbevo.server_api.groups.feed.FeedDataItemDeserializer;
import com.garbevo.server_api.groups.feed.FeedDataType;
import com.garbevo.server_api.groups.feed.FeedDataTypeAdapter;
import com.garbevo.server_api.groups.join.Role;
import com.garbevo.server_api.groups.join.RoleSerializer;
import com.garbevo.server_api.illness_history.fever_triage.TriageApi;
import com.garbevo.server_api.illness_history.fever_triage.TriageFlowApi;
import com.garbevo.server_api.master_events.MasterEventsApi;
import com.garbevo.server_api.medication.MedicationApi;
import com.garbevo.server_api.partnerships.aetna.AetnaApi;
import com.garbevo.server_api.places.CareCenterApi;
import com.garbevo.server_api.places.GooglePlacesApi;
import com.garbevo.server_api.places.PlacesApi;
import com.garbevo.server_api.profile_v2.ProfilesApi;
import com.garbevo.server_api.reading_v2.DiagnosisApi;
import com.garbevo.server_api.reading_v2.ReadingsApi;
import com.garbevo.server_api.s3_file_loader.S3LoaderApi;
import com.garbevo.server_api.sponsors.SponsorApi;
import com.garbevo.server_api.sponsors.SponsorData;
import com.garbevo.server_api.surveygizmo.SurveygizmoApi;
import com.garbevo.utils.Installation;
import com.garbevo.utils.GarbevoUtil;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApiImpl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.internal.DiskLruCache;
import com.squareup.okhttp.internal.io.FileSystem;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import org.apache.commons.lang.StringUtils;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@dagger.Module
public class ApiModule {

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, the most the response cache may hold on disk.
     */
    private final static int DISK_CACHE_SIZE = 50 * 1024 * 1024;
    /**
     * When this is non-empty, provideSponsorApi returns the raw-resource mock instead of the
     * Retrofit service.
     */
    private static String MOCK_SPONSOR = "";

    /**
     * The backend setting: when the Java system property garbevo.backend.url is set (for example
     * http://127.0.0.1:8080), it replaces the scheme and host of an endpoint URL and the path is
     * kept; otherwise the URL is used as written.
     */
    static String endpointUrl(String url) {
        String backend = System.getProperty("garbevo.backend.url");
        if (StringUtils.isEmpty(backend)) {
            return url;
        }
        return url.replaceFirst("https?://[^/]+", java.util.regex.Matcher.quoteReplacement(backend));
    }

    /**
     * Each Client provider wraps the OkHttpClient bound under the same qualifier, so every backend
     * keeps its own OkHttp settings; the Google Places provider further down follows the same
     * pattern.
     */
    @Provides @Singleton @Qualifiers.WebHttpClient
    Client provideWebClient(@Qualifiers.WebHttpClient OkHttpClient okHttpClient) {
        return new OkClient(okHttpClient);
    }

    @Provides @Singleton @Qualifiers.GarbevoHttpClient
    Client provideHttpClient(@Qualifiers.GarbevoHttpClient OkHttpClient okHttpClient) {
        return new OkClient(okHttpClient);
    }

    @Provides @Singleton @Qualifiers.GarbevoCareHttpClient
    Client provideCareHttpClient(@Qualifiers.GarbevoCareHttpClient OkHttpClient okHttpClient) {
        return new OkClient(okHttpClient);
    }

    @Provides @Singleton @Qualifiers.GarbevoGroupsHttpClient
    Client provideGroupsHttpClient(@Qualifiers.GarbevoGroupsHttpClient OkHttpClient okHttpClient) { return new OkClient(okHttpClient); }

    @Provides @Singleton @Qualifiers.GarbevoAccountsClient
    Client provideAccountsClient(@Qualifiers.GarbevoAccountsClient OkHttpClient okHttpClient) { return new OkClient(okHttpClient); }

    @Provides @Singleton
    Gson provideGson() {
        // One singleton Gson is shared by the converter and the sponsor mock, so the custom
        // handling of Fever, feed data types and items, and roles applies to both.
        return new GsonBuilder()
            .registerTypeAdapter(Fever.class, new FeverSerializer())
            .registerTypeAdapter(Fever.class, new FeverDeserializer())
            .registerTypeAdapter(FeedDataType.class, new FeedDataTypeAdapter())
            .registerTypeAdapter(FeedDataItem.class, new FeedDataItemDeserializer())
            .registerTypeAdapter(Role.class, new RoleSerializer())
            .create();
    }

    @Provides @Singleton
    Converter provideConverter(final Gson gson) {
        return new GsonConverter(gson);
    }

    @Provides @Singleton
    DiskLruCache provideDiskCache(final Context context) {
        // Files live in response-cache under the app cache directory; by DiskLruCache's parameter
        // order, 7745 is passed as the app version, each entry holds 3 values, and the total is
        // capped at DISK_CACHE_SIZE.
        return DiskLruCache.create(
            FileSystem.SYSTEM, new File(context.getCacheDir(), "response-cache"), 7745, 3, DISK_CACHE_SIZE);
    }

    @Provides @Singleton
    CommerceApi provideGarbevoCommerceApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(CommerceApi.class);
    }

    @Provides @Singleton
    GroupsApi provideGarbevoGroupsApi(final @Qualifiers.GarbevoGroupsRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(GroupsApi.class);
    }

    @Provides @Singleton
    GroupMessagesApi provideGarbevoGroupMessagesApi(final @Qualifiers.GarbevoGroupsRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(GroupMessagesApi.class);
    }

    @Provides @Singleton
    AccountsApi provideGarbevoAccountsApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(AccountsApi.class);
    }

    @Provides @Singleton
    ProfilesApi provideGarbevoProfilesApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(ProfilesApi.class);
    }

    @Provides @Singleton
    ReadingsApi provideGarbevoReadingsApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(ReadingsApi.class);
    }

    @Provides @Singleton
    DiagnosisApi provideGarbevoDiagnosisApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(DiagnosisApi.class);
    }

    @Provides @Singleton
    SurveygizmoApi provideSurveygizmoApi(final @Qualifiers.SurveygizmoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(SurveygizmoApi.class);
    }

    @Provides @Singleton
    S3LoaderApi provideS3LoaderApi(final @Qualifiers.S3bucketRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(S3LoaderApi.class);
    }

    @Provides @Singleton
    SerializationApi provideSerializationApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(SerializationApi.class);
    }

    @Provides @Singleton
    PromoApi providePromoApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(PromoApi.class);
    }

    @Provides @Singleton
    MedicationApi provideMedicationDoseApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(MedicationApi.class);
    }

    @Provides @Singleton
    CareCenterApi provideCareCenterApi(final @Qualifiers.GarbevoCareRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(CareCenterApi.class);
    }

    @Provides @Singleton
    GooglePlacesApi provideGooglePlacesApi(final  @Qualifiers.GooglePlacesAdapter RestAdapter restAdapter) {
        return restAdapter.create(GooglePlacesApi.class);
    }

    @Provides @Singleton @Qualifiers.SurveygizmoEndpoint
    Endpoint provideSurveygizmoEndpoint() {
        // The URL goes through endpointUrl, so the backend property can redirect it; the second
        // argument is the endpoint's name.
        return Endpoints.newFixedEndpoint(endpointUrl(" https://restapi.surveygizmo.com"), "Surveygizmo");
    }

    /**
     * Fixed endpoint made of the S3 bucket host followed by the API path prefix;
     * request paths are appended to it.
     */
    @Provides @Singleton @Qualifiers.S3bucketEndpoint
    Endpoint provideS3bucketEndpoint() {
        return Endpoints.newFixedEndpoint(endpointUrl("https://s3.amazonaws.com/sample-bucket/api.sample.example"), "S3bucket");
    }

    @Provides @Singleton
    RequestInterceptor provideCacheControlRequestInterceptor() {
        return new CacheControlRequestInterceptor();
    }

    @Provides @Singleton
    ContentCenterApi provideContentCenterApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(ContentCenterApi.class);
    }

    @Provides @Singleton
    CalibrationParamsApi provideCalibrationParamsApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(CalibrationParamsApi.class);
    }

    @Provides @Singleton
    MasterEventsApi provideMasterEventsApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(MasterEventsApi.class);
    }

    @Provides @Singleton
    FirmwareApi provideFirmwareApi(Context context, final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter, @Qualifiers.GarbevoHttpClient Client httpClient) {
        // The firmware client shares the Garbevo HTTP client and adapter, and each request
        // identifies this install by its UUID.
        return FirmwareApiImpl.create(httpClient, restAdapter, Installation.getUuid(context), "10.1.0");
    }

    @Provides @Singleton
    PlacesApi providePlacesApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(PlacesApi.class);
    }

    @Provides @Singleton
    AetnaApi provideAetnaApi(final @Qualifiers.GarbevoCareRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(AetnaApi.class);
    }

    @Provides @Singleton
    TriageApi provideTriageApi(final @Qualifiers.GarbevoCareRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(TriageApi.class);
    }

    @Provides @Singleton
    TriageFlowApi provideTriageFLowApi(final GroupsDataStore groupsDataStore) {
        return new TriageFlowApiImpl(groupsDataStore);
    }

    @Provides @Singleton
    SponsorApi provideSponsorApi(final @Qualifiers.GarbevoRestAdapter RestAdapter restAdapter, Context context, Gson gson) {
        // MOCK_SPONSOR is checked once, when this singleton is first provided; changing it
        // afterwards has no effect on the instance already built.
        if (StringUtils.isNotEmpty(MOCK_SPONSOR)) {
            return getMockedSponsorApi(context, gson);
        } else {
            return restAdapter.create(SponsorApi.class);
        }
    }

    private SponsorApi getMockedSponsorApi(Context context, Gson gson) {
        // The mock ignores the device UUID and the request body. Example: MOCK_SPONSOR x looks up
        // the raw resource mock_sponsor_x; getIdentifier returns 0 when no such resource exists,
        // and the mock then returns null.
        return (deviceUuid, sponsorDataBody) -> {
            String fileName = "mock_sponsor_" + MOCK_SPONSOR;
            @RawRes int sponsorDataResId = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
            if (sponsorDataResId != 0) {
                return GarbevoUtil.readRawJson(context, gson, sponsorDataResId, SponsorData.class);
            } else {
                return null;
            }
        };
    }

    @Provides @Singleton
    public AuthApi provideAuthApi(final @Qualifiers.GarbevoAccountsRestAdapter RestAdapter restAdapter) {
        return restAdapter.create(AuthApi.class);
    }

    @Provides
    public SearchInteractor provideSearchInteractor(GroupsApi groupsApi) {
        return new SearchInteractorImpl(groupsApi, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Provides
    public CareCenterSearchInteractor provideCareCenterInteractor(CareCenterApi careCenterApi) {
        return new CareCenterSearchInteractorImpl(careCenterApi, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Provides @Singleton @Qualifiers.GooglePlacesClient
    Client provideGooglePlacesClient(@Qualifiers.GooglePlacesClient OkHttpClient okHttpClient) { return new OkClient(okHttpClient); }

    @Provides @Singleton
    public SponsorDataApi sponsorDataApi(SponsorDataApiImpl sponsorDataApi) {
        return sponsorDataApi;
    }
}
