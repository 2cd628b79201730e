/*
 * A write-only sample body: the caller sets the four floats and nothing here reads them back.
 */
package com.garbevo.server_api.reading_v2;

/**
 * One sample of a wired reading as the back end takes it: time into the reading, temperature and
 * the two signal amplitudes.
 */
public class SubreadingBin {
  /**
   * Primitive floats, so a value never set reads as 0 rather than missing.
   */
  private float time;
  private float temperature;
  private float referenceAmplitude;
  private float thermalAmplitude;

  public void setTime(float time) {
    this.time = time;
  }

  public void setTemperature(float temperature) {
    this.temperature = temperature;
  }

  public void setReferenceAmplitude(float referenceAmplitude) {
    this.referenceAmplitude = referenceAmplitude;
  }

  public void setThermalAmplitude(float thermalAmplitude) {
    this.thermalAmplitude = thermalAmplitude;
  }
}
