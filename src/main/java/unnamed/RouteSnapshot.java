package unnamed;

import java.util.List;

/** The routes known at one moment (TaskRunnable case 3). */
public final class RouteSnapshot {
    public final List<Object> routes;

    public RouteSnapshot(List<Object> routes) {
        this.routes = routes;
    }
}
