/*
 * Holds a sensor record parsed from the serialization endpoint; only the analytics key/value map
 * is exposed, and SerializationManager merges it into its stored metadata.
 */
package com.garbevo.features.serialization.api;

import java.util.Map;

public class SerializationResponse {
  String id;
  int type;
  int mfgSite;
  int model;
  int variant;
  int mfgId;
  String serial;
  String mfgDate;
  Map<String, String> analytics;

  /**
   * Returns null when the parsed body has no analytics object.
   */
  public Map<String, String> getAnalytics() {
    return analytics;
  }
}
