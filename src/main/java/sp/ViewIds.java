/*
 * Gathers the edit-profile layout's view ids as constants, so that code such as
 * RadioCheckedListener can look its views up through one class; each constant copies its R.id
 * value.
 */
package sp;

import com.nurutalk.app.R;

/** The views of the edit-profile screen (EditProfileActivityKT, edit_profile_activity_salute). */
public final class ViewIds {
    public static final int ivProfileImage = R.id.ivProfileImage;
    public static final int profileImageUploadingProgress = R.id.profileImageUploadingProgress;
    public static final int etUserFullName = R.id.etUserFullName;
    public static final int etEmailAddress = R.id.etEmailAddress;
    public static final int tvDateOfBirth = R.id.tvDateOfBirth;
    public static final int rgGender = R.id.rgGender;
    public static final int rbMale = R.id.rbMale;
    public static final int rbFemale = R.id.rbFemale;
    /**
     * The text that RadioCheckedListener case 2 sets to Male or Female on each gender change; any
     * checked id other than rbMale shows Female.
     */
    public static final int tvGender = R.id.tvGender;
    public static final int ivOnlineOfflineStatus = R.id.ivOnlineOfflineStatus;
    public static final int tvOnlineOfflineStatus = R.id.tvOnlineOfflineStatus;
    public static final int statusButton = R.id.statusButton;
    public static final int statusProgress = R.id.statusProgress;
    public static final int btSave = R.id.btSave;
    public static final int pbSaving = R.id.pbSaving;
    public static final int tvSaving = R.id.tvSaving;

    /**
     * The class only holds constants, so it is never instantiated.
     */
    private ViewIds() {
    }
}
