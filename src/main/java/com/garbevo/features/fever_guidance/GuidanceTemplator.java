/*
 * Fills an HTML guidance template. Placeholder tags for the user name, provider and style are
 * replaced with parameter values. Each <temperature> block is replaced by the text of its <f> or
 * <c> child, according to the unit chosen. Instances come only from the Builder, via templator().
 * A unit and at least one parameter must be set before processTemplate, since both are read
 * without a check. processTemplate chains the steps as username, provider, temperature, then
 * style.
 */
package com.garbevo.features.fever_guidance;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuidanceTemplator {
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_PROVIDER = "provider";
    public static final String PARAM_STYLE = "style";

    final Pattern usernamePattern = Pattern.compile("<username/>");
    final Pattern htmlStylePattern = Pattern.compile("<guidanceStyle/>");
    final Pattern providerPattern = Pattern.compile("<provider/>");
    /**
     * The lazy groups stop at the first closing tag, and '.' does not match line breaks, so each
     * temperature block and its children must sit on one line to be found.
     */
    final Pattern temperaturePattern = Pattern.compile("<temperature>(.+?)</temperature>");
    final Pattern fahrenheitPattern = Pattern.compile("<f>(.+?)</f>");
    final Pattern celsiusPattern = Pattern.compile("<c>(.+?)</c>");

    private Map<String,String> mParams;
    private Boolean isUsMetricSystem;

    public static Builder templator() { return new Builder(); }



    public String processTemplate(String templateHtml) {
        String updatedHtml = injectStyle(injectTemperature(injectProvider(injectUsername(templateHtml))));
        return updatedHtml;
    }

    private String injectUsername(String html) {
        String username = mParams.get(PARAM_USERNAME);
        // A missing or empty value leaves the placeholder in the HTML unchanged.
        if(TextUtils.isEmpty(username)) return html;
        return usernamePattern.matcher(html).replaceAll(username);
    }

    private String injectProvider(String html) {
        String provider = mParams.get(PARAM_PROVIDER);
        if(TextUtils.isEmpty(provider)) return html;
        return providerPattern.matcher(html).replaceAll(provider);
    }

    private String injectStyle(String html) {
        String style = mParams.get(PARAM_STYLE);
        if(TextUtils.isEmpty(style)) return html;
        return htmlStylePattern.matcher(html).replaceAll(style);
    }

    private String injectTemperature(String html) {
        String updatedHtml = html;
        Matcher matchtemp = temperaturePattern.matcher(updatedHtml);
        // After each replacement the matcher is rebuilt on the new text, so the block just found
        // is always the first one left, and replaceFirst replaces exactly that block. Example:
        // with Celsius chosen, <temperature><f>100.4</f><c>38.0</c></temperature> becomes 38.0.
        while(matchtemp.find()) {
            String wrappedTemps = matchtemp.group(1);
            String newTemps;
            if(isUsMetricSystem) {
                newTemps = getFahrenheits(wrappedTemps);
            } else {
                newTemps = getCelcius(wrappedTemps);
            }
            updatedHtml = matchtemp.replaceFirst(newTemps);
            matchtemp = temperaturePattern.matcher(updatedHtml);
        }
        return updatedHtml;
    }

    private String getFahrenheits(String wrappedTemps) {
        Matcher matcher = fahrenheitPattern.matcher(wrappedTemps);
        matcher.find();
        return matcher.group(1);
    }

    private String getCelcius(String wrappedTemps) {
        Matcher matcher = celsiusPattern.matcher(wrappedTemps);
        matcher.find();
        return matcher.group(1);
    }

    public static class Builder {
        private GuidanceTemplator mTemplator;

        private Builder() {
            mTemplator = new GuidanceTemplator();
        }

        public Builder withFahrenheits() {
            mTemplator.isUsMetricSystem = true;
            return this;
        }

        public Builder withCelcius() {
            mTemplator.isUsMetricSystem = false;
            return this;
        }

        /**
         * true selects Celsius and false selects Fahrenheit, through the two setters above.
         */
        public Builder withCelcius(boolean isCelcius) {
            if(isCelcius)
                return withCelcius();
            else
                return withFahrenheits();
        }

        public Builder withParam(String key, String value) {
            // The map is created on the first parameter; a repeated key keeps the last value
            // given.
            if(mTemplator.mParams == null) {
                mTemplator.mParams = new HashMap<>();
            }
            mTemplator.mParams.put(key,value);
            return this;
        }

        public GuidanceTemplator build() {
            GuidanceTemplator templator = mTemplator;
            // The builder hands over its instance and drops it, so it builds once; later calls on
            // this builder have no templator left to set.
            mTemplator = null;
            return templator;
        }
    }
}
