/*
 * Student with one thermometer order. Equality and hashing use only order_id, so copies with
 * different names or status still match.
 */
package com.garbevo.features.group.details.thermometers.model

data class Student(
        val order_id: String,
        val first_name: String,
        val last_name: String,
        val classroom: String,
        val status: StudentOrderStatus) {
    override fun equals(other: Any?): Boolean {
        return order_id == (other as? Student)?.order_id
    }

    override fun hashCode() = order_id.hashCode()
}
