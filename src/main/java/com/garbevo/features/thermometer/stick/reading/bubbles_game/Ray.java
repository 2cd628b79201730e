/*
 * Holds a ray's start point and direction as Vector3 references, not copies; set replaces both so
 * one instance can be reused.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

public class Ray {
    private Vector3 start;
    private Vector3 dir;

    public Ray(Vector3 start, Vector3 dir) {
        this.start = start;
        this.dir = dir;
    }

    public void set(Vector3 start, Vector3 dir) {
        this.start = start;
        this.dir = dir;
    }

    public Vector3 getStart() {
        return start;
    }

    public Vector3 getDir() {
        return dir;
    }
}
