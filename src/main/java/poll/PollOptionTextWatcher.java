package poll;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.chat.pollMessage.PollCreationActivity;

/**
 * Watches option field {@code index} of the poll creation screen and keeps the option list in step
 * with what is typed there. Fields of hidden rows (index past the list) change nothing.
 */
public final class PollOptionTextWatcher implements TextWatcher {
    private final PollCreationActivity activity;
    private final int index;

    public PollOptionTextWatcher(PollCreationActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (index < activity.options.size()) {
            activity.options.set(index, s.toString());
        }
    }
}
