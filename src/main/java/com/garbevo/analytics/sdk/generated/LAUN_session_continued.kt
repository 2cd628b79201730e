package com.garbevo.analytics.sdk.generated

import com.garbevo.analytics.sdk.KEvent

/**
 * Event with no attributes; the string passed to KEvent is the event name, matching the class
 * name.
 */
class LAUN_session_continued : KEvent("LAUN_session_continued") {
    /*
    </b>
    Description:
    A new session is being continued, either because of a previous timeout, or too long a background period.
    */
}
