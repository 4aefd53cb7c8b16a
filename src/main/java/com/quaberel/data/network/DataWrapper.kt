/*
 * Wraps a result as in progress, success with data, or failure with an optional throwable; the
 * companion builders return the sealed base type, so callers branch on it with when.
 */
package com.quaberel.data.network

sealed class DataWrapper<T> {

    class Progress<T> : DataWrapper<T>()
    class Success<T>(var data: T) : DataWrapper<T>()
    class Failure<T>(var e: Throwable? = null) : DataWrapper<T>()

    companion object {

        fun <T> loading(): DataWrapper<T> {
            return Progress()
        }

        fun <T> success(data: T): DataWrapper<T> {
            return Success(data)
        }

        fun <T> failure(e: Throwable? = null): DataWrapper<T> {
            return Failure(e)
        }

    }
}
