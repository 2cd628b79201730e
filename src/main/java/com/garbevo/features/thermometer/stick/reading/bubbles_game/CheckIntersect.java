/*
 * Tests a ray against a flat rectangle: it solves for the point where the ray meets the
 * rectangle's plane, then checks that point against both edges.
 */
package com.garbevo.features.thermometer.stick.reading.bubbles_game;

/**
 * Hit test of a tap's ray against a bubble's square.
 */
public class CheckIntersect {

    /**
     * The square is given by three corners: corner3 is the one next to both corner1 and corner2.
     * Only the part of the ray ahead of start, along dir, counts.
     */
    public static boolean intersectRayWithSquare(Vector3 start, Vector3 dir, Vector3 corner1, Vector3 corner2, Vector3 corner3) {
        Vector3 edge1 = corner1.sub(corner3);
        Vector3 edge2 = corner2.sub(corner3);
        Vector3 normal = edge1.cross(edge2);

        float facing = normal.dot(dir);
        // a ray parallel to the square's plane never meets it
        if (Math.abs(facing) < 1e-6f) {
            return false;
        }
        float t = normal.dot(corner3.sub(start)) / facing;
        if (t < 0) {
            return false;
        }

        // the meeting point, measured along both edges from corner3
        Vector3 hit = start.add(dir.scale(t)).sub(corner3);
        float u = hit.dot(edge1);
        float v = hit.dot(edge2);
        // u is the projection along edge1 times edge1's length, so it is bounded by the squared
        // length; e.g. edges (2,0,0) and (0,2,0) with hit (1,1,0) give u = v = 2, within 4.
        return u >= 0 && u <= edge1.dot(edge1) && v >= 0 && v <= edge2.dot(edge2);
    }
}
