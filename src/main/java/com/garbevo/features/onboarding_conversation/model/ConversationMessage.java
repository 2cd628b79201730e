/*
 * Stores text variants under normalized keys for an optional age window of [minMonths, maxMonths).
 * get picks one variant at random.
 */
package com.garbevo.features.onboarding_conversation.model;

import java.util.HashMap;
import java.util.Map;

class ConversationMessage {

    static final String N_A = "n/a";
    static final CharSequence[] EMPTY = new CharSequence[0];

    private Map<CharSequence, CharSequence[]> messages = new HashMap<>();
    private final int minMonths;
    private final int maxMonths;

    ConversationMessage(int minMonths, int maxMonths) {
        this.minMonths = minMonths;
        this.maxMonths = maxMonths;
    }

    ConversationMessage() {
        // With no bounds given, the window accepts every non-negative month count.
        this(0, Integer.MAX_VALUE);
    }

    boolean isFitForAge(int months) {
        // The lower bound is inclusive and the upper bound exclusive. For example, with min 3 and
        // max 6, months 3, 4 and 5 fit and 6 does not.
        return months >= minMonths && months < maxMonths;
    }

    void put(CharSequence what, CharSequence[] messages) {
        this.messages.put(what, messages);
    }

    CharSequence[] getAll(CharSequence what) {
        return messages.get(what);
    }

    CharSequence get(CharSequence what) {
        CharSequence[] allMessages = getAll(what);
        return allMessages == null || allMessages.length == 0 ?
                "" :
                allMessages[(int) (Math.random() * allMessages.length )];
    }

    /**
     * An array that holds only one null or zero-length entry also counts as empty.
     */
    static boolean isEmpty(CharSequence[] messages) {
        return messages == null
                || messages.length == 0
                || ((messages.length == 1)
                && (messages[0] == null || messages[0].length() == 0));
    }


    static CharSequence first(CharSequence[] messages) {
        return isEmpty(messages) ? "" : messages[0];
    }
}
