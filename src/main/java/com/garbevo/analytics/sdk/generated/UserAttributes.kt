/*
 * Collects user-profile attributes as key/value pairs and sends them. Each setter turns its
 * argument into a string, number, boolean flag or null, stores it under a fixed snake_case key
 * through the inherited addAttribute, and returns the same instance so calls can be chained.
 * update runs a caller-supplied block of setter calls on this instance and then calls send, so
 * every attribute set inside the block is already stored when send runs.
 */
package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.SuperAttributes

import java.util.Date

/**
 * Each named setter always uses the same key, so calling a setter twice passes that key to
 * addAttribute twice; how a repeated key is handled is decided in SuperAttributes.
 */
class UserAttributes: SuperAttributes() {
  /**
   * Only this date goes through dateOnlyAnalyticsString; every other Date setter here uses
   * iso8601String, so changing one helper does not affect the other group.
   */
  fun firstUseDate(value: Date): UserAttributes { addAttribute("first_use_date", value.dateOnlyAnalyticsString()); return this }
  fun firstUseVersion(value: String): UserAttributes { addAttribute("first_use_version", value); return this }
  fun deviceId(value: String): UserAttributes { addAttribute("device_id", value.toLowerCase()); return this }
  fun numberProfiles(value: Int): UserAttributes { addAttribute("number_profiles", value); return this }
  fun email(value: String): UserAttributes { addAttribute("email", value.toLowerCase()); return this }
  fun firstName(value: String): UserAttributes { addAttribute("first_name", value); return this }
  fun lastName(value: String): UserAttributes { addAttribute("last_name", value); return this }
  fun lastTempTakenDate(value: Date): UserAttributes { addAttribute("last_temp_taken_date", value.iso8601String()); return this }
  /**
   * Enum arguments are stored by their constant name, so renaming a constant in TempRange or any
   * other enum used here changes the value that is sent.
   */
  fun lastTempRangeTaken(value: TempRange): UserAttributes { addAttribute("last_temp_range_taken", value.name); return this }
  fun lastTempTaken(value: Float): UserAttributes { addAttribute("last_temp_taken", value); return this }
  fun lastSymptomEntryDate(value: Date): UserAttributes { addAttribute("last_symptom_entry_date", value.iso8601String()); return this }
  /**
   * joinToString uses its default ", " separator before lowercasing the whole result, so ["Cough",
   * "Fever"] becomes "cough, fever" and an empty array becomes "".
   */
  fun lastSymptomEntry(value: Array<String>): UserAttributes { addAttribute("last_symptom_entry", value.joinToString().toLowerCase()); return this }
  fun lastDiagnosisEntryDate(value: Date): UserAttributes { addAttribute("last_diagnosis_entry_date", value.iso8601String()); return this }
  fun lastDiagnosisEntry(value: String): UserAttributes { addAttribute("last_diagnosis_entry", value.toLowerCase()); return this }
  fun lastManualTempEntryDate(value: Date): UserAttributes { addAttribute("last_manual_temp_entry_date", value.iso8601String()); return this }
  fun lastManualTempEntry(value: TempRange): UserAttributes { addAttribute("last_manual_temp_entry", value.name); return this }
  fun lastNoteEntryDate(value: Date): UserAttributes { addAttribute("last_note_entry_date", value.iso8601String()); return this }
  fun lastAppOpenDate(value: Date): UserAttributes { addAttribute("last_app_open_date", value.iso8601String()); return this }
  /**
   * Boolean setters all store the result of toYesNo rather than the raw Boolean.
   */
  fun sesameMode(value: Boolean): UserAttributes { addAttribute("sesame_mode", value.toYesNo()); return this }
  fun operatingSystem(value: Platform): UserAttributes { addAttribute("operating_system", value.name); return this }
  /**
   * Sensor names are joined with ", " but not lowercased, unlike lastSymptomEntry and abTests, so
   * the stored value keeps the enum constants' case.
   */
  fun currentSensors(value: Array<SensorType>): UserAttributes { addAttribute("current_sensors", value.joinToString { it.name }); return this }
  fun currentSensorModels(value: Array<SensorModel>): UserAttributes { addAttribute("current_sensor_models", value.joinToString { it.name }); return this }
  fun serialNumber(value: String): UserAttributes { addAttribute("serial_number", value); return this }
  fun aetnaPilotMember(value: Boolean): UserAttributes { addAttribute("aetna_pilot_member", value.toYesNo()); return this }
  fun ochsnerPilotMember(value: Boolean): UserAttributes { addAttribute("ochsner_pilot_member", value.toYesNo()); return this }
  fun nilsenPilotMember(value: Boolean): UserAttributes { addAttribute("nilsen_pilot_member", value.toYesNo()); return this }
  fun zipCode(value: String): UserAttributes { addAttribute("zip_code", value); return this }
  fun city(value: String): UserAttributes { addAttribute("city", value); return this }
  /**
   * The nullable setters pass null straight to addAttribute with no conversion.
   */
  fun ageOldestChild(value: Int?): UserAttributes { addAttribute("age_oldest_child", value); return this }
  fun ageYoungestChild(value: Int?): UserAttributes { addAttribute("age_youngest_child", value); return this }
  /**
   * value?.name yields the gender's constant name, or null when no gender is given.
   */
  fun genderOldestChild(value: com.garbevo.analytics.sdk.generated.Gender?): UserAttributes { addAttribute("gender_oldest_child", value?.name); return this }
  fun genderYoungestChild(value: com.garbevo.analytics.sdk.generated.Gender?): UserAttributes { addAttribute("gender_youngest_child", value?.name); return this }
  fun firstNameOldestChild(value: String?): UserAttributes { addAttribute("first_name_oldest_child", value); return this }
  fun firstNameYoungestChild(value: String?): UserAttributes { addAttribute("first_name_youngest_child", value); return this }
  fun teladocMember(value: Boolean): UserAttributes { addAttribute("teladoc_member", value.toYesNo()); return this }
  fun intentSurveyTestGroup(value: CareSurveyVariant): UserAttributes { addAttribute("intent_survey_test_group", value.name); return this }
  fun abTests(value: Array<String>): UserAttributes { addAttribute("ab_tests", value.joinToString().toLowerCase()); return this }
  fun fluUserType(value: FluUserType): UserAttributes { addAttribute("flu_user_type", value.name); return this }
  fun permissionMicrophone(value: Boolean): UserAttributes { addAttribute("permission_microphone", value.toYesNo()); return this }
  fun permissionLocation(value: Boolean): UserAttributes { addAttribute("permission_location", value.toYesNo()); return this }
  fun permissionStorage(value: Boolean): UserAttributes { addAttribute("permission_storage", value.toYesNo()); return this }
  fun permissionNotifications(value: Boolean): UserAttributes { addAttribute("permission_notifications", value.toYesNo()); return this }
  fun polarisInstalled(value: Boolean): UserAttributes { addAttribute("polaris_installed", value.toYesNo()); return this }
  /**
   * Stores any key with an unchanged value; a key equal to one of the named setters' keys is
   * passed to addAttribute exactly as if that setter had been called with a string.
   */
  fun add(key: String, value: String?): UserAttributes { addAttribute(key, value); return this }

  /**
   * The block runs with this instance as receiver, and send is called once, only after the block
   * returns; if the block throws, send is never reached.
   */
  fun update(block: UserAttributes.() -> Unit) {
    block(this); send()
  }
}
