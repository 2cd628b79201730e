/*
 * Callbacks for an operation's progress, success, failure with an optional message, and validity
 * changes.
 */
package com.garbevo.features.group.details.thermometers.model

interface OperationHandler {
    fun onLoading(operation: Operation)
    fun onCompleted(operation: Operation)
    fun onError(error: Throwable, operation: Operation, message: String?)
    fun isValid(valid: Boolean)
}
