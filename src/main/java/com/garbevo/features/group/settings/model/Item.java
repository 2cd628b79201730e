/*
 * Pairs a member profile with its school-member role, possibly null; sorting and row binding read
 * the package-private fields directly.
 */
package com.garbevo.features.group.settings.model;

import com.garbevo.features.user_profiles.UserProfileV2;
import com.garbevo.server_api.groups.join.Role;

public class Item {

    UserProfileV2 profile;
    Role role;

    public static Item newItem(UserProfileV2 profile, Role role) {
        Item item = new Item();
        item.profile = profile;
        item.role = role;
        return item;
    }
}
