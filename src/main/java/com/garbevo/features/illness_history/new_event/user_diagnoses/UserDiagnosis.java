/*
 * Every Type constant is wrapped in a UserDiagnosis once, in a static block, in enum order, and
 * the results are held in an unmodifiable list. getDiagnosisList returns that list itself and
 * getDiagnosisById scans it, so both hand out the same objects. The constructor is private, so no
 * instances are made outside this class.
 */
package com.garbevo.features.illness_history.new_event.user_diagnoses;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.garbevo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An illness the user can log for a profile. The identifier is the id the server uses for it, and
 * is what a reading entry stores as its diagnosis id. One shared instance exists per type, so
 * instances can be compared by reference.
 */
public class UserDiagnosis {

    public enum Type {
        COLD("COLD", "Common Cold"),
        FLU("FLU", "Flu"),
        ALLERGIES("ALLERGIES", "Allergies"),
        STOMACH_VIRUS("STOMACH_VIRUS", "Stomach Virus"),
        STREP_THROAT("STREP_THROAT", "Strep Throat"),
        PINK_EYE("PINK_EYE", "Pink Eye"),
        HEAD_LICE("HEAD_LICE", "Lice"),
        CROUP("CROUP", "Croup"),
        FIFTHS("FIFTHS", "Fifth Disease"),
        HAND_FOOT_MOUTH("HAND_FOOT_MOUTH", "Hand, Foot & Mouth"),
        ROSEOLA("ROSEOLA", "Roseola"),
        WHOOPING_COUGH("WHOOPING_COUGH", "Whooping Cough"),
        RSV("RSV", "RSV"),
        EAR_INFECTION("EAR_INFECTION", "Ear Infection"),
        RINGWORM("RINGWORM", "Ringworm"),
        IMPETIGO("IMPETIGO", "Impetigo");

        /**
         * For every constant this equals the constant's own name. Example: FLU has "FLU".
         */
        public final String serverIdentifier;
        /**
         * Package-private; code outside the enum reads it through getDescription.
         */
        final String description;

        Type(String serverIdentifier, String description) {
            this.serverIdentifier = serverIdentifier;
            this.description = description;
        }
    }

    private static final List<UserDiagnosis> DIAGNOSES;

    static {
        // The list is sized to the number of constants, so it never grows while being filled.
        List<UserDiagnosis> diagnoses = new ArrayList<>(Type.values().length);
        for (Type type : Type.values()) {
            diagnoses.add(new UserDiagnosis(type));
        }
        // Wrapping makes add or remove on the list that callers receive throw
        // UnsupportedOperationException.
        DIAGNOSES = Collections.unmodifiableList(diagnoses);
    }

    private final Type type;

    private UserDiagnosis(Type type) {
        this.type = type;
    }

    public static List<UserDiagnosis> getDiagnosisList() {
        return DIAGNOSES;
    }

    /**
     * The id is matched ignoring case; null or an unknown id gives null.
     */
    @Nullable
    public static UserDiagnosis getDiagnosisById(@Nullable String id) {
        for (UserDiagnosis diagnosis : DIAGNOSES) {
            // Calling equalsIgnoreCase on the known identifier rather than on id means a null id
            // simply fails to match instead of throwing. Example: "flu" returns the FLU entry.
            if (diagnosis.getIdentifier().equalsIgnoreCase(id)) {
                return diagnosis;
            }
        }
        return null;
    }

    public String getIdentifier() {
        return type.serverIdentifier;
    }

    public String getDescription() {
        return type.description;
    }

    @DrawableRes
    public int getIconId() {
        // Every diagnosis returns this same icon, whatever its type.
        return R.drawable.icon_diagnosis;
    }
}
