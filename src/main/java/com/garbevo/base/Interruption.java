/*
 * Parcelable enum of three interruption kinds, written to a Parcel as its ordinal.
 */
package com.garbevo.base;

import android.os.Parcel;
import android.os.Parcelable;

public enum Interruption implements Parcelable {
    BLE_FOUND, TEMPERATURE_TAKING, READOUT;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal ties parceled data to declaration order: TEMPERATURE_TAKING is written as 1.
        dest.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Interruption> CREATOR = new Parcelable.Creator<Interruption>() {

        @Override
        public Interruption createFromParcel(Parcel in) {
            // An int outside 0..2 throws ArrayIndexOutOfBoundsException.
            return Interruption.values()[in.readInt()];
        }

        @Override
        public Interruption[] newArray(int size) {
            return new Interruption[size];
        }
    };
}
