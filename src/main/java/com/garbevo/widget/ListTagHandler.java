/*
 * Turns list tags met by Html.fromHtml into plain text. A stack of open lists decides whether each
 * item gets a bullet or the next number, and every list tag or item starts on a fresh line.
 */
package com.garbevo.widget;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Locale;

/**
 * Lets Html.fromHtml show lists: each {@code <li>} starts a new line with a bullet, or with its
 * number inside an {@code <ol>}.
 */
public class ListTagHandler implements Html.TagHandler {

    private static final int BULLETS = 0;

    /**
     * One entry per open list, innermost first: the number of the next item of an ordered list,
     * or BULLETS.
     */
    private final ArrayDeque<Integer> lists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Locale.US keeps the lowercasing independent of the device locale, where a rule such as
        // the Turkish dotless i would keep an upper-case LI from matching.
        switch (tag.toLowerCase(Locale.US)) {
            case "ul":
            case "ol":
                if (opening) {
                    // Example: an ol with two li items pushes 1, prints "1. " and pushes 2, then
                    // prints "2. ". A nested ul sits on top of the stack until it closes, and then
                    // the numbering resumes.
                    lists.push("ol".equalsIgnoreCase(tag) ? 1 : BULLETS);
                } else if (!lists.isEmpty()) {
                    lists.pop();
                }
                newLine(output);
                break;
            case "li":
                if (opening) {
                    newLine(output);
                    // An li outside any open list falls back to a bullet.
                    if (lists.isEmpty() || lists.peek() == BULLETS) {
                        output.append("\u2022 ");
                    } else {
                        int number = lists.pop();
                        output.append(String.valueOf(number)).append(". ");
                        lists.push(number + 1);
                    }
                }
                break;
        }
    }

    private static void newLine(Editable output) {
        // Skips the newline at the very start of the text and after a newline already written, so
        // consecutive tags don't leave blank lines.
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
