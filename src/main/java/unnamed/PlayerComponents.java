package unnamed;

/** The parts of a player that its posted tasks reach (TaskRunnable cases 3 and 4). */
public final class PlayerComponents {
    public final RouteTable routeTable;
    public final PlayerMessageSender sender;

    public PlayerComponents(RouteTable routeTable, PlayerMessageSender sender) {
        this.routeTable = routeTable;
        this.sender = sender;
    }
}
