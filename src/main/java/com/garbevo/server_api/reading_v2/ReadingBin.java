/*
 * Builds the body posted as a new temperature reading. The constructor copies temperature,
 * symptoms, sensor, device details and save time from a ReadingEntry, then picks mode and type by
 * sensor. For the wired stick it also loads the stored Reading and its subreadings through the
 * application graph. It then replaces the entry temperature with the reading's and adds
 * equilibrium, gain, signal and library-version details. The other handled sensors set only mode
 * and type, so the numeric fields stay zero and the version strings stay empty.
 */
package com.garbevo.server_api.reading_v2;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garbevo.SensorTypeMapper;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.WiredReadingsDataStore;
import com.garbevo.data.entries.Reading;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.data.entries.Subreading;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.stick.PredictorReadingModel;
import com.garbevo.stick.PredictorType;
import com.garbevo.utils.GarbevoDateUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Model class that represents all the information needed by the back end to process a temperature reading
 */
@SuppressWarnings("WeakerAccess")
public class ReadingBin extends BaseBin {

  /**
   * This marker is placed in comment1 for wired readings whose predictor is STUB or TIME_LIMITED.
   */
  private static final String HELP_US_COMMENT1 = "help_garbevo_reading";

  private ReadingType type;
  private ReadingMode mode;
  private String medicalLibraryVersion = "";
  private String medicalCoreLibraryVersion = "";
  private String firmwareVersion;
  private String serialNumber;
  private String capturedTime;
  /**
   * These measurement details stay at zero unless the wired-stick setup fills them.
   */
  private float temperatureCelsius = 0f;
  private float readingTimeSeconds = 0f;
  private float thresholdTemperature = 0f;
  private float thresholdReadingTime = 0f;
  private float lrRatio = 0f;
  private float minSignalLevel = 0f;
  private float kLevel = 0f;
  private float referenceResistance = 0f;
  private List<Symptom> symptoms;
  private List<SubreadingBin> subReadings;
  private SensorType sensorType;
  private String comment1 = "";
  private String comment2 = "";
  private boolean cached = false;

  @Nullable private String profileId;

  @Nullable
  @SuppressWarnings("unused")
  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(@Nullable String profileId) {
    this.profileId = profileId;
  }

  public ReadingType getType() {
    return type;
  }

  public void setType(ReadingType type) {
    this.type = type;
  }

  public ReadingMode getMode() {
    return mode;
  }

  public void setMode(ReadingMode mode) {
    this.mode = mode;
  }

  public List<Symptom> getSymptoms() {
    return symptoms;
  }

  public void setSymptoms(List<Symptom> symptoms) {
    this.symptoms = symptoms;
  }

  public ReadingBin(Context context, ReadingEntry entry) {
    super(context, entry);
    temperatureCelsius = entry.getTemperature();
    symptoms = entry.getSymptomList();
    // Drops the SYMPTOM_NONE placeholder so only real symptoms are sent. List.remove takes out
    // only its first occurrence.
    symptoms.remove(Symptom.SYMPTOM_NONE);
    sensorType = SensorTypeMapper.from(entry.getSource());
    // A blank firmware version or serial number leaves the field null rather than empty or
    // whitespace.
    if (StringUtils.isNotBlank(entry.getFirmwareVersion())) {
      firmwareVersion = entry.getFirmwareVersion();
    }
    if (StringUtils.isNotBlank(entry.getSerialNumber())) {
      serialNumber = entry.getSerialNumber();
    }
    cached = entry.isCached();
    // capturedTime comes from the save timestamp, while userTime in BaseBin comes from the entry
    // timestamp.
    capturedTime = GarbevoDateUtils.getServerFormatTimeString(entry.getSaveTimestamp());
    switch (sensorType) {
      case NONE:
        setupManual();
        break;
      case STICKV1:
        setupWired(entry, context);
        break;
      case EAR:
        setupLegacyEar();
        break;
      case HERSCHEL:
        setupHerschel();
        break;
      case KELVIN:
      case GALILEO:
        setupBleStick(entry);
        break;
    }
  }

  /**
   * Precondition: a wired Reading must exist for this entry id, because the result is used without
   * a null check.
   */
  private void setupWired(ReadingEntry entry, Context context) {
    WiredReadingsDataStore wiredReadingsDataStore = GarbevoApplication.get(context).graph().wiredReadingsDataStore();
    Reading reading = wiredReadingsDataStore.getWiredReadingByEntryId(entry.getId());
    // Both comments are cleared first, so only the STUB or TIME_LIMITED branch below leaves the
    // marker.
    comment1 = "";
    comment2 = "";
    thresholdTemperature = reading.getEquilibriumTemperature();
    thresholdReadingTime = reading.getEquilibriumTime();
    kLevel = reading.getGain();
    lrRatio = reading.getlRratio();
    minSignalLevel = reading.getMinSignalLevel();
    // EQUILIBRIUM maps to EQUILIBRIUM mode and PREDICTOR to PREDICTIVE. STUB and TIME_LIMITED map
    // to DIRECT plus the marker. Any other predictor leaves mode null.
    PredictorType predictorType = PredictorType.fromInt(reading.getPredictorType());
    if (predictorType == PredictorType.EQUILIBRIUM) {
      mode = ReadingMode.EQUILIBRIUM;
    } else if (predictorType == PredictorType.PREDICTOR) {
      mode = ReadingMode.PREDICTIVE;
    } else if (predictorType == PredictorType.STUB || predictorType == PredictorType.TIME_LIMITED) {
      mode = ReadingMode.DIRECT;
      comment1 = HELP_US_COMMENT1;
    }
    // This throws IllegalArgumentException, ending construction, if the stored model is not oral,
    // rectal or underarm.
    type = getReadingTypeFromPredictionReadingType(reading.getType());
    readingTimeSeconds = reading.getReadingTime();
    referenceResistance = reading.getReferenceResistance();
    // Replaces the entry temperature set in the constructor with the wired reading's own value.
    temperatureCelsius = reading.getTemperature();

    subReadings = getSubReadingBins(wiredReadingsDataStore.getWiredSubreadingsForReading(reading.getId()));
    // The reading's comment fields carry the library versions: comment1 goes to the core library
    // and comment2 to the medical library.
    medicalCoreLibraryVersion = reading.getComment1();
    medicalLibraryVersion = reading.getComment2();
  }

  /**
   * Copies time, temperature and both amplitudes of each subreading, keeping list order. The
   * thermistor amplitude goes into the thermal field. An empty input gives an empty list.
   */
  private List<SubreadingBin> getSubReadingBins(List<Subreading> wiredSubreadingsForReading) {
    List<SubreadingBin> subreadings = new ArrayList<>(wiredSubreadingsForReading.size());
    for (Subreading subreading : wiredSubreadingsForReading) {
      SubreadingBin subreadingBin = new SubreadingBin();
      subreadingBin.setTime(subreading.getTime());
      subreadingBin.setTemperature(subreading.getTemperature());
      subreadingBin.setReferenceAmplitude(subreading.getReferenceAmplitude());
      subreadingBin.setThermalAmplitude(subreading.getThermistorAmplitude());
      subreadings.add(subreadingBin);
    }
    return subreadings;
  }

  private void setupManual() {
    mode = ReadingMode.MANUAL;
    type = ReadingType.UNKNOWN;
  }

  private void setupLegacyEar() {
    mode = ReadingMode.IR;
    type = ReadingType.EAR;
  }

  /**
   * Same mode and type as the legacy ear path.
   */
  private void setupHerschel() {
    mode = ReadingMode.IR;
    type = ReadingType.EAR;
  }

  /**
   * The type is taken from the entry as is, not derived from a stored Reading.
   */
  private void setupBleStick(ReadingEntry entry) {
    mode = ReadingMode.PREDICTIVE;
    type = entry.getReadingType();
  }

  /**
   * Only these three predictor models have a reading type here.
   */
  private ReadingType getReadingTypeFromPredictionReadingType(PredictorReadingModel readingModel) {
    switch (readingModel) {
      case ORAL:
        return ReadingType.ORAL;
      case RECTAL:
        return ReadingType.RECTAL;
      case UNDERARM:
        return ReadingType.UNDERARM;
      default:
        throw new IllegalArgumentException();
    }
  }
}
