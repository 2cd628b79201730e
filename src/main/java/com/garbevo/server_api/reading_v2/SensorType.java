/*
 * Lists the sensor kinds a reading can come from, and sensorModel gives each its analytics model
 * where one exists. Callers must handle a null result.
 */
package com.garbevo.server_api.reading_v2;

import android.support.annotation.Nullable;

import com.garbevo.analytics.sdk.generated.SensorModel;

public enum SensorType {
  STICKV1, STICKV2, EAR, HERSCHEL, KELVIN, GALILEO, NONE;

  @Nullable
  public SensorModel sensorModel() {
    // STICKV2 and NONE have no analytics sensor model
    switch (this) {
      case EAR:
        return SensorModel.legacy_ear;
      case HERSCHEL:
        return SensorModel.herschel;
      case STICKV1:
        return SensorModel.smart_stick;
      case KELVIN:
        return SensorModel.kelvin;
      case GALILEO:
        return SensorModel.galileo;
      default:
        return null;
    }
  }
}
