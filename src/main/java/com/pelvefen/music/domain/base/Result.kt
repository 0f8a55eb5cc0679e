package com.pelvefen.music.domain.base

/** A value being loaded: Loading until it is there, then Success with it, or Error. */
sealed class Result<out T> {
    object Loading : Result<Nothing>()

    class Success<out T>(@JvmField val data: T) : Result<T>()

    class Error(@JvmField val throwable: Throwable) : Result<Nothing>()
}
