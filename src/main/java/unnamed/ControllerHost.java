package unnamed;

import kotlin.Lazy;

/** Holds a ScreenController made on first use. */
public final class ControllerHost {
    public final Lazy<ScreenController> controllerLazy;

    public ControllerHost(Lazy<ScreenController> controllerLazy) {
        this.controllerLazy = controllerLazy;
    }
}
