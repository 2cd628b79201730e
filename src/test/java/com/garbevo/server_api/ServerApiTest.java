/*
 * Checks the app's Retrofit clients against a local BackendServer that records every request.
 * Class setup starts one server, seeds it with an account, sponsors, groups and places, and points
 * the app at it through the garbevo.backend.url system property. Each client is taken from the
 * app's dependency component by reflection in api, so the tests exercise the same wiring the app
 * uses. The tests then check both the responses and the headers the server recorded.
 */
package com.garbevo.server_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garbevo.auth.AuthorizationError;
import com.garbevo.auth.AuthorizationStateMonitor;
import com.garbevo.auth.RequestAuthorizer;
import com.garbevo.backend.BackendServer;
import com.garbevo.backend.BackendState;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.illness_history.model.PromoApi;
import com.garbevo.features.serialization.api.SerializationApi;
import com.garbevo.server_api.auth.AuthApi;
import com.garbevo.server_api.auth.AuthRequest;
import com.garbevo.server_api.auth.LinkAccountRequest;
import com.garbevo.server_api.contacts.AccountsApi;
import com.garbevo.server_api.groups.GroupMessagesApi;
import com.garbevo.server_api.groups.GroupsApi;
import com.garbevo.server_api.groups.join.JoinGroupRequest;
import com.garbevo.server_api.groups.join.JoinGroupRequestProfileData;
import com.garbevo.server_api.groups.messages.PostMessageRequest;
import com.garbevo.server_api.groups.search.FindGroupsRequest;
import com.garbevo.server_api.illness_history.fever_triage.TriageApi;
import com.garbevo.server_api.illness_history.fever_triage.TriageStepRequest;
import com.garbevo.server_api.medication.MedicationApi;
import com.garbevo.server_api.partnerships.aetna.AetnaApi;
import com.garbevo.server_api.places.CareCenterApi;
import com.garbevo.server_api.places.GooglePlacesApi;
import com.garbevo.server_api.places.PlacesApi;
import com.garbevo.server_api.s3_file_loader.S3LoaderApi;
import com.garbevo.server_api.sponsors.SponsorApi;
import com.garbevo.server_api.sponsors.SponsorDataBody;
import com.garbevo.server_api.surveygizmo.SurveygizmoApi;
import com.garbevo.utils.Installation;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApi;
import com.dalsatra.ble_sdk.firmware_manager.api.FirmwareApiResponse;
import com.dalsatra.ble_sdk.manager.devices.DeviceType;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Provider;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.RetrofitError;

/**
 * One request through each Retrofit interface, taken from the app's own component, against the
 * backend stand-in: the app's clients add the device headers, a login token authorizes the groups
 * client, and a 401 to an authorized groups request is published as TOKEN_EXPIRED.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    /**
     * Fixed group ids, so that the seeded groups and memberships and the requests in different
     * tests all refer to the same records.
     */
    private static final UUID GROUP = UUID.fromString("6d2c1a60-0000-4000-8000-000000000001");
    private static final UUID SPONSORED_GROUP = UUID.fromString("6d2c1a60-0000-4000-8000-000000000002");
    /**
     * Shared by all tests in the class, so records one test adds are still there for later tests.
     */
    private static BackendServer server;
    /**
     * Temporary directory the server serves files from; write places the bucket and firmware files
     * under it.
     */
    private static File files;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The installation id the app sends as its device id; recorded headers and request bodies are
     * compared against it.
     */
    private final UUID device = Installation.getUuid(app);

    @BeforeClass
    public static void startBackend() throws Exception {
        files = Files.createTempDirectory("backend").toFile();
        server = BackendServer.start(new BackendState());
        server.state().setFiles(files);
        server.state().addAccount("nurse@school.example", "secret", "Nurse Joy");
        server.state().add("sponsors", json("{id:'acme', name:'Acme'}"));
        server.state().add("groups", json("{id:'" + GROUP + "', name:'Lincoln Elementary', place:'Springfield, IL',"
                + " latitude:39.78, longitude:-89.65, roles:[{id:'role_kg', label:'Kindergarten', type:'school-member'}]}"));
        server.state().add("groups", json("{id:'" + SPONSORED_GROUP + "', name:'Acme Club', sponsor:'acme'}"));
        server.state().add("places", json("{name:'Springfield, IL', latitude:39.78, longitude:-89.65}"));
        // Set only after seeding, so the app's clients reach a server that already holds every
        // record above.
        System.setProperty("garbevo.backend.url", server.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Clearing the property before stopping keeps later test classes in the same JVM from
        // reaching a stopped server.
        System.clearProperty("garbevo.backend.url");
        server.stop();
    }

    @Test
    public void loginAuthorizesTheGroupsClientAndAnExpiredTokenIsPublished() {
        // Logging in with the seeded account returns the token that the authorizer then attaches
        // to authorized clients.
        String token = api(AuthApi.class).auth(new AuthRequest("nurse@school.example", "secret")).getToken();
        RequestAuthorizer authorizer = api(RequestAuthorizer.class);
        authorizer.setAuthorizationToken(token);
        assertEquals(200, api(AccountsApi.class).linkAccount(new LinkAccountRequest(device.toString(), null)).getStatus());
        assertEquals(1, api(GroupsApi.class).getGroupRoles(GROUP, "nurse_note").size());
        // headersOf returns every value recorded for that header on that method and path. A
        // one-element list means exactly one roles request carried exactly this raw token.
        assertEquals(Collections.singletonList(token), server.state().headersOf("GET /group/roles/" + GROUP, "Authorization"));

        List<AuthorizationError> published = new ArrayList<>();
        // The subscription is made before the failing call, so the error published during that
        // call is captured.
        api(AuthorizationStateMonitor.class).errorState().subscribe(published::add);
        // The server rejects this token, so the next authorized groups request gets a 401, which
        // surfaces as a RetrofitError.
        authorizer.setAuthorizationToken("expired");
        try {
            api(GroupMessagesApi.class).getGroupFeed(GROUP, device);
        } catch (RetrofitError e) {
            assertEquals(401, e.getResponse().getStatus());
        }
        assertEquals(Collections.singletonList(AuthorizationError.TOKEN_EXPIRED), published);
    }

    @Test
    public void groupApisJoinPostAndReadBack() {
        GroupsApi groups = api(GroupsApi.class);
        GroupMessagesApi messages = api(GroupMessagesApi.class);
        // The partial name "linc" matches the seeded group. searchObservable returns an Rx
        // observable, which is read synchronously with toBlocking().first().
        assertEquals("Lincoln Elementary", groups.searchObservable(new FindGroupsRequest.Builder().withName("linc").create())
                .toBlocking().first().get(0).getName());
        // Joining with one profile and one role id makes this device a member. The checks below
        // depend on it: one role labelled Kindergarten, a member count of 1, and a feed summary of
        // 1.
        groups.joinGroup(new JoinGroupRequest(GROUP, device, Collections.singletonList(
                new JoinGroupRequestProfileData(null, "Ann", "2015-01-02", "FEMALE", Collections.singletonList("role_kg")))));
        assertEquals("Kindergarten", groups.getGroupSubscriptions(GROUP, device).get(0).getRoles().get(0).getLabel());
        assertEquals(1, groups.getGroupStats(GROUP).getMembers());

        PostMessageRequest post = new PostMessageRequest();
        // The client chooses the message id, so after the 201 the message can be fetched back by
        // that same id.
        post.setMessageId(UUID.randomUUID());
        post.setDevice_identifier(device);
        post.setText("Field trip on Friday");
        assertEquals(201, messages.postMessage(GROUP, post).getStatus());
        assertEquals("Field trip on Friday", messages.getMessage(post.getMessageId()).getText());
        assertEquals(1, (int) messages.getGroupFeed(GROUP, device).getItems().get(0).getSummaryData().getMembersCount());
    }

    @Test
    public void mainAndCareApisSendTheDeviceHeaders() {
        // Records seeded only for this test. The membership ties this device to SPONSORED_GROUP,
        // whose sponsor record is what the promo and sponsor lookups below return.
        server.state().add("medication_dosing", json("{name:'Ibuprofen'}"));
        server.state().add("sensors", json("{serial:'SN1', analytics:{batch:'7'}}"));
        server.state().add("care_centers", json("{name:'Downtown Care', city:'Springfield', latitude:39.8, longitude:-89.6, county:1, zip:62701}"));
        server.state().add("aetna_members", json("{id:'W123'}"));
        server.state().add("memberships", json("{groupId:'" + SPONSORED_GROUP + "', deviceId:'" + device + "', profileId:'p1'}"));

        assertEquals("Acme", api(PromoApi.class).getSponsor(device).getName());
        SponsorDataBody body = new SponsorDataBody();
        body.setDeviceId(device);
        assertEquals("acme", api(SponsorApi.class).getBrandData(device, body).getBrand());
        assertEquals("7", api(SerializationApi.class).getEarSerialNumberMetadata("SN1").getAnalytics().get("batch"));
        assertEquals("Springfield, IL", api(PlacesApi.class).searchPlaces("spring").toBlocking().first().get(0).getName());
        assertTrue(api(MedicationApi.class).getSuggestions().toBlocking().first().getMedications().contains("Ibuprofen"));
        assertEquals("Downtown Care", api(CareCenterApi.class).searchCareCenter("Springfield").toBlocking().first().get(0).getName());
        assertEquals(200, api(AetnaApi.class).getMembership("W123").getStatus());
        // The triage step request is sent with the en_US locale, and the answer's screen id must
        // be seek_care.
        assertEquals("seek_care", api(TriageApi.class).getStep(new TriageStepRequest("metric", "Ann", "2015-01-02", "female",
                "high_fever", "39.9", new String[0], true, null, null, null), "en_US").getScreenId());
        // The recorded headers show that the app's clients add device headers: the care-center
        // request carries this installation's id as deviceId, and the places search carries an
        // APIToken value.
        assertEquals(Collections.singletonList(device.toString()), server.state().headersOf("GET /centers/near", "deviceId"));
        assertEquals(Collections.singletonList("YOUR_API_TOKEN"), server.state().headersOf("GET /places/search", "APIToken"));
    }

    @Test
    public void webApisReachTheBucketTheSurveyPlacesAndFirmware() throws Exception {
        // Files are placed under the server's file directory so that the bucket and firmware
        // requests have content to return.
        write("s3/configuration/android/force_upgrade.json", "{\"latest_version_code\": 9000}");
        write("firmware/kelvin/1.4.0.bin", "image");
        assertNotNull(api(S3LoaderApi.class).getLatestAppVersionInfo().toBlocking().first());
        // The survey call posts a plain map of fields and must get a 200 back.
        Map<String, String> answers = new HashMap<>();
        answers.put("_method", "PUT");
        answers.put("user:pass", "user@mail.example:YOUR_PASSWORD");
        assertEquals(200, api(SurveygizmoApi.class).orderAdapter(answers).getStatus());
        assertEquals("OK", api(GooglePlacesApi.class).getPlaces("key", "Spring", 3, "39.7,-89.6", "en", "(cities)", "country:us")
                .toBlocking().first().getStatus());
        FirmwareApi firmware = api(FirmwareApi.class);
        // The latest-version response carries a download url, and downloading from it returns the
        // bytes written above.
        FirmwareApiResponse latest = firmware.getLatestFirmwareVersions(DeviceType.STICK_V1_BLE, "1.3.9", "SN1").toBlocking().first();
        assertEquals("image", IOUtils.toString(firmware.downloadFirmware(latest.getUrl()), "UTF-8"));
        // Unlike the requests to the app's own backend, the autocomplete request must not carry
        // this device's id.
        assertFalse(server.state().headersOf("GET /maps/api/place/autocomplete/json", "deviceId").contains(device.toString()));
    }

    /** The app component's provider of that type. */
    @SuppressWarnings("unchecked")
    private <T> T api(Class<T> type) {
        Object component = GarbevoApplication.get(app).graph();
        // Scans the component's declared fields for a Provider whose single type argument is
        // exactly the requested class. The first match is read reflectively and asked for an
        // instance.
        for (Field field : component.getClass().getDeclaredFields()) {
            // Only an exact match counts: a Provider of a subclass, or of a parameterized type,
            // does not equal the raw Class passed in.
            if (field.getType() == Provider.class && field.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                try {
                    // The fields may be private, so access is forced before reading.
                    field.setAccessible(true);
                    return ((Provider<T>) field.get(component)).get();
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Reached only when no field matches, and it fails the test with the type named.
        throw new AssertionError("the component provides no " + type);
    }

    /**
     * Gson's JsonParser parses leniently, which accepts the single quotes and unquoted keys in the
     * seed strings.
     */
    private static JsonObject json(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private void write(String path, String content) throws Exception {
        // The path is relative to the temporary directory. Missing parent folders are created, and
        // an existing file is overwritten.
        File file = new File(files, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes("UTF-8"));
    }
}
