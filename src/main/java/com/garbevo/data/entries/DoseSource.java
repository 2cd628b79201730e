/*
 * Holds two strings behind getters only; each stays null unless something fills it.
 */
package com.garbevo.data.entries;

/**
 * A reference a dosage recommendation is taken from, as sent in the dosing data.
 */
public class DoseSource {
    private String label;
    private String url;

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }
}
