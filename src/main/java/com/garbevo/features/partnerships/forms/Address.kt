/*
 * Holds a postal address; every part, including the State, may be null.
 */
package com.garbevo.features.partnerships.forms

data class Address(
  val street: String?,
  val city: String?,
  val state: State?,
  val zip: String?
)
