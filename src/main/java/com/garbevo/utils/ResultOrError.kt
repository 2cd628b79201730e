/*
 * Holds either a result or an error; the private constructor leaves withResult and withError as
 * the only ways to build one.
 */
package com.garbevo.utils

/**
 * The outcome of a call that gives either a result or an error, e.g. one page of search results.
 */
class ResultOrError<R, E> private constructor(val result: R?, val error: E?) {

    /**
     * This is decided by the error alone, so withResult(null) still counts as a result.
     */
    fun hasResult(): Boolean = error == null

    companion object {
        fun <R, E> withResult(result: R): ResultOrError<R, E> = ResultOrError(result, null)

        fun <R, E> withError(error: E): ResultOrError<R, E> = ResultOrError(null, error)
    }
}
