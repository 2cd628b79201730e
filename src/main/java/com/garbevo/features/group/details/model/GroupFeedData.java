package com.garbevo.features.group.details.model;

/**
 * The feed data held for one group; one instance lives as long as the group's details graph.
 */
public class GroupFeedData {
}
