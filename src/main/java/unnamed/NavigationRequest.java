package unnamed;

/** A route for a navigator, run by PermissionActivity.runNavigation. */
public final class NavigationRequest implements Runnable {
    public final MainNavigator navigator;
    public final String route;

    public NavigationRequest(MainNavigator navigator, String route) {
        this.navigator = navigator;
        this.route = route;
    }

    @Override
    public void run() {
        // The code names no navigator call for a plain route, so nothing is opened here.
    }
}
