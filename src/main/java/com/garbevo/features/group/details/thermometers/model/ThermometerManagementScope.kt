/*
 * Dagger scope annotation: a binding marked with it is created once for each subcomponent.
 */
package com.garbevo.features.group.details.thermometers.model

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ThermometerManagementScope
