package unnamed

import com.pelvefen.music.AppExecutors

// Runs work off the main thread on the app's shared pool.
object BackgroundExecutor {
    @JvmStatic val instance: BackgroundExecutor get() = this

    @JvmStatic fun execute(command: Runnable) {
        AppExecutors.execute(command)
    }

    @JvmStatic fun execute(task: () -> Unit) {
        AppExecutors.execute(task)
    }
}
