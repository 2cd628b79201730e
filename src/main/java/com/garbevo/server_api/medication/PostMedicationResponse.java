package com.garbevo.server_api.medication;

import java.util.UUID;

public class PostMedicationResponse {

    /**
     * Id of medication in server database. This will be used to update a
     * medication that has been posted already.
     */
    private UUID medicationHistoryId;


    /**
     * Keep this id; updates address the logged entry through it.
     */
    public UUID getMedicationHistoryId() {
        return medicationHistoryId;
    }
}
