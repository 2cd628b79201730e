/*
 * Lists the measurement sites; UNKNOWN is used for manual and symptom-only entries.
 */
package com.garbevo.server_api.reading_v2;

public enum ReadingType {
  ORAL,
  UNDERARM,
  RECTAL,
  WATERBATH,
  EAR,
  UNKNOWN
}
