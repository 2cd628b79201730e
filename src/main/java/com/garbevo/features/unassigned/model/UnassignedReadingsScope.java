/*
 * Dagger scope annotation, kept at runtime, for bindings shared within one
 * UnassignedReadingsGraph.
 */
package com.garbevo.features.unassigned.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UnassignedReadingsScope {
}
