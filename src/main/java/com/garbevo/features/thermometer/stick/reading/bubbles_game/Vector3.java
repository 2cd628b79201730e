/*
 * Every operation returns a new Vector3 and leaves both operands unchanged; CheckIntersect builds
 * its edges, normal and hit point from these.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

/**
 * Immutable point or direction in the bubbles' scene, for hit tests of taps against bubbles.
 */
public class Vector3 {

    public final float x;
    public final float y;
    public final float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3 add(Vector3 other) {
        return new Vector3(x + other.x, y + other.y, z + other.z);
    }

    public Vector3 sub(Vector3 other) {
        return new Vector3(x - other.x, y - other.y, z - other.z);
    }

    public Vector3 scale(float factor) {
        return new Vector3(x * factor, y * factor, z * factor);
    }

    public float dot(Vector3 other) {
        return x * other.x + y * other.y + z * other.z;
    }

    /**
     * Right-handed cross product: (1,0,0) crossed with (0,1,0) gives (0,0,1); its length is the
     * area of the parallelogram the two vectors span.
     */
    public Vector3 cross(Vector3 other) {
        return new Vector3(y * other.z - z * other.y, z * other.x - x * other.z, x * other.y - y * other.x);
    }
}
