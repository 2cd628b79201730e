/*
 * Lists four kinds of user: PARENT, TEACHER, NURSE and NURSE_LITE.
 */
package com.garbevo.features.group.join_flow.model

enum class UserType {
    PARENT,
    TEACHER,
    NURSE,
    NURSE_LITE
}
