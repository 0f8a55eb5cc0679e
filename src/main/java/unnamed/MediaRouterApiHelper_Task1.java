package unnamed;

/** Kind 1: works out AudioRouteController's current audio route again. */
public final class MediaRouterApiHelper_Task1 implements Runnable {
    public final int kind;
    public final AudioRouteController owner;

    public MediaRouterApiHelper_Task1(int kind, AudioRouteController owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updateDevices();
    }
}
