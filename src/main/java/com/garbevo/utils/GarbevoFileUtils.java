/*
 * Unpacks zip content into a directory on disk, checks whether a directory has entries, and builds
 * file Uris for new camera pictures. unzipAndStore walks the zip stream one entry at a time. It
 * relies on the private mkdirs helper, which throws instead of returning false, so any folder that
 * can't be made stops the unpacking with an IOException.
 */
package com.garbevo.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers for bundled zip content and camera pictures.
 */
public class GarbevoFileUtils {

    /**
     * Unpacks the zip stream into the directory (made if missing), overwriting files of the same
     * name, and closes the stream.
     */
    public static void unzipAndStore(InputStream zipStream, File directory) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(zipStream)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Entry names resolve against the directory, so "img/a.png" lands in
                // directory/img/a.png.
                File target = new File(directory, entry.getName());
                if (entry.isDirectory()) {
                    mkdirs(target);
                } else {
                    // A file entry may come before its folder's entry, or have none, so its parent
                    // is made here too.
                    mkdirs(target.getParentFile());
                    try (OutputStream out = new FileOutputStream(target)) {
                        // Reads on the ZipInputStream stop at the end of the current entry, so
                        // only this entry's bytes are copied.
                        IOUtils.copy(zip, out);
                    }
                }
                zip.closeEntry();
            }
        }
    }

    /**
     * True when the directory holds no files; a missing directory counts as empty.
     */
    public static boolean isDirectoryEmpty(File directory) {
        // list() gives null for a path that is not a directory or can't be read, so a plain file
        // also counts as empty.
        String[] names = directory.list();
        return names == null || names.length == 0;
    }

    /**
     * A file Uri for a new picture named {@code name}.jpg in the app's pictures directory; the name
     * may hold subdirectories, which are made.
     */
    public static Uri getImageUri(Context context, String name) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".jpg");
        file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    private static void mkdirs(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Can't create directory " + directory);
        }
    }
}
