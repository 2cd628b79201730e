/*
 * Handler whose every callback does nothing, for use where an OperationHandler is required but no
 * reaction is wanted.
 */
package com.garbevo.features.group.details.thermometers.model

class OperationHandlerImpl : OperationHandler {
    override fun onLoading(operation: Operation) {
    }

    override fun onCompleted(operation: Operation) {
    }

    override fun onError(error: Throwable, operation: Operation, message: String?) {
    }

    override fun isValid(valid: Boolean) {
    }
}
