/*
 * Gives each app install a stable random id. On first use, id() writes a new UUID string to a file
 * in the app's files directory. Later calls read that file and cache its text in a static field,
 * and getUuid parses that text into a UUID and caches it.
 */
package com.garbevo.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Cached file text; once it is set, the file is not read again in this process.
     */
    private static String sID = null;

    //class-scoped field containing our app UUID
    private static UUID deviceId;

    /**
     * Returns the UUID of the current installation
     */
    public static UUID getUuid(Context context) {
        if (deviceId == null) {
            // UUID.fromString throws IllegalArgumentException if the file holds anything other
            // than a UUID string.
            deviceId = UUID.fromString(id(context));
        }

        return deviceId;
    }

    /**
     * Synchronized so concurrent first calls check, write and read the file one at a time; any
     * failure surfaces as a RuntimeException.
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists())
                    writeInstallationFile(installation);
                sID = readInstallationFile(installation);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(installation, "r")) {
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            // Decodes with the platform default charset, matching the getBytes call in
            // writeInstallationFile.
            return new String(bytes);
        } catch (RuntimeException ignore) {
        }
        // Reached only when a RuntimeException was caught above, which then surfaces as an
        // IOException.
        throw new IOException("Can't read installation file");
    }

    private static void writeInstallationFile(File installation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(installation)) {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
        }
    }
}
