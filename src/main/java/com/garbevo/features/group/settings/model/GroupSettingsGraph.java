/*
 * Dagger subcomponent, built with GroupSettingsModule, that injects dependencies into
 * GroupSettingsFragment.
 */
package com.garbevo.features.group.settings.model;

import com.garbevo.features.group.settings.GroupSettingsFragment;

import dagger.Subcomponent;

@Subcomponent(modules = GroupSettingsModule.class)
public interface GroupSettingsGraph {

    void inject(GroupSettingsFragment settingsFragment);
}
