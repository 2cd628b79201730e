/*
 * Holds text variants by key for one age window in months; the parser fills it with put and reads
 * one random variant with get, and the static helpers test or take the first entry of a variant
 * array.
 */
package com.garbevo.features.conversation_model.model;

import java.util.HashMap;
import java.util.Map;

public class ConversationMessage {

    static final String N_A = "n/a";

    public static final CharSequence[] EMPTY = new CharSequence[0];

    private Map<CharSequence, CharSequence[]> messages = new HashMap<>();

    private final int minMonths;
    private final int maxMonths;

    ConversationMessage(int minMonths, int maxMonths) {
        this.minMonths = minMonths;
        this.maxMonths = maxMonths;
    }

    ConversationMessage() {
        this(0, Integer.MAX_VALUE);
    }

    /**
     * Half-open window: with bounds 0 and 12, age 11 fits and age 12 does not.
     */
    public boolean isFitForAge(int ageInMonths) {
        return ageInMonths >= minMonths && ageInMonths < maxMonths;
    }

    void put(CharSequence key, CharSequence[] values) {
        messages.put(key, values);
    }

    CharSequence[] getAll(CharSequence key) {
        return messages.get(key);
    }

    CharSequence get(CharSequence key) {
        final CharSequence[] variants = getAll(key);
        return variants != null && variants.length > 0
                ? variants[(int) (Math.random() * variants.length)]
                : "";
    }

    /**
     * An array holding only one null or empty entry also counts as empty.
     */
    public static boolean isEmpty(CharSequence[] variants) {
        return variants == null || variants.length == 0
                || (variants.length == 1
                && (variants[0] == null || variants[0].length() == 0));
    }

    public static CharSequence first(CharSequence[] variants) {
        return isEmpty(variants) ? "" : variants[0];
    }
}
