package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs runnables on the main thread. */
public final class MainDispatcher {
    public static final MainDispatcher INSTANCE = new MainDispatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainDispatcher() {
    }

    public void dispatch(Runnable runnable) {
        handler.post(runnable);
    }
}
