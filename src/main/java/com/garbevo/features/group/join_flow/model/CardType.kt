/*
 * Card kinds used to tag each item of the join-flow list.
 */
package com.garbevo.features.group.join_flow.model

enum class CardType {
    REGISTER_HEADER, STUDENT, ADD_STUDENT, SUBMIT, SPACE
}
