/*
 * Builds the body for posting symptoms without a measurement. The BaseBin constructor fills
 * device, location and time. Mode is then fixed to MANUAL and type to UNKNOWN, while the sensor
 * still comes from the entry's source. The profile id is optional and set after construction.
 */
package com.garbevo.server_api.reading_v2;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garbevo.SensorTypeMapper;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.symtoms.Symptom;

import java.util.List;

/**
 * Model class that represents all the information needed by the back end to process a symptom entry
 */
@SuppressWarnings("WeakerAccess")
public class SymptomsBin extends BaseBin  {
  @Nullable
  private String profileId;

  @Nullable
  @SuppressWarnings("unused")
  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(@Nullable String profileId) {
    this.profileId = profileId;
  }


  private ReadingType type;
  private ReadingMode mode;
  private SensorType sensorType;
  private List<Symptom> symptoms;
  public SymptomsBin(Context context, ReadingEntry entry) {
    super(context, entry);
    // The symptom list is taken as the entry returns it.
    symptoms = entry.getSymptomList();
    mode = ReadingMode.MANUAL;
    type = ReadingType.UNKNOWN;
    sensorType = SensorTypeMapper.from(entry.getSource());
  }
}
