/*
 * Defines the actions that the onboarding conversation records, each paired with a string key. The
 * key is the value that is persisted and compared later: ConversationContext stores it for each
 * state and matches it back ignoring case.
 */
package com.garbevo.features.onboarding_conversation.model;

public enum ActionType {
  WELL_THANKS_OR1("OR1"),
  YES_ME_OR2("OR2"),
  YES_SOMEONE_ELSE_OR3("OR3"),
  JUST_EXPLORING_OR4("OR4"),

  NAME_T1("T1"),

  BIRTHDAY_SELECTOR_OR5("OR5"),

  MALE_OR6("OR6"),
  FEMALE_OR7("OR7"),

  STICK_OR8("OR8"),
  EAR_OR9("OR9"),
  SESAME_OR10("OR10"),
  NOPE_OR11("OR11"),

  LOG_SYMPTOMS_OR12("OR12"),
  LOG_TEMPERATURE_OR13("OR13"),
  HEALTH_HISTORY_OR14("OR14"),
  MED_REMINDERS_OR15("OR15"),
  GUIDANCE_OR16("OR16"),
  TAKE_ME_TO_APP_OR17("OR17"),
  WHY_WOULD_I_ILLNESS_HISTORY_OR18("OR18"),
  NICE_OR19("OR19"),
  WHY_WOULD_I_MED_REMINDERS_OR20("OR20"),
  AWESOME_OR21("OR21"),
  WHY_WOULD_I_FEVER_GUIDANCE_OR22("OR22"),
  THAT_IS_WONDERFUL_OR23("OR23"),
  SYMPTOM_LIST_OR24("OR24"),
  NO_TAKE_ME_TO_APP_OR25("OR25"),
  SYMPTOM_ADDED("OR26"),
  QUICK_CARE_OR27("OR27"),
  OPEN("open"),
  CLOSED("closed"),

  SKIP("skip"),
  ONBOARD_COMPLETE("onboard_complete"),
  START("start"),
  TRACK_SYMPTOM("track_symptom"),

  GENERIC("generic"),
  MESSAGE_SHOWN("message_shown"),
  MESSAGE_RESPONDED("message_responded"),
  NAME_SET("name_set"),
  IMAGE_SHOWN("image_shown"),
  TEXT_INPUT("text_input"),
  DATE_SET("date_set"),
  ;

  /**
   * Stored identifier. Changing a value makes actions already saved under the old key stop
   * matching in hasUsedAction.
   */
  public final String key;

  ActionType(String key) {
    this.key = key;
  }
}
