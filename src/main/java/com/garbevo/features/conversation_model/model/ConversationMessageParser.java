/*
 * Reads CSV message tables into ConversationMessage objects and renders their text.
 * parseMessagesByAge makes one object per age-range header column, and parseMessages makes one
 * object per row with its cells as variants. Keys pass through key() on both write and read, so
 * case and whitespace are ignored. get picks a random variant, replaces each bracketed placeholder
 * whose inner text matches a caller's Pattern with its Format output, formats that output again,
 * and then splits the result by a delimiter.
 */
package com.garbevo.features.conversation_model.model;

import android.support.annotation.VisibleForTesting;
import android.text.Html;

import au.com.bytecode.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

import rx.functions.Func1;

import timber.log.Timber;

public class ConversationMessageParser {

    public interface Format extends rx.functions.Func1<Matcher, CharSequence> {
    }

    static final String PATTERN_START = "[";
    static final String PATTERN_END = "]";

    static final Pattern AGE_RANGE_PATTERN_INTERVAL;
    static final Pattern AGE_RANGE_PATTERN_LT;
    static final Pattern AGE_RANGE_PATTERN_PLUS;

    static {
        // The three forms are disjoint (a dash, a leading '<', a trailing '+'), so the order in
        // which parseAgeRange tries them does not matter; units are 'm' or 'y', and an interval
        // may omit the lower unit.
        AGE_RANGE_PATTERN_INTERVAL = Pattern.compile("(\\d{1,3})([my])?-(\\d{1,3})([my])");
        AGE_RANGE_PATTERN_LT = Pattern.compile("<(\\d{1,3})([my])");
        AGE_RANGE_PATTERN_PLUS = Pattern.compile("(\\d{1,3})([my])\\+");
    }

    private static final String YEAR_UNIT = "y";

    private Map<Pattern, Func1<Matcher, int[]>> agePatterns = new HashMap<>(3);

    @Inject ConversationMessageParser() {
        agePatterns.put(AGE_RANGE_PATTERN_INTERVAL, this::parseAgeInterval);
        agePatterns.put(AGE_RANGE_PATTERN_LT, this::parseAgeIntervalUpperBound);
        agePatterns.put(AGE_RANGE_PATTERN_PLUS, this::parseAgeIntervalLowerBound);
    }

    /**
     * Header cell 0 names the key column; every later cell must parse as an age range, otherwise
     * its column is logged and left out of the result.
     */
    public ConversationMessage[] parseMessagesByAge(InputStream is) throws IOException {
        CSVReader csvReader = new CSVReader(new InputStreamReader(is));

        String[] labels = csvReader.readNext();

        final ConversationMessage[] conversationMessages = new ConversationMessage[labels.length - 1];
        // skip[c] is -1 for a usable column and c for an unparsable one, so skip[c] == c marks the
        // columns to drop.
        final int[] skip = new int[conversationMessages.length];
        int actual = 0;
        for (int i = 1; i < labels.length; i++) {
            String range = labels[i];
            final int[] ageRange = parseAgeRange(range);
            if (ageRange != null && ageRange.length == 2) {
                conversationMessages[i - 1] = new ConversationMessage(ageRange[0], ageRange[1]);
                skip[i - 1] = -1;
                actual++;
            } else {
                skip[i - 1] = i - 1;
                Timber.e("unsupported age range pattern: '%s', \non line: '%s'!", range, labels);
            }
        }

        String[] line;

        while ((line = csvReader.readNext()) != null) {
            CharSequence key = key(line[0]);

            int skipped = 0;
            // i and skipped advance together, so skipped is always i - 1; cells beyond the
            // header's width are ignored, and a short row leaves its key absent in the later
            // columns.
            for (int i = 1; i < line.length && skipped < conversationMessages.length; i++, skipped++) {
                if (skip[i - 1] == skipped) {
                    continue;
                }

                String value = line[i];
                // Blank cells and 'n/a' in any case are kept as one empty variant, so get returns
                // an empty string for them.
                if (StringUtils.isBlank(value) || StringUtils.equalsIgnoreCase(value, ConversationMessage.N_A)) {
                    value = "";
                }
                put(conversationMessages[i - 1],
                        key,
                        new CharSequence[]{value});
            }
        }

        final ConversationMessage[] filtered = new ConversationMessage[actual];

        for (int i = 0, k = 0; i < conversationMessages.length; i++) {
            if (skip[i] != i) {
                filtered[k++] = conversationMessages[i];
            }
        }
        return filtered;
    }

    /**
     * Each row after the header becomes a message with no age limit, holding one key and that
     * row's non-blank, non-'n/a' cells as variants; element i-1 is CSV row i.
     */
    ConversationMessage[] parseMessages(InputStream is) throws IOException {
        CSVReader csvReader = new CSVReader(new InputStreamReader(is));

        List<String[]> messages = csvReader.readAll();

        final ConversationMessage[] conversationMessages = new ConversationMessage[messages.size()-1];
        for (int i = 1; i < messages.size(); i++) {
            final String[] lines = messages.get(i);
            final CharSequence key = key(lines[0]);
            List<CharSequence> values = new ArrayList<>(lines.length);
            for (int j = 1; j < lines.length; j++) {
                final String value = lines[j];
                if (StringUtils.isNotBlank(value) &&
                        !StringUtils.equalsIgnoreCase(value, ConversationMessage.N_A)) {
                    values.add(value);
                }
            }
            ConversationMessage message = new ConversationMessage();
            put(message, key, values.toArray(new CharSequence[values.size()]));
            conversationMessages[i - 1] = message;
        }
        return conversationMessages;
    }

    /**
     * Returns {the text before the first occurrence of the pattern's source text taken literally,
     * the message with that segment through the next ']' removed}; with no occurrence both entries
     * are the message, and null or empty input gives two empty strings.
     */
    CharSequence[] expandableMessage(CharSequence message, Pattern pattern) {
        CharSequence[] result = new CharSequence[2];

        if (message == null || message.length() == 0) {
            result[0] = "";
            result[1] = "";
            return result;
        }

        final StringBuilder builder = new StringBuilder(message);

        final int lastPatternStartIndex = builder.indexOf(pattern.pattern());

        if (lastPatternStartIndex != -1) {
            final int lastPatternEndIndex = builder.indexOf(PATTERN_END, lastPatternStartIndex);
            result[0] = builder.subSequence(0, lastPatternStartIndex);
            result[1] = builder.replace(lastPatternStartIndex, lastPatternEndIndex + 1, "");
        } else {
            result[0] = message;
            result[1] = message;
        }
        return result;
    }

    private CharSequence[] split(CharSequence message, Pattern pattern) {
        return message == null || message.length() == 0
                ? ConversationMessage.EMPTY
                : pattern.split(message);
    }

    private CharSequence format(CharSequence message, Map<Pattern, Format> formats) {
        // Null, empty or exactly 'n/a' renders as empty; otherwise placeholders are filled and the
        // result is trimmed.
        if (message == null || message.length() == 0 || message.equals(ConversationMessage.N_A)) {
            return "";
        }

        final StringBuilder builder = new StringBuilder(message);

        format(builder, formats);

        return builder.toString().trim();
    }

    /**
     * Makes one left-to-right pass and returns the number of replacements. Brackets pair by
     * nesting, so in 'a [x[y]] b' the placeholder is '[x[y]]' and 'x[y]' is what the patterns must
     * match.
     */
    private int format(StringBuilder builder, Map<Pattern, Format> formats) {
        final Set<Pattern> patterns = formats.keySet();
        int start, end;
        int formatted = 0;
        start = builder.indexOf(PATTERN_START, 0);
        end = findPatternEnd(builder, start + 1);

        while (start != -1 && end != -1) {
            if (start + 1 < builder.length() && end + 1 <= builder.length()) {
                final CharSequence pattern = builder.subSequence(start + 1, end);
                // Iteration follows HashMap order, so when two patterns match the same text, which
                // one applies is not defined.
                for (Pattern p : patterns) {
                    final Matcher matcher = p.matcher(pattern);
                    final Format format = formats.get(p);
                    if (matcher.matches()) {
                        final CharSequence deeplyFormatted = deepFormat(format.call(matcher), formats);
                        builder.replace(start, end + 1, String.valueOf(deeplyFormatted));
                        // Moves end just past the inserted text: for '[ab]x' with start 0, end 3
                        // and 'ab' becoming 'XYZ', this gives 3 + 3 - 2 - 1 = 3, the 'x' of
                        // 'XYZx'.
                        end += deeplyFormatted.length() - pattern.length() - 1;
                        formatted++;
                        break;
                    }
                }
            } else {
                // broken pattern
                break;
            }
            // When nothing matched, the search resumes at the unmatched ']', leaving that
            // placeholder as written.
            start = builder.indexOf(PATTERN_START, end);
            end = findPatternEnd(builder, start + 1);
        }

        return formatted;
    }

    private CharSequence deepFormat(CharSequence message, Map<Pattern, Format> formats) {
        if (message == null) {
            return "";
        }

        final StringBuilder builder = new StringBuilder(message);

        // Passes repeat until one replaces nothing, so placeholders produced by a Format are
        // filled as well.
        while (format(builder, formats) > 0) {
            // repeat until nothing more gets replaced
        }

        return builder.toString();
    }

    /**
     * Balance starts at 1 for the '[' just before from; returns the index of its closing ']', or
     * -1. For '[a[b]c]' from 1, the balance runs 2, 1, 0 and index 6 is returned.
     */
    private int findPatternEnd(StringBuilder message, int from) {
        char start = PATTERN_START.charAt(0);
        char end = PATTERN_END.charAt(0);
        int balance = 1;

        for (int i = from; i < message.length(); i++) {
            char c = message.charAt(i);
            if (c == start) {
                ++balance;
            } else if (c == end) {
                --balance;
            }
            if (balance == 0) {
                return i;
            }
        }
        // no pair applicable
        return -1;
    }

    /**
     * A missing key or an empty variant yields an empty array, because cm.get returns "" and split
     * maps empty text to EMPTY.
     */
    public CharSequence[] get(ConversationMessage cm, CharSequence key, Map<Pattern, Format> formats, Pattern delimiter) {
        final CharSequence conversation = cm.get(key(key));
        return get(conversation, formats, delimiter);
    }

    CharSequence[] get(CharSequence conversation, Map<Pattern, Format> formats, Pattern delimiter) {
        final CharSequence[] messages = split(format(conversation, formats), delimiter);
        return messages;
    }

    void put(ConversationMessage cm, CharSequence key, CharSequence[] value) {
        if (cm == null) {
            return;
        }
        cm.put(key(key), value);
    }

    /**
     * 'Good Morning' and 'goodmorning' give the same key; a null key becomes 'null'.
     */
    private CharSequence key(CharSequence key) {
        return String.valueOf(key).toLowerCase().replaceAll("[\\s]+", "");
    }

    /**
     * ('2', 'y') gives 24; any other unit, null included, is taken as months.
     */
    int ageInMonths(String number, String unit) {
        int intNumber = Integer.parseInt(number);
        return YEAR_UNIT.equals(unit)
                ? intNumber * 12
                : intNumber;
    }

    /**
     * '6-12m' gives {6, 12} and '6m-2y' gives {6, 24}; '1-2y' borrows the upper unit and gives
     * {12, 24}.
     */
    private int[] parseAgeInterval(Matcher matcher) {
        final String fromNodNumber = matcher.group(1);
        final String fromUnit = matcher.group(2);
        final String toNumber = matcher.group(3);
        final String toUnit = matcher.group(4);
        return new int[]{
                ageInMonths(fromNodNumber, StringUtils.isBlank(fromUnit) ? toUnit : fromUnit),
                ageInMonths(toNumber, toUnit)};
    }

    /**
     * '<2y' gives {Integer.MIN_VALUE, 24}.
     */
    private int[] parseAgeIntervalUpperBound(Matcher matcher) {
        final String toNumber = matcher.group(1);
        final String toUnit = matcher.group(2);
        return new int[]{Integer.MIN_VALUE, ageInMonths(toNumber, toUnit)};
    }

    /**
     * '3y+' gives {36, Integer.MAX_VALUE}.
     */
    private int[] parseAgeIntervalLowerBound(Matcher matcher) {
        final String fromNumber = matcher.group(1);
        final String fromUnit = matcher.group(2);
        return new int[]{ageInMonths(fromNumber, fromUnit), Integer.MAX_VALUE};
    }

    @VisibleForTesting
    int[] parseAgeRange(String range) {
        for (Pattern p : agePatterns.keySet()) {
            final Matcher matcher = p.matcher(range);
            if (matcher.matches()) {
                final Func1<Matcher, int[]> transform = agePatterns.get(p);
                int[] result = transform.call(matcher);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public CharSequence fromHtml(CharSequence text) {
        return Html.fromHtml(text.toString());
    }
}
