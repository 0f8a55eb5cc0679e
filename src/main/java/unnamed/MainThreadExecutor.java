/*
 * Runs each submitted Runnable asynchronously by posting it to a Handler, so the command executes
 * later on that handler's looper thread rather than on the caller's. The int constructor binds a
 * new Handler to the main looper for every kind. The Handler constructor uses the given handler
 * and records kind 2.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;
    public final int kind;

    public MainThreadExecutor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                handler = new Handler(Looper.getMainLooper());
                break;
            default:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler = new Handler(mainLooper);
                this.handler = handler;
        }
    }

    public MainThreadExecutor(Handler handler) {
        kind = 2;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            case 0:
                handler.post(command);
                break;
            case 1:
                handler.post(command);
                break;
            default:
                handler.post(command);
        }
    }
}
