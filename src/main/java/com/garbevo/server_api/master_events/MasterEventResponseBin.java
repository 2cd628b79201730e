/*
 * Response body holding only an event id string, read through its getter.
 */
package com.garbevo.server_api.master_events;

public class MasterEventResponseBin {

    String eventId;

    public String getEventId() {
        return eventId;
    }
}
