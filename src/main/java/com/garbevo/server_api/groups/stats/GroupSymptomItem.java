/*
 * Pairs a Symptom with a count and orders items by that count.
 */
package com.garbevo.server_api.groups.stats;

import com.garbevo.features.symtoms.Symptom;

public class GroupSymptomItem implements Comparable<GroupSymptomItem> {
    private Symptom symptom;
    private long total;

    public GroupSymptomItem(Symptom symptom, long total) {
        setSymptom(symptom);
        setTotal(total);
    }

    public Symptom getSymptom() {
        return symptom;
    }

    public void setSymptom(Symptom symptom) {
        this.symptom = symptom;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public int compareTo(final GroupSymptomItem another) {
        if (getTotal() < another.getTotal()) return 1;
        else if (getTotal() > another.getTotal()) return -1;
        else return 0;
    }
}
