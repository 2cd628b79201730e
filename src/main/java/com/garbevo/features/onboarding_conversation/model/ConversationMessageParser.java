/*
 * Reads comma-separated message tables and turns them into ConversationMessage objects.
 * parseMessagesByAge makes one object per age-range column, and parseMessages makes one per data
 * row. Row keys pass through key() on both insertion and lookup, so keys that differ only in case
 * or whitespace meet. When text is read back, bracketed fields such as "[name]" are replaced by
 * Format callbacks chosen by regex, repeatedly until none match. The result is then trimmed and
 * split by a separator. Age column labels are matched against three regexes, each with a function
 * that converts the match into a [min, max) range in months.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.VisibleForTesting;
import android.text.Html;

import au.com.bytecode.opencsv.CSVReader;

import com.garbevo.widget.ListTagHandler;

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

class ConversationMessageParser {

    /**
     * Bracket delimiters for template fields; expandableMessage also uses the closing one to find
     * the end of its marker.
     */
    static final String PATTERN_START = "[";
    static final String PATTERN_END = "]";

    /**
     * Sample age range patterns:
     * "3m-6m" or "2y-5y"
     * interval from 3(2) months (years) to 6(5) months (years)
     */
    static final Pattern AGE_RANGE_PATTERN_INTERVAL = Pattern.compile("(\\d{1,3})([my])?-(\\d{1,3})([my])");

    /**
     * "<14y"
     * interval less than 14(y) months
     */
    static final Pattern AGE_RANGE_PATTERN_LT = Pattern.compile("<(\\d{1,3})([my])");

    /**
     * "12y+"
     * interval greater or equal than 12(y) months
     */
    static final Pattern AGE_RANGE_PATTERN_PLUS = Pattern.compile("(\\d{1,3})([my])\\+");

    /**
     * Only "y" triggers conversion to months; any other unit, including "m" or none, is taken as
     * months already.
     */
    private static final String YEAR_UNIT = "y";

    // parser that handles rules, key is a regexp pattern
    private Map<Pattern, Func1<Matcher, int[]>> agePatterns = new HashMap<>(3);

    @Inject
    ConversationMessageParser() {
        agePatterns.put(AGE_RANGE_PATTERN_INTERVAL,
                new Func1<Matcher, int[]>() {
                    @Override
                    public int[] call(Matcher matcher) {
                        return parseAgeInterval(matcher);
                    }
                });
        agePatterns.put(AGE_RANGE_PATTERN_LT,
                new Func1<Matcher, int[]>() {
                    @Override
                    public int[] call(Matcher matcher) {
                        return parseAgeIntervalUpperBound(matcher);
                    }
                });
        agePatterns.put(AGE_RANGE_PATTERN_PLUS,
                new Func1<Matcher, int[]>() {
                    @Override
                    public int[] call(Matcher matcher) {
                        return parseAgeIntervalLowerBound(matcher);
                    }
                });
    }

    interface Format {
        /**
         * Receives the matcher for a field's inner text; the returned object is used as a
         * CharSequence.
         */
        Object format(Matcher matcher);
    }


    /**
     *    Each column in csv file represents an age group, defined in the header.
     *    Age group interval is calculated as <minMonths, maxMonths) (inclusively inner bound).
     */
    ConversationMessage[] parseMessagesByAge(InputStream is) throws IOException {
        // The CSVReader uses its default comma separator; the first row is the header.
        CSVReader reader = new CSVReader(new InputStreamReader(is));

        // header holds the age ranges
        String[] ageRangeRow = reader.readNext();

        // first column is title
        ConversationMessage[] result = new ConversationMessage[(ageRangeRow.length - 1)];

        // valid labels are marked with -1
        int[] ageRangeMarker = new int[result.length];
        // Counts the columns whose labels parsed, and is used to size the returned array.
        int markedSuccess = 0;
        // m is updated after i++, so it always equals i - 1: column 1 maps to slot 0, column 2 to
        // slot 1, and so on.
        for (int i = 1, m = 0; i < ageRangeRow.length; i++, m = i - 1) {
            final String label = ageRangeRow[i];
            int[] range = parseAgeRange(label);
            if (range != null && range.length == 2) {
                result[m] = new ConversationMessage(range[0], range[1]);
                // -1 never equals a slot index, so later checks of "marker != index" pass only for
                // parsed columns.
                ageRangeMarker[m] = -1;
                markedSuccess++;
            } else {
                // range index is marked with its own index that represents error
                ageRangeMarker[m] = m;
                Timber.e("unsupported age range pattern: '%s', \non line: '%s'!", label, ageRangeRow);
            }
        }

        String[] line;
        // Each data row has its key in column 0 and one text per age column after it.
        while ((line = reader.readNext()) != null) {
            CharSequence what = key(line[0]);
            // Stops at whichever runs out first, the row's cells or the header's columns.
            for (int col = 1, m = 0; col < line.length && m < result.length; col++, m++) {
                if (ageRangeMarker[m] != m) {
                    String text = line[col];
                    // A blank or "n/a" cell (in any case) is stored as an empty variant, which
                    // ConversationMessage.isEmpty treats as empty.
                    if (StringUtils.isBlank(text) || StringUtils.equalsIgnoreCase(text, ConversationMessage.N_A)) {
                        text = "";
                    }
                    put(result[m], what, new CharSequence[]{text});
                }
            }
        }

        // return supported age ranges only
        ConversationMessage[] res = new ConversationMessage[markedSuccess];
        // Copies the parsed slots in header order, dropping the failed ones.
        for (int i = 0, m = 0; i < result.length; i++) {
            if (ageRangeMarker[i] != i) {
                res[m] = result[i];
                m++;
            }
        }
        return res;
    }

    /**
     * Each row after the header becomes its own unbounded ConversationMessage, with one key mapped
     * to all its usable cells as variants. A row with no usable cells maps to an empty array, so
     * get on it returns "".
     */
    ConversationMessage[] parseMessages(InputStream is) throws IOException {
        CSVReader reader = new CSVReader(new InputStreamReader(is));
        List<String[]> lines = reader.readAll();
        // Sized as the row count minus the header.
        ConversationMessage[] res = new ConversationMessage[lines.size() - 1];

        // ignore header line, begin from 1
        for (int i = 1; i < lines.size(); i ++) {
            String[] cols = lines.get(i);
            CharSequence what = key(cols[0]);
            List<CharSequence> values = new ArrayList<>(cols.length);
            for (int j = 1; j < cols.length; j ++) {
                String value = cols[j];
                // Skips blank cells and "n/a" in any case, so they are never picked as variants.
                if (StringUtils.isNotBlank(value)
                        && !StringUtils.equalsIgnoreCase(value, ConversationMessage.N_A)) {
                    values.add(value);
                }
            }
            ConversationMessage message = new ConversationMessage();
            put(message, what, values.toArray(new CharSequence[values.size()]));
            res[i - 1] = message;
        }

        return res;
    }

    /**
     * Returns {short, full}. The pattern's source text is searched as a literal string, not as a
     * regex. For example, with pattern text "[more]" and message "Hi [more] there", offset is 3
     * and pos is 8. That gives short "Hi " and full "Hi  there", and the marker is removed up to
     * and including the next "]". With no marker, both slots hold the same reference, so the
     * resulting item is not expandable.
     */
    CharSequence[] expandableMessage(CharSequence message, Pattern expandable) {
        CharSequence[] res = new CharSequence[2];
        if (message == null || message.length() == 0) {
            res[0] = "";
            res[1] = "";
            return res;
        }
        StringBuilder sb = new StringBuilder(message);
        int offset = sb.indexOf(expandable.pattern());
        if (offset != -1) {
            int pos = sb.indexOf(PATTERN_END, offset);

            // text before the marker
            res[0] = sb.subSequence(0, offset);
            // full text without the marker
            res[1] = sb.replace(offset, pos + PATTERN_END.length(), "");
        } else {
            res[0] = message;
            res[1] = message;
        }
        return res;
    }

    private CharSequence[] split(CharSequence message, Pattern separator) {
        if (message == null || message.length() == 0) {
            // Empty input gives the shared zero-length array, not an array holding one empty
            // string.
            return ConversationMessage.EMPTY;
        }
        return separator.split(message);
    }

    private CharSequence format(CharSequence message, Map<Pattern, Format> formats) {
        if (message == null
                || message.length() == 0
                || message.equals(ConversationMessage.N_A)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(message);
        format(sb, formats);

        String formatted = sb.toString().trim();

        return formatted;
    }

    /**
     * Scans left to right for top-level "[...]" fields, replaces those whose inner text fully
     * matches a pattern, and returns how many it replaced. deepFormat repeats it until that count
     * is 0. Fields that match no pattern stay as they are and are stepped over.
     */
    private int format(StringBuilder sb, Map<Pattern, Format> formats) {
        int result = 0;

        Set<Pattern> patterns = formats.keySet();

        // find start and end offsets
        int same = 0;
        int offset = sb.indexOf(PATTERN_START, same);
        int len = findPatternEnd(sb, offset + 1);

        while (offset != -1 && len != -1) {

            // Keeps the field extraction inside the builder's current length.
            if (offset + 1 >= sb.length() || len + 1 > sb.length()) {
                // search goes out of message length
                break;
            }

            // extract field
            CharSequence what = sb.subSequence(offset + 1, len);

            foundFormat:
            {
                // The first pattern in the map's iteration order that fully matches wins; the
                // others are not tried.
                for (Pattern pattern : patterns) {
                    // compare against this what
                    Matcher matcher = pattern.matcher(what);
                    Format format = formats.get(pattern);
                    if (matcher.matches()) {
                        // format argument using function
                        CharSequence formatted = (CharSequence) format.format(matcher);
                        // try to apply formatting to child groupings
                        formatted = deepFormat(formatted, formats);
                        // apply resulted value
                        sb.replace(offset, len + 1, String.valueOf(formatted));
                        // move len to the end of the substituted text
                        len += formatted.length() - what.length() - 1;
                        result ++;
                        break foundFormat;
                    }
                }
            }

            // When nothing matched, len still points at the field's ']', so the next search starts
            // there.
            same = len;
            offset = sb.indexOf(PATTERN_START, same);
            len = findPatternEnd(sb, offset + 1);
        }
        return result;
    }

    /**
     * apply formatting recursively for child groupings.
     */
    private CharSequence deepFormat(CharSequence message, Map<Pattern, Format> formats) {
        if (message == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(message);
        // proceed formatting while possible (while there were formatting in previous round)
        while (format(sb, formats) > 0);

        return sb.toString();
    }

    /**
     * check number of pattern openings; when number of openings equal to number of closings, return
     * the matching pattern closing position
     */
    private int findPatternEnd(StringBuilder sb, int startOffset) {
        int opens = 1;
        char open = PATTERN_START.charAt(0);
        char close = PATTERN_END.charAt(0);
        for (int i = startOffset; i < sb.length(); i++) {
            char c = sb.charAt(i);
            if (c == open) {
                opens ++;
            } else if (c == close) {
                opens --;
            }
            if (opens == 0) {
                // closing pattern found
                return i;
            }
        }
        return -1;
    }

    CharSequence[] get(ConversationMessage messages,
                       CharSequence what,
                       Map<Pattern, Format> formats,
                       Pattern separator) {
        // A missing key yields "", which formats to "" and splits into the shared empty array.
        CharSequence message = messages.get(key(what));
        return get(message, formats, separator);
    }

    CharSequence[] get(CharSequence uniqueMessage, Map<Pattern, Format> formats, Pattern separator) {
        // Formatting runs before splitting, so a substituted value that contains the separator
        // produces extra parts.
        CharSequence formatedMessage = format(uniqueMessage, formats);
        return split(formatedMessage, separator);
    }

    void put(ConversationMessage messages,
             CharSequence what,
             CharSequence[] messageVariations) {
        // A null target is silently ignored; this covers slots for age labels that failed to
        // parse.
        if (messages == null) {
            return;
        }
        messages.put(key(what), messageVariations);
    }

    private CharSequence key(CharSequence what) {
        // Lower-cases the key and removes all whitespace. For example, "Greeting Text" and
        // "greeting text" both become "greetingtext".
        return String.valueOf(what).toLowerCase().replaceAll("[\\s]+", "");
    }

    int ageInMonths(String value, String units) {
        int age = Integer.parseInt(value);
        if (YEAR_UNIT.equals(units)) {
            // years
            age *= 12;
        }
        return age;
    }

    private int[] parseAgeInterval(Matcher matcher) {
        String fromAge = matcher.group(1);
        String fromUnits = matcher.group(2);
        String toAge = matcher.group(3);
        String toUnit = matcher.group(4);
        return new int[]{
                ageInMonths(fromAge, StringUtils.isBlank(fromUnits) ? toUnit : fromUnits),
                ageInMonths(toAge, toUnit) };
    }

    private int[] parseAgeIntervalUpperBound(Matcher matcher) {
        String toAge = matcher.group(1);
        String toUnit = matcher.group(2);
        // For example, "<14y" gives [Integer.MIN_VALUE, 168], which fits every age below 168
        // months.
        return new int[]{ Integer.MIN_VALUE, ageInMonths(toAge, toUnit) };
    }

    private int[] parseAgeIntervalLowerBound(Matcher matcher) {
        String fromAge = matcher.group(1);
        String fromUnit = matcher.group(2);
        // For example, "12y+" gives [144, Integer.MAX_VALUE].
        return new int[]{ ageInMonths(fromAge, fromUnit), Integer.MAX_VALUE };
    }

    /**
     * @param label   - age range pattern string like "3m-6m" or "<14y"
     * @return - messages age range interval, where first int is an inner bound,
     * i.e. interval = [0, 5), [minMonth, maxMonth).
     */
    @VisibleForTesting
    int[] parseAgeRange(String label) {
        // Requires a full match, so a label such as "adults" or "3m-6m " (trailing space) returns
        // null.
        for (Pattern key : agePatterns.keySet()) {
            Matcher matcher = key.matcher(label);
            if (matcher.matches()) {
                Func1<Matcher, int[]> parser = agePatterns.get(key);
                int[] range = parser.call(matcher);
                if (range != null) {
                    return range;
                }
            }
        }
        return null;
    }

    CharSequence fromHtml(CharSequence text) {
        // No image getter is passed; ListTagHandler supplies the handling for tags Html does not
        // support itself.
        return Html.fromHtml(text.toString(), null, new ListTagHandler());
    }
}
