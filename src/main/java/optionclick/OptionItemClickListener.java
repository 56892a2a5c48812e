package optionclick;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.pollMessage.PollCreationActivity;

/**
 * Click on the item at {@code position} of an option list; {@code mode} picks the list. Mode 4 is
 * the remove button of a poll option row (PollCreationActivity): that option leaves the list and
 * the rows below move up.
 */
public final class OptionItemClickListener implements View.OnClickListener {
    private final int position;
    private final int mode;
    private final Object target;

    public OptionItemClickListener(int position, int mode, Object target) {
        this.position = position;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (mode == 4) {
            PollCreationActivity activity = (PollCreationActivity) target;
            if (position < activity.options.size()) {
                activity.options.remove(position);
                activity.refreshOptions();
            }
        }
    }
}
