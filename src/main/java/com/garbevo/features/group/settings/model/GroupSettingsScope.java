/*
 * Declares a Dagger scope annotation that is kept at runtime.
 */
package com.garbevo.features.group.settings.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GroupSettingsScope {}
