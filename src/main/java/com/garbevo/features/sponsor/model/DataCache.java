/*
 * Stores any Gson-serializable value as a JSON file in the app's private files directory, wrapped
 * in a CacheEntry that records the write time, and reads it back with an optional age limit. put
 * and get agree on the on-disk name through fileName, which prefixes the caller's name, so a value
 * written under a name is read back under that same name. Both methods catch every exception and
 * log it. get reports a missing, unreadable or expired file as null, and put only logs a failure.
 */
package com.garbevo.features.sponsor.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

class DataCache {
    /**
     * Added in front of every cache name; for example, sponsor_data.json is stored as
     * com.garbevo.cache.sponsor_data.json.
     */
    private static final String CACHE_PREFIX = "com.garbevo.cache.";

    @Inject
    Context context;
    @Inject
    Gson gson;

    @Inject
    DataCache() {
    }

    /**
     * Replaces any existing file with a fresh entry stamped with the current time in milliseconds.
     */
    public <T> void put(T data, String fileName) {
        JsonWriter writer = null;
        FileWriter fileWriter = null;

        try {
            CacheEntry<T> entry = new CacheEntry<>();
            entry.setTimestamp(System.currentTimeMillis());
            entry.setData(data);

            final File file = new File(context.getFilesDir(), fileName(fileName));
            if (file.exists()) {
                Timber.d("File deleted: %s", file.delete());
            }
            Timber.d("File created: %s", file.createNewFile());
            fileWriter = new FileWriter(file);
            writer = new JsonWriter(fileWriter);
            Type typeOfData = new TypeToken<CacheEntry<T>>() {
            }.getType();
            gson.toJson(entry, typeOfData, writer);
            // Flushing pushes the buffered JSON into the FileWriter before both are closed quietly
            // in finally.
            writer.flush();
        } catch (Exception e) {
            Timber.e(e, "failed to save data");
        } finally {
            IOUtils.closeQuietly(writer);
            IOUtils.closeQuietly(fileWriter);
        }
    }

    /**
     * type must describe the whole CacheEntry wrapper and not just the data, as callers'
     * TypeToken<CacheEntry<SponsorData>> does. An expirationInterval of zero or less turns off the
     * age check.
     */
    public <T> T get(Type type, String fileName, long expirationInterval) {
        InputStream inputStream = null;
        Reader reader = null;

        try {
            File file = new File(context.getFilesDir(), fileName(fileName));
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                reader = new InputStreamReader(inputStream);
                CacheEntry<T> entry = gson.fromJson(reader, type);
                if (expirationInterval > 0) {
                    // Example: an entry written 6 minutes ago, checked against 5 minutes, gives
                    // diff 360000 > 300000, so null is returned.
                    long diff  = System.currentTimeMillis() - entry.getTimestamp();
                    if (diff > expirationInterval) {
                        return null;
                    }
                }
                return entry.getData();
            } else {
                return null;
            }
        } catch (Exception e) {
            // Parse and IO failures end here and are reported as a miss. This includes an empty
            // file, where Gson yields a null entry that then fails on access.
            Timber.e(e, "failed to read data");
            return null;
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(reader);
        }
    }

    private String fileName(String fileName) {
        return CACHE_PREFIX + fileName;
    }
}
