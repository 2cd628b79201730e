/*
 * Holds a tag string together with its list of students.
 */
package com.garbevo.features.group.details.thermometers.model

data class ThermometerManagementResponse(val tag: String, val students: List<Student>)
