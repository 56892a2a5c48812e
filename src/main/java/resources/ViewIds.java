package resources;

import com.nurutalk.app.R;

/** View ids that screens look up under these names. */
public final class ViewIds {
    /** The list of the groups-in-common screen. */
    public static final int list = R.id.list;

    private ViewIds() {
    }
}
