package unnamed

import com.bumptech.glide.util.Executors
import java.util.concurrent.Executor

/** Where image requests deliver their results: DEFAULT is the main thread. */
object CallbackExecutors {
    @JvmField
    val DEFAULT: Executor = Executors.mainThreadExecutor()
}
