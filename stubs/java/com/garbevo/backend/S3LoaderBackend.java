// Stand-in for the S3 bucket behind com.garbevo.server_api.s3_file_loader.S3LoaderApi: the objects are
// files the run provides under s3/ in the state's folder, at the path the app asks for below the
// bucket's prefix.
package com.garbevo.backend;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

final class S3LoaderBackend implements BackendServer.Service {

    /** The bucket and key prefix of the app's S3 endpoint, kept when the host is replaced. */
    static final String BUCKET = "/sample-bucket/api.sample.example";

    @Override
    public void routes(BackendServer.Routes routes) {
        // Only these two keys are routed; S3 serves any key in the bucket.
        routes.get(BUCKET + "/configuration/android/force_upgrade.json", (call, state) -> object(state, call.path));
        routes.get(BUCKET + "/features/illness.detail.urls/illness_details.json", (call, state) -> object(state, call.path));
    }

    private static Object object(BackendState state, String path) {
        File file = state.files() == null ? null : new File(state.files(), "s3" + path.substring(BUCKET.length()));
        if (file == null || !file.isFile()) {
            return BackendServer.Reply.error(404, "NoSuchKey");
        }
        try {
            // S3 sends the object's stored content type instead.
            return BackendServer.Reply.bytes(Files.readAllBytes(file.toPath()),
                    path.endsWith(".json") ? "application/json" : "application/octet-stream");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
