/*
 * Marks bindings that exist once per illness history subcomponent instance.
 */
package com.garbevo.features.illness_history.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface IllnessHistoryScope {
}
