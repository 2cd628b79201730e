/*
 * Scope annotation kept at runtime, for bindings held once per component that carries this scope.
 */
package com.garbevo.features.group.join_flow.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface JoinGroupScope {
}
