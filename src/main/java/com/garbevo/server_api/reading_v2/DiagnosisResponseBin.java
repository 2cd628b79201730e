/*
 * Holds the diagnosis id read from the create-diagnosis response.
 */
package com.garbevo.server_api.reading_v2;

public class DiagnosisResponseBin {
  String diagnosisId;

  public String getDiagnosisId() {
    return diagnosisId;
  }
}
