/*
 * Holds an analytics event made of a name, a KeventType and optional parameters, and sends it
 * through the SDK's KEvent. Events come from Builder, which checks the name and type, or from two
 * static helpers that send screen and navigation events with no parameters. send chooses the
 * KEvent constructor by whether parameters are present, and the type is not passed to the SDK.
 */
package com.garbevo.keventics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garbevo.analytics.sdk.KEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Kevent {

    private String                  name;
    private KeventType              type;
    private Map<String, Object>    params;

    public static Builder builder() {
        return new Builder();
    }

    public static void sendScreenWithName(@NonNull final String name) {
       // Builder's checks are skipped here, so a blank name is not rejected.
       new Kevent(name, KeventType.Screen, null).send();
    }

    public static void sendNavigationWithName(@NonNull final String name) {
        new Kevent(name, KeventType.Navigation, null).send();
    }




    private Kevent(@NonNull final String name,
                   @NonNull final KeventType type,
                   @Nullable final Map<String, Object> params) {
        this.name = name;
        this.type = type;
        this.params = params;
    }



    public void send() {
        final KEvent analyticsEvent;
        // Params stay null only when the builder never received setParams or addParam;
        // setParams(null) still creates an empty map, so the params constructor is used.
        if(params == null) {
            analyticsEvent = new KEvent(name);
        } else {
            analyticsEvent = new KEvent(name, params);
        }

        analyticsEvent.send();
    }




    public String getName() {
        return name;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public KeventType getType() {
        return type;
    }








    public static class Builder {
        private String name;
        private KeventType type;
        private Map<String, Object> params;

    
        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setType(final KeventType type) {
            this.type = type;
            return this;
        }

        /**
         * Merges into the existing map, and later values win; for example, setParams({a:1}) and
         * then setParams({a:2}) leaves a=2.
         */
        public Builder setParams(final @Nullable Map<String, ?> params) {
            if(this.params == null) {
                this.params = new HashMap<>();
            }

            if(params != null) {
                this.params.putAll(params);
            }

            return this;
        }

        public Builder addParam(final String key, final Object value) {
            if(this.params == null) {
                this.params = new HashMap<>();
            }

            this.params.put(key, value);

            return this;
        }

        public Kevent build() {
            // Rejects a null name, a name that is only whitespace such as "  " (its trimmed length
            // is 0), or a null type.
            if(name==null || name.trim().length() == 0 || type == null) {
                throw new IllegalArgumentException(String.format(Locale.US, "Bad Kevent params: %s %s %s", name, type, params));
            }

            // The builder's map is passed on without being copied, so later builder calls also
            // change this event's parameters.
            return new Kevent(name, type, params);
        }
    }

}
