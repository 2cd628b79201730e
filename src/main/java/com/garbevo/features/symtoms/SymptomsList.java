/*
 * Parcelable wrapper for a symptom selection that keeps its own copy of the list and hands out a
 * read-only view. When parcelled, symptoms travel as their server ids. Reading back maps each id
 * through Symptom.fromServerName and drops ids that match nothing, keeping order and duplicates.
 */
package com.garbevo.features.symtoms;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SymptomsList implements Parcelable {
    private List<Symptom> list;

    /**
     * The list is copied, so later changes to the caller's list do not reach this object; a null
     * argument throws.
     */
    public SymptomsList(List<Symptom> symptoms) {
        list = new ArrayList<>();
        list.addAll(symptoms);
    }

    public List<Symptom> getList() {
        return Collections.unmodifiableList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read exactly what writeToParcel writes, which is a single string list.
     */
    protected SymptomsList(Parcel in) {
        ArrayList<String> list = new ArrayList<>();
        in.readStringList(list);
        this.list = getSymptomsListFromServerIdsList(list);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(getArrayStingServerIdsListFrom(list));
    }

    @NonNull
    private static ArrayList<String> getArrayStingServerIdsListFrom(List<Symptom> list) {
        ArrayList<String> result = new ArrayList<>();
        for (Symptom s : list) {
            result.add(s.getServerId());
        }
        return result;
    }

    @NonNull
    private static List<Symptom> getSymptomsListFromServerIdsList(List<String> list) {
        List<Symptom> result = new ArrayList<>();
        for (String s : list) {
            Symptom tempSymptom = Symptom.fromServerName(s);
            // Unmatched ids are skipped, so the restored list can be shorter than the one written.
            if(tempSymptom != null) result.add(tempSymptom);
        }
        return result;
    }

    public static final Creator<SymptomsList> CREATOR = new Creator<SymptomsList>() {
        @Override
        public SymptomsList createFromParcel(Parcel in) {
            return new SymptomsList(in);
        }

        @Override
        public SymptomsList[] newArray(int size) {
            return new SymptomsList[size];
        }
    };
}
