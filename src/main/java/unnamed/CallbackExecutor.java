package unnamed;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Runs tasks on a handler (kind 0). */
public final class CallbackExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public CallbackExecutor(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
