/*
 * Three health levels for group stats: GOOD, FAIR and POOR.
 */
package com.garbevo.server_api.groups.stats;

public enum GroupHealthStatus {
    GOOD,
    FAIR,
    POOR
}
