/*
 * Cough answers grouped by duration, sound and symptoms, each flagged for sending to the server;
 * only the "none" answers, today and 2to6 days are not.
 */
package com.garbevo.features.illness_history.fever_triage.model

enum class CoughEscalator(val sendToServer:Boolean){

    // Duration
    duration_today(false) ,
    duration_2to6_days(false),
    duration_7_plus_days(true),

    // Sound
    sound_dry(true),
    sound_whooping(true),
    sound_barking(true),
    sound_phlegmy(true),
    sound_none(false),

    // Symptoms
    symptom_difficulty_breathing(true) ,
    symptom_coughing_blood(true),
    symptom_continuous_fits(true),
    symptom_none(false)

}
