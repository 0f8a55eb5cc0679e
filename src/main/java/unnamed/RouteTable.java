package unnamed;

import android.content.Context;

/** Player part settings (StateHolder): the source factory, a kind and a flag, and an event filter. */
public final class RouteTable {
    public Context context;
    public MediaSourceFactory sourceFactory;
    public final int kind;
    public final boolean flag;
    public ProductParamsBuilder eventFilter;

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
}
