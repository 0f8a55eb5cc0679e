package com.pelvefen.music

import androidx.lifecycle.Observer

// Observes one-shot events: an empty (null) value is no event and is skipped.
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<T> {
    // The kind names the call site and changes nothing.
    constructor(kind: Int, onEvent: (T) -> Unit) : this(onEvent)

    override fun onChanged(value: T) {
        if (value != null) onEvent(value)
    }
}
