/*
 * Dagger scope annotation that ties bindings to one Aetna registration subcomponent instance.
 */
package com.garbevo.features.partnerships.model

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AetnaRegistrationScope
