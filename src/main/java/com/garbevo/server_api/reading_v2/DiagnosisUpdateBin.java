package com.garbevo.server_api.reading_v2;

import com.garbevo.utils.GarbevoDateUtils;

/**
 * Model class that represents all the information needed by the back end to process an updated diagnosis update.
 */
public class DiagnosisUpdateBin {
  /**
   * Fields are private, so only the setters shown can fill this payload.
   */
  private String diagnosis;
  private String profileId;
  private String userTimestamp;

  public String getDiagnosis() {
    return diagnosis;
  }

  public void setDiagnosis(String diagnosis) {
    this.diagnosis = diagnosis;
  }

  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  /**
   * Holds the time in the server string format, not epoch milliseconds, so only a formatted value
   * is ever stored.
   */
  public void setTimestamp(long timestamp) {
    this.userTimestamp = GarbevoDateUtils.getServerFormatTimeString(timestamp);
  }
}
