package unnamed;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/** Observer(callback, kind): kind picks the body. */
public final class ValueObserver implements Observer {
    private final Function1 callback;
    private final int kind;

    public ValueObserver(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (this.kind) {
            default:
                // Kind 14 hands each new value to the callback.
                this.callback.invoke(value);
        }
    }
}
