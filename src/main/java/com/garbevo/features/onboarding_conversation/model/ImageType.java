/*
 * Pairs short string keys with drawable resource ids for card images. idForKey does a linear
 * search by key and returns 0 when nothing matches, which is also the image id of items built
 * without one. Two keys can map to the same drawable.
 */
package com.garbevo.features.onboarding_conversation.model;

import com.garbevo.R;

import org.apache.commons.lang.StringUtils;

public enum ImageType {

    IMAGE_GLORIFIED_FEVER_GUIDANCE_V1("V1", R.drawable.onboarding_fever),
    IMAGE_GARBEVO_THERMOMETER_QUICKCARE_V3_1("V3_1", R.drawable.quickcare_image),
    IMAGE_GARBEVO_THERMOMETER_SMART_STICK_CAUTION_V3_2("V3_2_1", R.drawable.smart_stick_caution),
    IMAGE_GARBEVO_THERMOMETER_SMART_STICK_V3_2("V3_2", R.drawable.smart_stick_image),
    IMAGE_GARBEVO_THERMOMETER_SMART_EAR_V3_3("V3_3", R.drawable.smart_ear),
    IMAGE_GARBEVO_THERMOMETER_SESAME_SMART_EAR_V3_4("V3_4", R.drawable.sesame_smart_ear),
    IMAGE_GLORIFIED_ILLNESS_HISTORY_V4("V4", R.drawable.onboarding_history),
    IMAGE_GLORIFIED_ILLNESS_HISTORY_V5("V5", R.drawable.onboarding_history),
    IMAGE_GLORIFIED_MED_REMINDERS_V6("V6", R.drawable.onboarding_medication),
    IMAGE_GLORIFIED_SYMPTOM_GUIDANCE_V7("V7", R.drawable.onboarding_symptom);


    public final String key;
    public final int id;

    ImageType(String key, int id) {
        this.key = key;
        this.id = id;
    }

    /**
     * StringUtils.equals treats null safely, so a null key finds nothing and gives 0.
     */
    static int idForKey(String key) {
        for (ImageType imageType : ImageType.values()) {
            if (StringUtils.equals(imageType.key, key)) {
                return imageType.id;
            }
        }
        return 0;
    }
}
