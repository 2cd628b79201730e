/*
 * Dagger module for the group-settings subcomponent that declares no bindings.
 */
package com.garbevo.features.group.settings.model;

import dagger.Module;

@Module
public class GroupSettingsModule {

}
