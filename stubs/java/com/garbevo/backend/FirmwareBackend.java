// Stand-in for the api server behind com.dalsatra.ble_sdk.firmware_manager.api.BackendFirmwareApi and
// the firmware downloads it points to: images the run provides as firmware/MODEL/VERSION.bin in the
// state's folder (MODEL is the sensor_model codename, VERSION like 1.2.3).
package com.garbevo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import static com.garbevo.backend.Records.object;
import static com.garbevo.backend.Records.require;
import static com.garbevo.backend.Records.text;

final class FirmwareBackend implements BackendServer.Service {

    @Override
    public void routes(BackendServer.Routes routes) {
        // the newest image for the model that is newer than the device's and matches a compatibility
        // pattern such as "1.x.x"; none is {"firmware": null}
        routes.post("/firmware", (call, state) -> {
            JsonObject form = require(call.json(), "device_id", "sensor_model", "current_firmware_version");
            String model = text(form, "sensor_model");
            int[] current = version(text(form, "current_firmware_version"));
            File best = null;
            int[] bestVersion = current;
            File[] images = state.files() == null ? null : new File(state.files(), "firmware/" + model).listFiles();
            for (File image : images == null ? new File[0] : images) {
                int[] v = version(image.getName().replaceFirst("\\.[a-z]+$", ""));
                if (v != null && compatible(form, image.getName()) && (bestVersion == null || compare(v, bestVersion) > 0)) {
                    best = image;
                    bestVersion = v;
                }
            }
            if (best == null) {
                return object("firmware", null);
            }
            return object("firmware", object("url", Records.base(call) + "/firmware/files/" + model + "/" + best.getName(),
                    "version", best.getName().replaceFirst("\\.[a-z]+$", "")));
        });
        routes.get("/firmware/files/{model}/{file}", (call, state) -> {
            File image = state.files() == null ? null : new File(state.files(), "firmware/" + call.param("model") + "/" + call.param("file"));
            if (image == null || !image.isFile() || call.param("file").contains("..")) {
                return BackendServer.Reply.error(404, "no such image");
            }
            try {
                return BackendServer.Reply.bytes(Files.readAllBytes(image.toPath()), "application/octet-stream");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static boolean compatible(JsonObject form, String name) {
        if (!form.has("firmware_version_compatibility") || !form.get("firmware_version_compatibility").isJsonArray()) {
            return true;
        }
        for (JsonElement pattern : form.getAsJsonArray("firmware_version_compatibility")) {
            if (name.matches(pattern.getAsString().replace(".", "\\.").replace("x", "\\d+") + "\\.[a-z]+")) {
                return true;
            }
        }
        return false;
    }

    /** major.minor.patch, or null for anything else. */
    private static int[] version(String text) {
        if (text == null || !text.matches("\\d+\\.\\d+\\.\\d+")) {
            return null;
        }
        String[] parts = text.split("\\.");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return Integer.compare(a[i], b[i]);
            }
        }
        return 0;
    }
}
