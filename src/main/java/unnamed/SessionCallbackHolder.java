package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** The callback a media session currently dispatches to; cleared on release. */
public final class SessionCallbackHolder {
    public final AtomicReference<Object> callbackRef = new AtomicReference<>();
}
