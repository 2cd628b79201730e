/*
 * ButtonViewHolder sends FIND_CARE and GET_STARTED to their own handlers and every other constant
 * to the call handler, which receives the constant.
 */
package com.garbevo.features.partnerships.fab

/**
 * What a care-option button does: dial one of the partners' lines, find urgent care, or open the
 * telehealth partner's app.
 */
enum class ActionType {
    CALL_NURSE_AETNA,
    CALL_NURSE_OCHSNER,
    CALL_NURSE_NIELSEN,
    CALL_BRIGHT_HORIZONS,
    FIND_CARE,
    GET_STARTED
}
