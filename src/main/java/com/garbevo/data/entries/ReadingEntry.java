/*
 * Holds one temperature reading together with its symptoms, photo, note, location, device details
 * and sync details, and is built through the nested Builder. A Builder either starts a fresh entry
 * stamped with the current time or copies an existing one. Its build() fills any zero timestamp or
 * save time with the current time and hands back the same instance the setters have been writing
 * to. The static equals compares only the content a user enters. getFever passes temperature,
 * reading type and source to the shared FeverResolver to classify the reading.
 */
package com.garbevo.data.entries;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.garbevo.base.GarbevoApplication;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.fever_guidance.FeverResolver;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.server_api.reading_v2.ReadingType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

public class ReadingEntry implements Entry {

    /**
     * Not the same value as the -1 that every new entry starts with as its id.
     */
    public static final long EMPTY_ID = -3L;

    private long id = -1;

    private long profileId = -1;

    /**
     * Zero means unset: build() replaces a zero timestamp with the current time, so calling
     * setTimestamp(0) on a Builder and then build() gives the build time.
     */
    private long timestamp = 0;

    /**
     * Also filled with the current time by build() when it is still zero.
     */
    private long saveTimestamp;

    private String serialNumber = "";

    /**
     * Never null by contract, but setSymptomList stores the caller's list itself, so later changes
     * to that list show up here.
     */
    @NonNull
    private List<Symptom> symptomList = new ArrayList<>();

    private ReadingEntrySource source;

    /**
     * Latitude and longitude stay at 0, 0 unless a setLocation overload or a setter is called;
     * build() does not fill them.
     */
    private double latitude = 0;

    private double longitude = 0;

    private String note;

    private String imagePath;

    private String imageThumbPath;

    private UUID imageId = null;

    private String imageCaption;

    private String medicalCoreLibraryVersion = "";

    private String medicalLibraryVersion = "";

    /**
     * Starts empty rather than null so getDiagnosisId can keep its non-null promise, as long as no
     * setter is given null.
     */
    private String diagnosisId = "";

    private SyncState syncState;

    private long syncTimestamp;

    private boolean skipSync = false;

    private String serverId;

    private float temperature;

    /**
     * Null until set; getFever passes it to the resolver as it is.
     */
    @Nullable
    private ReadingType readingType;

    private String firmwareVersion = "";

    private boolean isCached = false;

    private boolean isProcessed = false;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getProfileId() {
        return profileId;
    }

    @Override
    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @NonNull
    public List<Symptom> getSymptomList() {
        return symptomList;
    }

    public void setSymptomList(@NonNull List<Symptom> symptomList) {
        this.symptomList = symptomList;
    }

    public ReadingEntrySource getSource() {
        return source;
    }

    public void setSource(ReadingEntrySource source) {
        this.source = source;
    }

    public SyncState getSyncState() {
        return syncState;
    }

    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }

    public long getSyncTimestamp() {
        return syncTimestamp;
    }

    public void setSyncTimestamp(long syncTimestamp) {
        this.syncTimestamp = syncTimestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageThumbPath() {
        return imageThumbPath;
    }

    public void setImageThumbPath(String imageThumbPath) {
        this.imageThumbPath = imageThumbPath;
    }

    public UUID getImageId() {
        return imageId;
    }

    public void setImageId(UUID imageId) {
        this.imageId = imageId;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }

    public String getMedicalCoreLibraryVersion() {
        return medicalCoreLibraryVersion;
    }

    public void setMedicalCoreLibraryVersion(String medicalCoreLibraryVersion) {
        this.medicalCoreLibraryVersion = medicalCoreLibraryVersion;
    }

    public String getMedicalLibraryVersion() {
        return medicalLibraryVersion;
    }

    public void setMedicalLibraryVersion(String medicalLibraryVersion) {
        this.medicalLibraryVersion = medicalLibraryVersion;
    }

    public void setDiagnosisId(String diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public boolean isSkipSync() {
        return skipSync;
    }

    public void setSkipSync(boolean skipSync) {
        this.skipSync = skipSync;
    }

    public void setSaveTimestamp(long saveTimestamp) {
        this.saveTimestamp = saveTimestamp;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setCached(boolean cached) {
        isCached = cached;
    }

    /**
     * Compares only temperature (within 0.001), image path and caption, note, symptoms, diagnosis
     * id and timestamp; id, profile, location, source, versions and sync fields are ignored. It is
     * static rather than an override of Object.equals, so collections and hashing never use it,
     * and a null argument throws NullPointerException. TextUtils.equals counts two null strings as
     * equal.
     */
    public static boolean equals(ReadingEntry left, ReadingEntry right) {
        // Float tolerance: 36.6 and 36.6005 count as the same, while 36.6 and 36.61 do not.
        boolean sameTemperature = Math.abs(left.temperature - right.temperature) < 0.001f;
        boolean samePhoto = TextUtils.equals(left.imagePath, right.imagePath) && TextUtils.equals(left.imageCaption, right.imageCaption);
        boolean sameNote = TextUtils.equals(left.note, right.note);
        // Symptom order does not matter: the sizes must match, and then every symptom on the left
        // must be found in the right list.
        boolean sameSymptoms = left.symptomList.size() == right.symptomList.size();
        if (sameSymptoms) {
            for (Symptom symptom : left.symptomList) {
                if (!listContains(right.symptomList, symptom)) {
                    sameSymptoms = false;
                    break;
                }
            }
        }
        boolean sameDiagnosis = TextUtils.equals(left.diagnosisId, right.diagnosisId);
        boolean sameTimestamp = left.timestamp == right.timestamp;

        return sameTemperature && samePhoto && sameNote && sameSymptoms && sameDiagnosis && sameTimestamp;
    }

    /**
     * Linear scan by reference identity (==) rather than equals(), so only the very same Symptom
     * instance counts as a match.
     */
    private static boolean listContains(List<Symptom> list, Symptom value) {
        boolean contains = false;

        for (int i = 0; i < list.size(); i++) {
            if (value == list.get(i)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every setter writes straight into one ReadingEntry and build() returns that same object, so
     * calling a setter after build() changes the entry already handed out.
     */
    public static class Builder {
        ReadingEntry entry = new ReadingEntry();

        /**
         * Stamps the creation time at once; build() only refills timestamp if it is later set back
         * to zero.
         */
        public Builder() {
            entry.timestamp = System.currentTimeMillis();
        }

        /**
         * Copies every field except id and serverId, which stay at -1 and null. The symptom list
         * goes into a new ArrayList, so addSymptoms on this builder leaves the source entry's list
         * untouched; other references such as imageId are shared.
         */
        public Builder(ReadingEntry copy) {
            entry.readingType = copy.readingType;
            entry.imageId = copy.imageId;
            entry.symptomList = new ArrayList<>(copy.symptomList);
            entry.temperature = copy.temperature;
            entry.imageCaption = copy.imageCaption;
            entry.timestamp = copy.timestamp;
            entry.saveTimestamp = copy.saveTimestamp;
            entry.profileId = copy.profileId;
            entry.source = copy.source;
            entry.latitude = copy.latitude;
            entry.longitude = copy.longitude;
            entry.syncState = copy.syncState;
            entry.syncTimestamp = copy.syncTimestamp;
            entry.skipSync = copy.skipSync;
            entry.note = copy.note;
            entry.imagePath = copy.imagePath;
            entry.imageThumbPath = copy.imageThumbPath;
            entry.medicalCoreLibraryVersion = copy.medicalCoreLibraryVersion;
            entry.medicalLibraryVersion = copy.medicalLibraryVersion;
            entry.diagnosisId = copy.diagnosisId;
            entry.firmwareVersion = copy.firmwareVersion;
            entry.serialNumber = copy.serialNumber;
            entry.isCached = copy.isCached;
            entry.isProcessed = copy.isProcessed;
        }

        public Builder withReadingType(ReadingType readingType) {
            entry.setReadingType(readingType);
            return this;
        }

        /**
         * Replaces any existing imageId with a new random UUID.
         */
        public Builder generateImageId() {
            entry.imageId = UUID.randomUUID();
            return this;
        }

        /**
         * A null or blank string leaves the current imageId unchanged; a non-blank string that is
         * not a valid UUID makes UUID.fromString throw IllegalArgumentException.
         */
        public Builder setImageId(String imageId) {
            if (StringUtils.isNotBlank(imageId)) {
                entry.imageId = UUID.fromString(imageId);
            }
            return this;
        }

        /**
         * Appends to the symptoms already present instead of replacing them.
         */
        public Builder addSymptoms(List<Symptom> symptoms) {
            entry.symptomList.addAll(symptoms);
            return this;
        }

        public Builder setTemperature(float temperature) {
            entry.temperature = temperature;
            return this;
        }

        public Builder setImageCaption(String caption) {
            entry.imageCaption = caption;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            entry.timestamp = timestamp;
            return this;
        }

        public Builder setSaveTimestamp(long timestamp) {
            entry.saveTimestamp = timestamp;
            return this;
        }

        public Builder setProfileId(long profileId) {
            entry.profileId = profileId;
            return this;
        }

        public Builder setServerId(String serverId) {
            entry.serverId = serverId;
            return this;
        }

        public Builder setSource(ReadingEntrySource source) {
            entry.source = source;
            return this;
        }

        /**
         * A null location throws NullPointerException.
         */
        public Builder setLocation(Location location) {
            entry.latitude = location.getLatitude();
            entry.longitude = location.getLongitude();
            return this;
        }

        public Builder setLocation(double lat, double lon) {
            entry.latitude = lat;
            entry.longitude = lon;
            return this;
        }

        public Builder setSyncState(SyncState state, long timestamp) {
            entry.syncState = state;
            entry.syncTimestamp = timestamp;
            return this;
        }

        public Builder setSkipSync(boolean skipSync) {
            entry.skipSync = skipSync;
            return this;
        }

        public Builder setNote(String note) {
            entry.note = note;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            entry.imagePath = imagePath;
            return this;
        }

        public Builder setImageThumbPath(String imageThumbPath) {
            entry.imageThumbPath = imageThumbPath;
            return this;
        }

        /**
         * Sets both library versions together; passing null replaces their empty-string defaults.
         */
        public Builder setVersions(String medicalCoreLibraryVersion, String medicalLibraryVersion) {
            entry.medicalCoreLibraryVersion = medicalCoreLibraryVersion;
            entry.medicalLibraryVersion = medicalLibraryVersion;
            return this;
        }

        public Builder setDiagnosisId(@NonNull String diagnosisId) {
            entry.diagnosisId = diagnosisId;
            return this;
        }

        public Builder setId(long id) {
            entry.id = id;
            return this;
        }

        /**
         * Reads the last location held by the application's location keeper; if that is null, the
         * Location overload throws.
         */
        public Builder setLocation(Context context) {
            return setLocation(GarbevoApplication.get(context).graph().locationKeeper().getLastLocation());
        }

        public Builder setFirmwareVersion(String version) {
            entry.firmwareVersion = version;
            return this;
        }

        public Builder setSerialNumber(String serial) {
            entry.serialNumber = serial;
            return this;
        }

        public Builder setCached(boolean cached) {
            entry.isCached = cached;
            return this;
        }

        public Builder setProcessed(boolean processed){
            entry.isProcessed = processed;
            return this;
        }

        /**
         * Takes one clock reading for both fields, so an entry with both unset gets identical
         * timestamp and saveTimestamp values.
         */
        public ReadingEntry build() {
            long curTime = System.currentTimeMillis();
            if (entry.timestamp == 0) {
                entry.timestamp = curTime;
            }
            if (entry.saveTimestamp == 0) {
                entry.saveTimestamp = curTime;
            }
            return entry;
        }

    }

    public float getTemperature() {
        return this.temperature;
    }

    @Nullable
    public ReadingType getReadingType(){
        return this.readingType;
    }

    public void setReadingType(ReadingType readingType) {
        this.readingType = readingType;
    }

    @NonNull
    public String getDiagnosisId() {
        return diagnosisId;
    }

    /**
     * Nothing is cached: every call resolves again from the current temperature, reading type and
     * source, and the result may be null.
     */
    @Nullable
    public Fever getFever() {
        return FeverResolver.getInstance().resolve(getTemperature(), getReadingType(), getSource());
    }

    /**
     * A null or empty name returns false without resolving. Otherwise the name is matched
     * case-insensitively against the resolved fever's name(), and a null fever gives false.
     */
    public boolean hasFever(@Nullable String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        Fever fever = getFever();
        return fever != null && name.equalsIgnoreCase(fever.name());
    }

    /**
     * Checks the live list, so symptoms added through the builder or through the list returned by
     * getSymptomList are counted.
     */
    public boolean noSymptoms() {
        return symptomList.size() == 0;
    }

    /**
     * Returns the same live list as getSymptomList.
     */
    public List<Symptom> getSymptoms() {
        return symptomList;
    }

    @Override
    public long getId() {
        return id;
    }

    public long getSaveTimestamp() {
        return saveTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isCached() {
        return isCached;
    }

    public boolean isProcessed() {
        return isProcessed;
    }
}
