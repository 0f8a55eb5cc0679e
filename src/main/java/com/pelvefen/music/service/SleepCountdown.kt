package com.pelvefen.music.service

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down on the main looper, calling onTick every interval with the time left and onFinish
 * at the end. resume() continues a countdown from the time it had left.
 */
abstract class SleepCountdown(private val millisInFuture: Long, private val interval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var endTime = 0L
    private var remaining = millisInFuture
    private var running = false

    private val tick =
        object : Runnable {
            override fun run() {
                if (!running) {
                    return
                }
                remaining = endTime - SystemClock.elapsedRealtime()
                if (remaining <= 0L) {
                    running = false
                    remaining = 0L
                    onFinish()
                    return
                }
                onTick(remaining)
                handler.postDelayed(this, minOf(interval, remaining))
            }
        }

    abstract fun onTick(millis: Long)

    abstract fun onFinish()

    fun start() {
        remaining = millisInFuture
        resume()
    }

    fun resume() {
        if (running || remaining <= 0L) {
            return
        }
        running = true
        endTime = SystemClock.elapsedRealtime() + remaining
        handler.post(tick)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
