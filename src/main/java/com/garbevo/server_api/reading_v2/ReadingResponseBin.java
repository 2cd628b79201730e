/*
 * Holds the reading id returned when a reading or symptoms entry is posted.
 */
package com.garbevo.server_api.reading_v2;

public class ReadingResponseBin {
  String readingId;

  public String getReadingId() {
    return readingId;
  }
}
