/*
 * Calls a hidden ListPopupWindow setter through reflection. Any failure is logged with Timber and
 * otherwise ignored, so the popup keeps working.
 */
package com.garbevo.widget;

import android.widget.ListPopupWindow;

import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * Reaches members of ListPopupWindow that the platform keeps hidden.
 */
public class ListPopupWindowExtension {

    /**
     * Sets how many rows the popup list expands to when measuring; Integer.MIN_VALUE removes the
     * limit. Where the platform lacks the hidden setter the popup keeps its own limit.
     */
    public static void setListItemExpandMax(ListPopupWindow popup, int max) {
        try {
            // setAccessible allows invoking a non-public method. An exception thrown inside the
            // setter arrives wrapped as a ReflectiveOperationException.
            Method setter = ListPopupWindow.class.getDeclaredMethod("setListItemExpandMax", int.class);
            setter.setAccessible(true);
            setter.invoke(popup, max);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Timber.w(e, "Can't set the list item expand maximum");
        }
    }
}
