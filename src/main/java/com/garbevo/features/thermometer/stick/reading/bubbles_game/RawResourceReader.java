/*
 * Reads a raw Android resource as text, line by line, into one String.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {

    public static String readTextFileFromRawResource(
            final Context context, final int resourceId) {
        final StringBuilder body = new StringBuilder();

        // try-with-resources closes all three streams even on failure; an IOException returns null
        // rather than partial text.
        try (InputStream inputStream = context.getResources().openRawResource(
                resourceId);
             InputStreamReader inputStreamReader = new InputStreamReader(
                     inputStream);
             BufferedReader bufferedReader = new BufferedReader(
                     inputStreamReader)) {
            String nextLine;
            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
                // readLine strips the line ending, so each line, including the last, ends with a
                // single '\n'; an empty resource gives an empty string.
                body.append('\n');
            }
        } catch (IOException e) {
            return null;
        }

        return body.toString();
    }
}
