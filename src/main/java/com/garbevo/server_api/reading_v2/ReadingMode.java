/*
 * Lists the ways a temperature was taken, as sent in reading bodies.
 */
package com.garbevo.server_api.reading_v2;

public enum ReadingMode {
  PREDICTIVE,
  EQUILIBRIUM,
  STATIC,
  DIRECT,
  MANUAL,
  IR
}
