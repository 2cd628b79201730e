/*
 * Response holding a list of medication strings, exposed through one getter.
 */
package com.garbevo.server_api.medication;

import java.util.List;

public class MedicationSuggestionsResponse {
    List<String> medications;

    public List<String> getMedications() {
        return medications;
    }
}
