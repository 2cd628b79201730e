package com.garbevo.stick.sdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820734;
        public static final int com_crashlytics_android_build_id = 2131820813;

        private string() {
        }
    }
}
