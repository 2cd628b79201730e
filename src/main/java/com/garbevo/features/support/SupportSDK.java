/*
 * Contract for in-app help: asset URLs for the policy and terms pages, numeric help article ids,
 * and methods to open general help or one article.
 */
package com.garbevo.features.support;

import android.content.Context;

public interface SupportSDK {

    String POLICY_URL = "file:///android_asset/privacy_policy.html";
    String TERMS_URL = "file:///android_asset/terms_of_use.html";

    long TROUBLE_SHOOT_STICK_SETUP_ARTICLE_ID = 210762246;
    long TAKING_TEMP_WITH_STICK_ID = 209765123;
    /**
     * Ids above the int range need the L suffix; smaller ids widen from int literals.
     */
    long TAKING_TEMP_WITH_QUICK_CARE = 360000064403L;
    long WHAT_IS_NURSE_ACCONT = 360006772232L;
    long INCOMPATIBLE_PHONES_ID = 360005121392L;
    long SUPPORTED_PHONES_ID = 208250936;
    long THERMOMETER_WARRANITY_ID = 209764933;

    long TAKING_TEMP_WITH_SMART_EAR = 211977446;

    long EAR_SETUP_TROUBLESHOOTING_ID = 212208203;

    long EAR_THERM_HOW_TO_ARTICLE_ID = 211977446;

    void showHelp(Context context);

    void showHelpArticle(Context context, long articleId);

    void init();
}
