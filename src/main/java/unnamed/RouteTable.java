package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Route lists by key and the last snapshot they were matched against (TaskRunnable case 3); in
 * StateHolder, player part settings: the source factory, a kind and a flag, and an event filter.
 */
public final class RouteTable {
    public final HashMap<Object, List<Object>> routes = new HashMap<>();
    public Object snapshot;
    public Context context;
    public MediaSourceFactory sourceFactory;
    public int kind;
    public boolean flag;
    public ProductParamsBuilder eventFilter;

    public RouteTable() {
    }

    public RouteTable(Context context, MediaSourceFactory sourceFactory, int kind, boolean flag) {
        this.context = context;
        this.sourceFactory = sourceFactory;
        this.kind = kind;
        this.flag = flag;
    }

    public RouteTable(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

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
