/*
 * Three-valued status declared in the order GOOD, FAIR, BAD.
 */
package com.garbevo.server_api.groups.feed;

public enum GroupDataCaptureStatus {
    GOOD, FAIR, BAD
}
