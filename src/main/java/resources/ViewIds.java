package resources;

import com.nurutalk.app.R;

/** View ids that screens look up under these names. */
public final class ViewIds {
    /** The list of the groups-in-common screen. */
    public static final int list = R.id.list;
    /** The caller id and access number controls of the access number with caller id screen. */
    public static final int ivAdd = R.id.ivAdd;
    public static final int ivClear = R.id.ivClear;
    public static final int progress = R.id.progress;
    public static final int etUserEnteredAccessNumber = R.id.etUserEnteredAccessNumber;
    public static final int ivAddUserEnteredAccessNumber = R.id.ivAddUserEnteredAccessNumber;
    public static final int ivClearAccessNumber = R.id.ivClearAccessNumber;
    public static final int lvAccessNumber = R.id.lvAccessNumber;
    /** The country list and its alphabet index of the rate list screen (RateListActivityKt). */
    public static final int rvList = R.id.rvList;
    public static final int alphabetIndex = R.id.alphabetIndex;

    private ViewIds() {
    }
}
