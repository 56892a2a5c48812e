/*
 * Acts on the poll screen's shared state: options holds the option texts, editTexts the fields
 * that refreshOptions draws for them, and binding the question field. Adding a row grows options
 * and redraws. Creating checks the question and the options, then ends the screen with RESULT_OK
 * and the extras. Leaving ends it with RESULT_CANCELED and no data.
 */
package poll;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.chat.pollMessage.PollCreationActivity;
import com.nurutalk.app.R;

import java.util.ArrayList;

/**
 * The buttons of the poll creation screen, by code: 0 adds an empty option row, 1 leaves the
 * screen, 2 creates the poll: it hands the question and the filled-in options back to the caller
 * as the screen's result (extras {@link #EXTRA_POLL_TITLE} and {@link #EXTRA_POLL_OPTIONS}).
 */
public final class PollClickListener implements View.OnClickListener {
    public static final String EXTRA_POLL_TITLE = "pollTitle";
    public static final String EXTRA_POLL_OPTIONS = "pollOptions";

    private final PollCreationActivity activity;
    private final int code;

    public PollClickListener(PollCreationActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 0:
                // At most 10 options; a click at 10 does nothing. The new row is focused by index
                // size-1, so refreshOptions must have drawn its field before this line.
                if (activity.options.size() < 10) {
                    activity.options.add("");
                    activity.refreshOptions();
                    activity.editTexts.get(activity.options.size() - 1).requestFocus();
                }
                return;
            case 1:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            case 2: {
                String title = activity.binding.etPollTitle.getText().toString().trim();
                ArrayList<String> filled = new ArrayList<>();
                // Blank options are dropped and the rest trimmed, so "Yes", " " and " No " give
                // "Yes" and "No".
                for (String option : activity.options) {
                    if (!TextUtils.isEmpty(option.trim())) {
                        filled.add(option.trim());
                    }
                }
                // The question is checked before the option count, so an empty question shows its
                // toast even when options are missing too; the screen stays open either way.
                if (title.isEmpty()) {
                    Toast.makeText(activity, R.string.poll_needs_question, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (filled.size() < 2) {
                    Toast.makeText(activity, R.string.poll_needs_options, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent result = new Intent();
                result.putExtra(EXTRA_POLL_TITLE, title);
                result.putStringArrayListExtra(EXTRA_POLL_OPTIONS, filled);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
                return;
            }
            default:
                return;
        }
    }
}
