/*
 * Stores one medication schedule or log record for a profile: a start time, repeat interval,
 * repeat limit and the current repeat index. getTimestamp turns that index into an occurrence
 * time, the copy constructor makes one occurrence with another index, and the three-argument
 * setStartTimestamp moves a start time past the present. The Parcel constructor and writeToParcel
 * pass all nine fields, in one fixed order, for Android parceling.
 */
package com.garbevo.data.entries;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang.StringUtils;

public class MedicationEntry extends SyncableObject implements Entry, Parcelable {
    private long id;
    private long profileId;
    private String type;
    private String name;
    private String notes;
    private long startTimestamp;
    private long repeatInterval;
    private int maxRepeatCount;

    private int repeatCount;

    public MedicationEntry() {
    }

    /**
     * Copies every field but repeatCount, which takes the argument, giving one occurrence of the
     * same schedule.
     */
    public MedicationEntry(MedicationEntry original, int repeatCount) {
        this.id = original.id;
        this.profileId = original.profileId;
        this.type = original.type;
        this.name = original.name;
        this.notes = original.notes;
        this.startTimestamp = original.startTimestamp;
        this.repeatInterval = original.repeatInterval;
        this.maxRepeatCount = original.maxRepeatCount;
        this.repeatCount = repeatCount;
    }

    /**
     * Field-by-field comparison that leaves out type; a null argument throws NullPointerException.
     */
    public boolean equalsTo(MedicationEntry mr) {
        return id == mr.getId() &&
                profileId == mr.getProfileId() &&
                StringUtils.equals(name, mr.getName()) &&
                StringUtils.equals(notes, mr.getNotes()) &&
                startTimestamp == mr.startTimestamp &&
                repeatInterval == mr.repeatInterval &&
                maxRepeatCount == mr.maxRepeatCount &&
                repeatCount == mr.repeatCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getProfileId() {
        return profileId;
    }

    @Override
    public void setProfileId(long id) {
        profileId = id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
     * Steps time forward by repeatInterval until it passes currentTime, adds one day if it still
     * has not (only possible when the interval is zero or less), then cuts it down to a whole
     * minute. Example: time 0, current 100,000, interval 60,000 gives 60,000, then 120,000, kept
     * as 120,000; with interval 0 and time 30,000 it becomes 86,430,000, then 86,400,000. The
     * interval is stored too.
     */
    public void setStartTimestamp(long time, long currentTime, long repeatInterval) {
        while (repeatInterval > 0 && time <= currentTime) {
            time += repeatInterval;
        }
        if (time <= currentTime) {
            time += 86400000L;
        }
        time = time / 60000L * 60000L;
        setStartTimestamp(time);
        setRepeatInterval(repeatInterval);
    }

    public long getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(long repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getMaxRepeatCount() {
        return maxRepeatCount;
    }

    public void setMaxRepeatCount(int maxRepeatCount) {
        this.maxRepeatCount = maxRepeatCount;
    }

    public long getTimestamp() {
        return getTimestamp(repeatCount);
    }

    /**
     * count * repeatInterval is computed as long because repeatInterval is long; start 1,000,
     * interval 3,600,000 and count 2 give 7,201,000.
     */
    public long getTimestamp(int count) {
        return startTimestamp + count * repeatInterval;
    }

    /**
     * Returns null instead of throwing when type is null or names no constant.
     */
    public MedicationEntryType getEntryType() {
        try {
            return MedicationEntryType.valueOf(type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means changing
     * both in step.
     */
    protected MedicationEntry(Parcel in) {
        id = in.readLong();
        profileId = in.readLong();
        type = in.readString();
        name = in.readString();
        notes = in.readString();
        startTimestamp = in.readLong();
        repeatInterval = in.readLong();
        maxRepeatCount = in.readInt();
        repeatCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(profileId);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(notes);
        dest.writeLong(startTimestamp);
        dest.writeLong(repeatInterval);
        dest.writeInt(maxRepeatCount);
        dest.writeInt(repeatCount);
    }

    /**
     * Android uses this to rebuild entries from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<MedicationEntry> CREATOR = new Parcelable.Creator<MedicationEntry>() {
        @Override
        public MedicationEntry createFromParcel(Parcel in) {
            return new MedicationEntry(in);
        }

        @Override
        public MedicationEntry[] newArray(int size) {
            return new MedicationEntry[size];
        }
    };
}
