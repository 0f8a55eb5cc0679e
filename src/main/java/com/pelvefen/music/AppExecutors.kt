package com.pelvefen.music

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

// The app's background threads: a small pool for general work and a single thread for disk and database writes.
object AppExecutors {
    private fun factory(name: String) = object : ThreadFactory {
        private val count = AtomicInteger()
        override fun newThread(r: Runnable): Thread =
            Thread(r, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
    }

    @JvmField val DEFAULT: ExecutorService = Executors.newFixedThreadPool(
        Runtime.getRuntime().availableProcessors().coerceIn(2, 4), factory("app-bg"))

    @JvmField val io: Executor = Executors.newSingleThreadExecutor(factory("app-io"))

    @JvmStatic fun execute(task: Runnable) {
        DEFAULT.execute(task)
    }

    @JvmStatic fun execute(task: () -> Unit) {
        DEFAULT.execute { task() }
    }

    @JvmStatic fun runInBackground(task: () -> Unit) = execute(task)

    @JvmStatic fun runOnBackground(task: () -> Unit) = execute(task)

    @JvmStatic fun diskIO(task: () -> Unit) {
        io.execute { task() }
    }
}
