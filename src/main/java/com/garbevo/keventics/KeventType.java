/*
 * The categories an analytics event can have; each Kevent stores one.
 */
package com.garbevo.keventics;

public enum KeventType {
    Screen,
    Navigation,
    Master,
    Other,
    UserPreference,
    UserContent,
    Social
}
