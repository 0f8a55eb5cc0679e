package com.pelvefen.music.async

/** What an AsyncUseCase publishes: Loading, Empty, Success with its data, or Error with the failure. */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    object Empty : Resource<Nothing>()

    class Success<out T>(val data: T?) : Resource<T>()

    class Error(val exception: Throwable) : Resource<Nothing>()
}
