/*
 * Runtime-retained Dagger scope: bindings marked with it get one instance per component carrying
 * the same annotation.
 */
package com.garbevo.features.group.details.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GroupDetailsScope {
}
