/*
 * Holds the onboarding conversation's state (profile name, birthday, gender, whether the profile
 * is the user's own, current state and symptom) and mirrors most of it in SharedPreferences. It
 * also loads message scripts from raw resources and fills placeholders in message text from that
 * state. The constructor builds a map from each placeholder pattern to a formatter, takes the
 * first active profile, and restores the saved fields. update() must then load the message arrays
 * before getChatMessage or getResponseMessage search them through the parser. Setters write
 * through to preferences, and createProfile turns the collected answers into a DataStore profile.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;
import android.support.annotation.VisibleForTesting;
import android.widget.Toast;

import com.garbevo.R;
import com.garbevo.base.GarbevoApplication;
import com.garbevo.data.AccountSettings;
import com.garbevo.data.DataStore;
import com.garbevo.data.entries.SyncState;
import com.garbevo.features.settings.AppSettings;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.utils.GarbevoDateUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

class ConversationContext {

  /**
   * Prefix of the keys written by persistAction and removed by clearPrevStates; the StateType key
   * is appended to it.
   */
  private static final String PREF_PREV_STATE = "state.prev.";
  /**
   * Holds the birthday timestamp in milliseconds, written by setBirthDay and read back with a
   * default of 0.
   */
  private static final String PREF_AGE = "age";//TODO REname to birthday
  private static final String PREF_GENDER = "gender";
  private static final String PREF_NAME = "name";
  private static final String PREF_STATE = "state";
  private static final String PREF_IS_SELF = "is.self";
  private static final String PREF_PROFILE_ID = "profile.id";

  /**
   * Parses to true, so fromHtml always passes text through the parser.
   */
  private static final boolean HTML_ENABLED = Boolean.parseBoolean("true");

  // Number of milliseconds in 1 hour
  private static final long DEFAULT_READING_ENTRY_MIN_TIMESTAMP = 60 * 60L * 1000L;

  /**
   * 0 - whole match
   * 1, 2, 3, 4 - groups
   * Example input:
   * boy/girl/child/adult
   * groups:
   * 1 - option for male
   * 2 - option for female
   * 3 - option for other genders (falls back to group 1 when blank)
   * 4 - option for adults (18 years or older)
   */
  static final Pattern PATTERN_GENDER_AGE_OPTIONS = Pattern.compile("([^/]+)/([^/]+)/([^/]+)/([^/]+)");
  /**
   * Matched case-insensitively and replaced by the stored profile name.
   */
  static final Pattern PATTERN_NAME = Pattern.compile("Name", Pattern.CASE_INSENSITIVE);
  static final Pattern PATTERN_SYMPTOM = Pattern.compile("Symptom", Pattern.CASE_INSENSITIVE);
  /**
   * Example: 38.5C gives group 1 = 38.5, group 2 = .5 and group 3 = C.
   * getTemperatureAsCurrentMetric reads only groups 1 and 3.
   */
  static final Pattern PATTERN_TEMPERATURE = Pattern.compile("(\\d+(\\.\\d+)?)([CF])", Pattern.CASE_INSENSITIVE);
  // [self term/other term], the first one is used when the profile is the user's own
  static final Pattern PATTERN_PRONOUN = Pattern.compile("([^/]+)/([^/]+)");
  /**
   * Group 1 is the literal word newborns. getAge chooses group 1, 2 or 3 from the profile's age in
   * months.
   */
  static final Pattern PATTERN_AGE = Pattern.compile("(newborns)/([^/]+)/([^/]+)" );
  static final Pattern PATTERN_DAYS = Pattern.compile("Days" , Pattern.CASE_INSENSITIVE);
  static final Pattern PATTERN_MONTHS = Pattern.compile("Months" , Pattern.CASE_INSENSITIVE);
  static final Pattern PATTERN_YEARS = Pattern.compile("Years" , Pattern.CASE_INSENSITIVE);
  /**
   * Group 1 always matches nothing, so getEmptyName yields no text when no name is set and the
   * text after the slash otherwise.
   */
  static final Pattern PATTERN_EMPTY_NAME = Pattern.compile("()/([^/]+)");
  /**
   * LITERAL makes the brackets match as text, so only the token [BREAK] (in any case) matches, not
   * a character class; the same holds for [MORE] below.
   */
  static final Pattern PATTERN_BREAK = Pattern.compile("[BREAK]", Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
  static final Pattern PATTERN_SEE_MORE = Pattern.compile("[MORE]", Pattern.LITERAL | Pattern.CASE_INSENSITIVE);

  private ConversationMessageParser parser;

  private AccountSettings settings;

  private Context context;

  private DataStore dataStore;

  private static final String UNIT_CELSIUS = "C";
  private static final String UNIT_FAHRENHEIT = "F";

  private SharedPreferences contextPrefs;

  /**
   * Filled by update(). It is null until then, or if the resource fails to parse.
   */
  private ConversationMessage[] conversationMessages;
  private ConversationMessage[] chatResponseMessages;
  /**
   * Maps each placeholder pattern to the formatter the parser applies to its matches.
   */
  private Map<Pattern, ConversationMessageParser.Format> messageParams;
  private final int typingTimeoutChar;
  final int typingTimeoutMin;
  private final int typingTimeoutMax;
  private CharSequence profileName;
  private long birthDay;
  private UserProfileV2 profile;
  private int currentState;
  private boolean isSelf;
  /**
   * Not persisted. It stays SYMPTOM_NONE until setSymptom is called, and getSymptom substitutes
   * the word symptom in that case.
   */
  Symptom symptom = Symptom.SYMPTOM_NONE;
  private Gender gender = Gender.UNKNOWN;
  /**
   * -1 until createProfile runs or a saved id is restored.
   */
  private long profileId = -1L;

  @Inject
  ConversationContext(@Named("conversation_typing_timeout_min") int typingTimeoutMin,
          @Named("conversation_typing_timeout_max") int typingTimeoutMax,
          @Named("onboarding_pref")SharedPreferences contextPrefs,
          ConversationMessageParser parser, AccountSettings settings, DataStore dataStore, Context context) {
    this.settings = settings;
    this.context = context;
    this.parser = parser;
    this.contextPrefs = contextPrefs;
    this.dataStore = dataStore;
    // The per-character delay comes from resources, while the bounds are injected.
    this.typingTimeoutChar = context.getResources().getInteger(R.integer.onboarding_conversation_model_typing_timeout_char);
    this.typingTimeoutMin = typingTimeoutMin;
    this.typingTimeoutMax = typingTimeoutMax;

    messageParams = new HashMap<>();
    // Lets the anonymous formatters call back into this instance. Each formatter reads the fields
    // when it runs, so substitutions reflect the state at formatting time, not at construction.
    ConversationContext conversationContext = this;

    messageParams.put(PATTERN_TEMPERATURE, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getTemperatureAsCurrentMetric(matcher);
      }
    });

    messageParams.put(PATTERN_GENDER_AGE_OPTIONS, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getOptionByGenderAndAge(matcher);
      }
    });

    messageParams.put(PATTERN_NAME, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getProfileName(matcher);
      }
    });
    messageParams.put(PATTERN_SYMPTOM, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getSymptom(matcher);
      }
    });
    messageParams.put(PATTERN_PRONOUN, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getPronoun(matcher);
      }
    });
    messageParams.put(PATTERN_AGE, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getAge(matcher);
      }
    });
    messageParams.put(PATTERN_DAYS, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getAgeInDays(matcher);
      }
    });
    messageParams.put(PATTERN_MONTHS, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getAgeInMonths(matcher);
      }
    });
    messageParams.put(PATTERN_YEARS, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getAgeInYears(matcher);
      }
    });

    messageParams.put(PATTERN_EMPTY_NAME, new ConversationMessageParser.Format() {
      @Override
      public Object format(Matcher matcher) {
        return conversationContext.getEmptyName(matcher);
      }
    });

    // Taken before the saved fields are restored. It is the first active profile or null, and it
    // is independent of the restored profileId.
    profile = getDefaultProfile();

    restoreFromPrefs();
  }

  /**
   * Must run before getChatMessage or getResponseMessage, which iterate over these arrays.
   */
  void update() {
    conversationMessages = getMessages(R.raw.onboarding_messages);
    chatResponseMessages = getMessages(R.raw.onboarding_responses);
  }

  CharSequence[] getResponseMessage(CharSequence code) {
    return getMessage(code, chatResponseMessages);
  }

  CharSequence[] getChatMessage(CharSequence code) {
    return getMessage(code, conversationMessages);
  }

  int getChatImages(CharSequence code) {
    return ImageType.idForKey(code.toString());
  }

  /**
   * Chooses a chart by whole years from GarbevoDateUtils: 0–2, 3–6 and 7–15 each have their own
   * chart. Anything else, including a negative age or over 15, uses the allergies chart.
   */
  int getIllnessPieChartByAge() {
    int ageInYears = GarbevoDateUtils.getAgeInYears(getBirthDay());
    if (ageInYears >= 0 && ageInYears <= 2) {
      return R.drawable.onboarding_pie_chart_croup;
    } else if (ageInYears > 2 && ageInYears <= 6) {
      return R.drawable.onboarding_pie_chart_pink;
    } else if (ageInYears > 6 && ageInYears <= 15) {
      return R.drawable.onboarding_pie_chart_strep;
    } else {
      return R.drawable.onboarding_pie_chart_allergies;
    }
  }

  /**
   * Tries each message in order and returns the first non-empty parse for the code, split on
   * PATTERN_BREAK with placeholders substituted. Returns EMPTY when no message yields text.
   */
  private CharSequence[] getMessage(CharSequence code, ConversationMessage[] messages) {
    for (ConversationMessage message : messages) {
      CharSequence[] chatMessage = parser.get(message, code, messageParams, PATTERN_BREAK);
      if (!ConversationMessage.isEmpty(chatMessage)) {
        return chatMessage;
      }
    }
    return ConversationMessage.EMPTY;
  }

  CharSequence getString(@StringRes int resId) {
    return context.getResources().getString(resId);
  }

  CharSequence getString(@StringRes int resId, Object... args) {
    return context.getResources().getString(resId, args);
  }

  CharSequence[] getExpandableMessage(CharSequence code) {
    return parser.expandableMessage(code, PATTERN_SEE_MORE);
  }

  /**
   * Returns null when the resource cannot be opened or parsed, and the error is only logged at
   * debug level. closeQuietly accepts the null stream left by a failed open.
   */
  private ConversationMessage[] getMessages(@RawRes int resource) {
    ConversationMessage[] messages = null;
    InputStream messagesStream = null;
    try {
      try {
        messagesStream = context.getResources().openRawResource(resource);
        messages = parser.parseMessages(messagesStream);
      } catch (Exception e) {
        Timber.d(e, "failed to parse messages stream");
      }
    } finally {
      IOUtils.closeQuietly(messagesStream);
    }
    return messages;
  }

  /**
   * Scales with length and clamps into [typingTimeoutMin, typingTimeoutMax]. For example, with 30
   * ms per character, min 500 and max 3000: 10 characters gives 300, raised to 500; 50 gives 1500;
   * 200 gives 6000, cut to 3000. A null message counts as length 0.
   */
  int getMessageTypingDelay(CharSequence message) {
    int messageTypingLength = message != null ? message.length() : 0;
    int delay = messageTypingLength * typingTimeoutChar;
    if (delay < typingTimeoutMin) {
      return typingTimeoutMin;
    }
    if (delay > typingTimeoutMax) {
      return typingTimeoutMax;
    }
    return delay;
  }

  CharSequence fromHtml(CharSequence message) {
    if (HTML_ENABLED) {
      return parser.fromHtml(message);
    }
    return message;
  }

  /**
   * Uses 365-day years (31536000000 ms), ignoring leap days, so it can differ near a birthday from
   * GarbevoDateUtils.getAgeInYears. A future birthday gives 0.
   */
  public int getAgeInYears() {
    long currentTimeMillis = System.currentTimeMillis();
    long birthDateMillis = getBirthDay();
    long milliseconds = currentTimeMillis - birthDateMillis;
    if (milliseconds < 0) {
      return 0;
    } else {
      return (int)(milliseconds / 31536000000L);
    }
  }

  /**
   * Adults (18 or older by 365-day years) get group 4 whatever their gender. Otherwise FEMALE
   * gives group 2, MALE gives group 1 and any other gender gives group 3. For example,
   * boy/girl/child/adult for a 5-year-old with UNKNOWN gender yields child.
   */
  private CharSequence getOptionByGenderAndAge(Matcher matcher) {
    String genderBoy = matcher.group(1);
    String genderGirl = matcher.group(2);
    String genderBoth = matcher.group(3);
    String ageAdult = matcher.group(4);
    if (getAgeInYears() >= 18) {
      return ageAdult;
    }
    switch (getGender()) {
      case FEMALE:
        return genderGirl;
      case MALE:
        return genderBoy;
      default:
        return StringUtils.defaultIfBlank(genderBoth, genderBoy);
    }
  }

  private CharSequence getProfileName(Matcher matcher) {
    return getProfileName();
  }

  private CharSequence getSymptom(Matcher matcher) {
    if (symptom == null || symptom == Symptom.SYMPTOM_NONE) {
      return "symptom";
    } else {
      return symptom.getDisplayName();
    }
  }

  private CharSequence getPronoun(Matcher matcher) {
    if (isSelf()) {
      return matcher.group(1);
    } else {
      return matcher.group(2);
    }
  }

  /**
   * Example: a birthday 5 months ago gives group 2 and 14 months ago gives group 3. A future
   * birthday or an age under one month gives group 1.
   */
  private CharSequence getAge(Matcher matcher) {
    long now = System.currentTimeMillis();
    int differenceInMonths = GarbevoDateUtils.getDifferenceInMonths(getBirthDay(), now);
    if (getBirthDay() > now || differenceInMonths < 1) {
      return matcher.group(1);
    }
    if (differenceInMonths < 12) {
      return matcher.group(2);
    } else {
      return matcher.group(3);
    }
  }

  /**
   * These three ignore the match and substitute a number computed from the birthday at call time.
   */
  private CharSequence getAgeInDays(Matcher matcher) {
    return String.valueOf(GarbevoDateUtils.getDifferenceInDays(getBirthDay(), System.currentTimeMillis()));
  }
  private CharSequence getAgeInMonths(Matcher matcher) {
    return String.valueOf(GarbevoDateUtils.getDifferenceInMonths(getBirthDay(), System.currentTimeMillis()));
  }
  private CharSequence getAgeInYears(Matcher matcher) {
    return String.valueOf(GarbevoDateUtils.getAgeInYears(getBirthDay()));
  }

  private CharSequence getEmptyName(Matcher matcher) {
    if (profileName == null || profileName.length() <= 0) {
      return matcher.group(1);
    } else {
      return matcher.group(2);
    }
  }

  /**
   * Converts the written value into the user's unit and relabels it. For example, 100.4F for a
   * non-US account goes through convertFahrenheitToCurrentMetric and is shown with unit C. Any
   * exception leaves the original matched text (group 0) in place.
   */
  private CharSequence getTemperatureAsCurrentMetric(Matcher matcher) {
    String value = null, unit = null;
    try {
      value = matcher.group(1);
      unit = matcher.group(3);
      float temperature = Float.valueOf(value);
      // stripToEmpty turns a null group into an empty string, so the switch never receives null.
      switch (StringUtils.stripToEmpty(unit)) {
        case UNIT_FAHRENHEIT: temperature = settings.convertFahrenheitToCurrentMetric(temperature); break;
        case UNIT_CELSIUS: temperature = settings.convertCelsiusToCurrentMetric(temperature); break;
      }
      // The label always follows the account setting, not the unit written in the message.
      unit = settings.isUsMetric() ? UNIT_FAHRENHEIT : UNIT_CELSIUS;
      return formatTemperature(temperature, unit);
    } catch (Exception e) {
      Timber.e(e, "failed to parse temperature pattern: %s, value: %s, unit %s", matcher, value, unit);
      return matcher.group(0);
    }
  }

  /**
   * Truncates toward zero to two decimals rather than rounding: 37.456 becomes 37.45 and uses the
   * float format, while 38.0 uses the integer format.
   */
  private CharSequence formatTemperature(float v, String unit) {
    float r = (int)(v * 100.0f) / 100.0f;
    if (r % 1.0 == 0.0f) {
      return getString(R.string.conversation_temperature_format_integer, r, unit);
    } else {
      return getString(R.string.conversation_temperature_format_float, r, unit);
    }
  }

  /**
   * Formats raw text directly with the same placeholders, bypassing the loaded message arrays.
   */
  @VisibleForTesting
  CharSequence[] format(CharSequence message) {
    return parser.get(message, messageParams, PATTERN_BREAK);
  }

  public void setSymptom(Symptom symptom) {
    this.symptom = symptom;
  }

  /**
   * Requires a non-null profile name. The trimmed name, birthday and gender go to the DataStore,
   * and the returned id is kept in memory and in preferences, so getProfile and later sessions
   * resolve this profile.
   */
  void createProfile() {
    Timber.d("Create user profile <%s> with icon %s", getProfileName(), "default");
    profileId = dataStore.createProfile(getProfileName().toString().trim(), getBirthDay(), getGender(), "default", SyncState.SEND);
    profile = dataStore.getProfileById(profileId);
    contextPrefs.edit()
  .putLong(PREF_PROFILE_ID, profile.getId())
  .apply();
  }

  /**
   * Looks the profile up by profileId on each call instead of returning the cached field. Before
   * createProfile, this uses the restored id, or -1.
   */
  public UserProfileV2 getProfile() {
    return dataStore.getProfileById(profileId);
  }

  /**
   *  Uses the first active UserProfile as default
   */
  private UserProfileV2 getDefaultProfile() {
    List<UserProfileV2> profiles = dataStore.getActiveProfiles();
    if (profiles.size() > 0) {
      return profiles.get(0);
    } else {
      return null;
    }
  }

  String formatBirthDay(long date) {
    return GarbevoDateUtils.getSystemDateFormat(context).format(date);
  }

  public Gender getGender() {
    return gender;
  }

  /**
   * Each setter updates the field and writes it to preferences with apply(), which commits
   * asynchronously. restoreFromPrefs reads the same keys back.
   */
  public void setGender(Gender gender) {
    this.gender = gender;
    contextPrefs.edit()
  .putInt(PREF_GENDER, gender.id)
  .apply();
  }

  CharSequence getProfileName() {
    return profileName;
  }

  /**
   * The name must not be null, since toString() is called on it.
   */
  void setProfileName(CharSequence profileName) {
    this.profileName = profileName;
    contextPrefs.edit()
            .putString(PREF_NAME, profileName.toString())
            .apply();
  }

  long getBirthDay() {
    return birthDay;
  }

  void setBirthDay(long birthDay) {
    this.birthDay = birthDay;
    contextPrefs.edit()
  .putLong(PREF_AGE, birthDay)
  .apply();
  }

  boolean isSelf() {
    return isSelf;
  }

  void setSelf(boolean isSelf) {
    this.isSelf = isSelf;
    contextPrefs.edit()
  .putBoolean(PREF_IS_SELF, isSelf)
  .apply();
  }

  void setCurrentState(int id) {
    this.currentState = id;

    contextPrefs.edit()
  .putInt(PREF_STATE, id)
  .apply();
  }

  public int getCurrentState() {
    return currentState;
  }

  /**
   * Defaults when nothing is stored: no name, birthday 0 (the epoch), profile id -1, not self,
   * UNKNOWN gender and the welcome state.
   */
  private void restoreFromPrefs() {
    profileName = contextPrefs.getString(PREF_NAME, null);
    birthDay = contextPrefs.getLong(PREF_AGE, 0);
    profileId = contextPrefs.getLong(PREF_PROFILE_ID, -1L);
    isSelf = contextPrefs.getBoolean(PREF_IS_SELF, false);
    gender = Gender.withId(contextPrefs.getInt(PREF_GENDER, Gender.UNKNOWN.id));
    currentState = contextPrefs.getInt(PREF_STATE, StateType.WELCOME_TO_GARBEVO_OC1.id);
  }

  /**
   * Compares the action stored for this state with the given one, ignoring case. A state with
   * nothing stored reports false for every action, since no ActionType key is empty.
   */
  boolean hasUsedAction(ActionType actionType, StateType stateType) {
    String prevAction = contextPrefs.getString(prevStateKey(stateType), "");
    return StringUtils.equalsIgnoreCase(prevAction, actionType.key);
  }

  /**
   * Overwrites any earlier entry, so only the latest action for each state is kept.
   */
  void persistAction(ActionType actionType, StateType stateType) {
    contextPrefs.edit()
            .putString(prevStateKey(stateType), actionType.key)
            .apply();
  }

  /**
   * Removes every per-state key in one editor with a single apply. Name, birthday and the other
   * saved fields are left untouched.
   */
  void clearPrevStates() {
    SharedPreferences.Editor prefsEditor = contextPrefs.edit();
    for (StateType stateType: StateType.values()) {
      prefsEditor.remove(prevStateKey(stateType));
    }
    prefsEditor.apply();
  }

  private String prevStateKey(StateType stateType) {
    return PREF_PREV_STATE + stateType.key;
  }

  void setConversationComplete(boolean isCompleted) {
    AppSettings.setOnboardingComplete(context, isCompleted);
  }

  /**
   * True when the application holds a BLE SDK instance.
   */
  boolean isBleEnabled() {
    return GarbevoApplication.get(context).getBleSdk() != null;
  }

  /**
   * The caller must call show() on the returned toast.
   */
  Toast makeToast(@StringRes int resId) {
    return Toast.makeText(context, resId, Toast.LENGTH_LONG);
  }
}
