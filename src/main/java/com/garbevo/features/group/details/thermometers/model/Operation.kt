/*
 * Steps reported to an OperationHandler: loading, confirming and sending.
 */
package com.garbevo.features.group.details.thermometers.model

enum class Operation {
    LOAD, CONFIRM, SEND
}
