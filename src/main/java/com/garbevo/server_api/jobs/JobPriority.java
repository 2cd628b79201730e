/*
 * Integer priority levels in steps of 10, from LOW 40 down to CRITICAL 10.
 */
package com.garbevo.server_api.jobs;

public class JobPriority {
    public static final int LOW = 40;
    public static final int NORMAL = 30;
    public static final int HIGH = 20;
    public static final int CRITICAL = 10;
}
