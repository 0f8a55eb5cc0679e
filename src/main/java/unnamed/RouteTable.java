package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Route lists by key and the last snapshot they were matched against (TaskRunnable case 3). */
public final class RouteTable {
    public final HashMap<Object, List<Object>> routes = new HashMap<>();
    public Object snapshot;

    /** The routes of the snapshot that the list names, in the list's order. */
    public static List<Object> matchRoutes(RouteSnapshot snapshot, List list) {
        ArrayList<Object> matched = new ArrayList<>();
        if (snapshot == null) {
            return matched;
        }
        for (Object wanted : list) {
            if (snapshot.routes.contains(wanted)) {
                matched.add(wanted);
            }
        }
        return matched;
    }
}
