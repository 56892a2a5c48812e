/*
 * Collects the resource ids of the profile screen's views as constants. Code can then refer to
 * them through one class: the picture and its upload progress, the name, email and number fields,
 * the verified mark, the birth date, the gender choice, the online status and the status button
 * with its progress.
 */
package viewids;

import com.nurutalk.app.R;

/** The views of the Adda profile screen (AddaProfileActivityKT, profile_activity_adda). */
public final class ViewIds {
    public static final int ivProfileImage = R.id.ivProfileImage;
    public static final int profileImageUploadingProgress = R.id.profileImageUploadingProgress;
    public static final int etUserFullName = R.id.etUserFullName;
    public static final int etEmailAddress = R.id.etEmailAddress;
    public static final int etIPTSPnumber = R.id.etIPTSPnumber;
    public static final int etVerified = R.id.etVerified;
    public static final int tvDateOfBirth = R.id.tvDateOfBirth;
    /**
     * rbMale and rbFemale are the two gender choices, and tvGender shows the gender beside them.
     */
    public static final int rbMale = R.id.rbMale;
    public static final int rbFemale = R.id.rbFemale;
    public static final int tvGender = R.id.tvGender;
    public static final int ivOnlineOfflineStatus = R.id.ivOnlineOfflineStatus;
    public static final int tvOnlineOfflineStatus = R.id.tvOnlineOfflineStatus;
    public static final int statusButton = R.id.statusButton;
    public static final int statusProgress = R.id.statusProgress;

    private ViewIds() {
    }
}
