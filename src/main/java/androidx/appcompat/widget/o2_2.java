package androidx.appcompat.widget;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.profile.MyProfileFragment;
import com.elvalio.itelmobiledialer.ui2.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.nurutalk.app.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import timber.log.Timber;

import com.elvalio.itelmobiledialer.chat.pollMessage.PollEditText;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.ProfileInfoUpdateActivityRussianChat;
import com.elvalio.itelmobiledialer.ui2.billPay.DomainBillActivity;

/**
 * App code that R8 grouped into an appcompat package: text watchers of several screens, the case
 * number picking the screen. Only the cases of built screens are here; case 6 is the caption field
 * of CaptionSetterActivity, whose text becomes the caption of the media shown; case 9 is the group details'
 * name field, whose save mark is dimmed while the field holds no name; case 11 is a poll option
 * field (PollEditText), which logs its new text under its index; case 15 is the name and email
 * fields of MyProfileFragment, whose save button an edit enables; case 16 is the access number
 * field of AccessNumberWithCallerIdSettingsActivity, whose button shows a check while the field holds
 * the stored access number and an add sign otherwise; case 18 is the name field of
 * ProfileInfoUpdateActivityRussianChat, whose counter shows how many of its 30 characters are left;
 * case 19 is the invoice id field of the domain bill screen, whose submit button is enabled while
 * the field holds text.
 */
public final class o2_2 implements TextWatcher {

    private final Object target;
    private final int mode;

    /** The search field of the group member picker (CreateGroupActivity): its list is loaded again for the new text. */
    public o2_2(com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity target) {
        this.target = target;
        this.mode = 0;
    }

    public o2_2(Object target, int mode) {
        if (mode != 6 && mode != 9 && mode != 11 && mode != 15 && mode != 16 && mode != 18 && mode != 19) {
            throw new IllegalArgumentException("no text watcher for case " + mode);
        }
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity activity =
                        (com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity) target;
                androidx.loader.app.LoaderManager.getInstance(activity).restartLoader(0, null, activity);
                return;
            }
            case 9:
                ((com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity) target).getIvConfirmGroupName()
                        .setAlpha(s.toString().trim().isEmpty() ? 0.4f : 1f);
                return;
            case 6: {
                CaptionSetterActivity activity = (CaptionSetterActivity) target;
                if (activity.currentIndex < CaptionSetterActivity.selectedCaptionMedia.size()) {
                    CaptionSetterActivity.selectedCaptionMedia.get(activity.currentIndex).caption = s.toString();
                }
                return;
            }
            case 11: {
                PollEditText option = (PollEditText) target;
                Timber.d("PollOption " + option.index + " text: " + s);
                return;
            }
            case 15:
                ((MyProfileFragment) target).saveButton.setEnabled(true);
                return;
            case 16: {
                AccessNumberWithCallerIdSettingsActivity activity = (AccessNumberWithCallerIdSettingsActivity) target;
                ImageView button = activity.findViewById(R.id.ivAddUserEnteredAccessNumber);
                boolean stored = s.length() > 0 && s.toString().equals(activity.accessNumber);
                button.setImageResource(stored ? R.drawable.ic_check : R.drawable.ic_add);
                return;
            }
            case 18: {
                TextView counter = ((ProfileInfoUpdateActivityRussianChat) target).characterLeftText;
                if (counter != null) {
                    counter.setText(String.valueOf(Math.max(0, 30 - s.length())));
                }
                return;
            }
            case 19:
                DomainBillActivity.setSubmitEnabled((DomainBillActivity) target, s.toString().trim().length() > 0);
                return;
            default:
                return;
        }
    }
}
