/*
 * ArrayList of GroupSymptomItem, used as GroupStatsResponse's symptoms type.
 */
package com.garbevo.server_api.groups.stats;

import java.util.ArrayList;

public class GroupSymptomsList extends ArrayList<GroupSymptomItem> {
    static final long serialVersionUID = 1L;
}
