/*
 * Fixed catalogue of symptoms a user can pick. Each symptom pairs a display label, the identifier
 * exchanged with the server and a selector drawable for its icon. fromServerName maps a server
 * string back to a value, ignoring case, and returns null when nothing matches.
 */
package com.garbevo.features.symtoms;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.garbevo.R;

public enum Symptom {
    /**
     * Only this value has a server id that differs from its constant name; fromServerName accepts
     * either form.
     */
    SYMPTOM_NONE("No Symptoms", "no.symptoms.item", R.drawable.symptom_none_selector),
    BODY_ACHES("Body Aches", "BODY_ACHES", R.drawable.symptom_body_aches_selector),
    CHILLS("Chills", "CHILLS", R.drawable.symptom_chills_selector),
    COUGH("Cough", "COUGH", R.drawable.symptom_cough_selector),
    DIARRHEA("Diarrhea", "DIARRHEA", R.drawable.symptom_diarrhea_selector),
    EAR_ACHE("Earache", "EAR_ACHE", R.drawable.symptom_earache_selector),
    FATIGUE("Fatigue", "FATIGUE", R.drawable.symptom_fatigue_selector),
    HEADACHE("Headache", "HEADACHE", R.drawable.symptom_headache_selector),
    NAUSEA("Nausea", "NAUSEA", R.drawable.symptom_nausea_selector),
    RASH("Rash", "RASH", R.drawable.symptom_rash_selector),
    RUNNY_NOSE("Runny Nose", "RUNNY_NOSE", R.drawable.symptom_runny_nose_selector),
    SHORT_BREATH("Short Breath", "SHORT_BREATH", R.drawable.symptom_short_breath_selector),
    SORE_THROAT("Sore Throat", "SORE_THROAT", R.drawable.symptom_sore_throat_selector),
    STOMACH_ACHE("Stomach Ache", "STOMACH_ACHE", R.drawable.symptom_stomach_ache_selector),
    STUFFY_NOSE("Stuffy Nose", "STUFFY_NOSE", R.drawable.symptom_stuffy_nose_selector),
    VOMITING("Vomiting", "VOMITING", R.drawable.symptom_vomitting_selector);

    String displayName;

    String serverId;

    @DrawableRes
    int iconResId;

    @Nullable
    public static Symptom fromServerName(String serverName) {
        // Server ids are tried first, ignoring case; for example "cough" yields COUGH.
        for (Symptom s : values()) {
            if (s.serverId.equalsIgnoreCase(serverName)) {
                return s;
            }
        }

        // The constant name is also accepted, so "symptom_none" maps to SYMPTOM_NONE as well as
        // "no.symptoms.item". For every other value the name and the server id are already
        // identical.
        if (SYMPTOM_NONE.name().equalsIgnoreCase(serverName)) {
            return SYMPTOM_NONE;
        }

        // Unknown strings end here, and so does null, because equalsIgnoreCase(null) returns false
        // rather than throwing.
        return null;
    }

    Symptom(String displayName, String serverId, @DrawableRes int iconResId) {
        this.displayName = displayName;
        this.serverId = serverId;
        this.iconResId = iconResId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getServerId() {
        return serverId;
    }

    /**
     * Drawable resource of the symptom icon
     *
     * @return Resource id
     */
    @DrawableRes
    public int getOnImage() {
        return iconResId;
    }


}
