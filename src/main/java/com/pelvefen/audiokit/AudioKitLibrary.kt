/*
 * Loads the native audiokit library once, via double-checked locking on a volatile flag.
 */
package com.pelvefen.audiokit

internal object AudioKitLibrary {
    @Volatile private var loaded = false
    @JvmStatic
    fun ensureLoaded() {
        if (!loaded) synchronized(this) { if (!loaded) {
            System.loadLibrary("audiokit")
            loaded = true
        } }
    }
}
