/*
 * Carries a partial reading update sent by PATCH. Every field is an object type, so any not set
 * stays null, including the boxed temperature.
 */
package com.garbevo.server_api.reading_v2;

import com.garbevo.features.symtoms.Symptom;

import java.util.List;

/**
 * Model class that represents all the information needed by the back end to update a temperature reading
 */
public class ReadingUpdateBin {
  /**
   * The type goes as a plain string here, not as the ReadingType enum.
   */
  private String type;
  private List<Symptom> symptoms;
  /**
   * The user time is stored as given, with no formatting, unlike in BaseBin.
   */
  private String userTime;
  private Float temperatureCelsius;

  public Float getTemperatureCelsius() {
    return temperatureCelsius;
  }

  public void setTemperatureCelsius(Float temperatureCelsius) {
    this.temperatureCelsius = temperatureCelsius;
  }

  public List<Symptom> getSymptoms() {
    return symptoms;
  }

  public void setSymptoms(List<Symptom> symptoms) {
    this.symptoms = symptoms;
  }

  public String getUserTime() {
    return userTime;
  }

  public void setUserTime(String userTime) {
    this.userTime = userTime;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }
}
