/*
 * Gson maps a theme's config.json onto this class by field name, with only profile_icons renamed.
 * Any key missing from the JSON leaves its field null, or 0 for primitives. ThemeManager reads the
 * maps by key and resolves file names against the theme's directory.
 */
package com.garbevo.features.custom_themes;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ThemeModel {
    private String name;
    /**
     * Image key to file name inside the theme directory.
     */
    private Map<String, String> images;
    private Map<String, String> audio;

    @SerializedName("profile_icons")
    private List<ProfileIcon> profileIcons;
    /**
     * Action name to Action; ThemeManager plays one sound from the action, chosen at random.
     */
    private Map<String, Action> actions;
    private Map<String, Message> messages;
    /**
     * Outer key is a country code or "default", inner key is a string name.
     */
    private Map<String, Map<String, String>> strings;

    public String getName() {
        return name;
    }

    public Map<String, String> getImages() {
        return images;
    }

    public Map<String, String> getAudio() {
        return audio;
    }

    public List<ProfileIcon> getProfileIcons() {
        return profileIcons;
    }

    public Map<String, Action> getActions() {
        return actions;
    }

    public Map<String, Message> getMessages() {
        return messages;
    }

    public Map<String, Map<String, String>> getStrings() {
        return strings;
    }

    /**
     * Non-static inner classes, built by Gson through reflection.
     */
    public class Action {
        private List<String> audio;

        public List<String> getAudio() {
            return audio;
        }
    }

    public class ProfileIcon {
        private String icon;
        private String action;

        public String getIcon() {
            return icon;
        }

        @Nullable
        public String getAction() {
            return action;
        }
    }

    public class Message {
        /**
         * Name of an entry in the strings map, not the displayed text.
         */
        private String string;
        private String backgroundColor;
        private String textColor;
        private String fontTag;
        private Integer textSize;
        private Integer cornerRadius;
        private Animation animation;

        public String getStringName() {
            return string;
        }

        @Nullable
        public String getBackground() {
            return backgroundColor;
        }
        @Nullable
        public String getFontTag() {
            return fontTag;
        }

        @Nullable
        public Integer getTextSize() {
            return textSize;
        }

        /**
         * The raw text color, before the parsing done in getTextColor.
         */
        @Nullable
        public String getColorString() {
            return textColor;
        }

        @Nullable
        public Animation getAnimation() {
            return animation;
        }

        /**
         * Parses with Color.parseColor. For example, "#FF0000" gives -65536 (opaque red). An empty
         * or unparseable value gives null rather than an exception.
         */
        @Nullable
        public Integer getTextColor() {
            if (TextUtils.isEmpty(textColor)) {
                return null;
            } else {
                try {
                    return Color.parseColor(textColor);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }

        /**
         * Same parsing and null handling as getTextColor, applied to backgroundColor.
         */
        @Nullable
        public Integer getBackgroundColor() {
            if (TextUtils.isEmpty(backgroundColor)) {
                return null;
            } else {
                try {
                    return Color.parseColor(backgroundColor);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }

        @Nullable
        public Integer getCornerRadius() {
            return cornerRadius;
        }
    }

    public class Animation {
        private String type;
        /**
         * Primitive longs, so absent values read as 0.
         */
        private long delay;
        private long duration;
        private String interpolator;

        public String getType() {
            return type;
        }

        public long getDelay() {
            return delay;
        }

        public long getDuration() {
            return duration;
        }

        public String getInterpolator() {
            return interpolator;
        }
    }
}
