package groupcontacts;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity;

/** Cancel on the group member picker: leaves it as back does, dropping the picks. */
public class GroupCancelClickListener implements View.OnClickListener {
    private final CreateGroupActivity activity;

    public GroupCancelClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
