/*
 * Handles the event screen's buttons by mode. Back closes the screen. The date button chains a
 * date picker into a time picker and reports the result to the activity. Done builds an event
 * message from the title, content, date and location, then sends it on a background executor.
 * Every other mode opens a location picker fragment.
 */
package eventinput;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.chat.eventMessage.AddEventActivity;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.Executor;

import java.util.Calendar;

import picker.LocationPickerFragment;

/**
 * The buttons of the event screen (AddEventActivity), the case picking the button: 0 back, 1 the
 * date (a date, then a time of day), 2, 4 and 5 the place (the place shown, pick, change: the
 * location picker opens), 3 done: the event goes as an event message into the chat session's chat.
 */
public final class AddEventClickListener implements View.OnClickListener {
    private final AddEventActivity activity;
    private final int mode;

    public AddEventClickListener(AddEventActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1: {
                // Both pickers start from the activity's selectedDate. The two callbacks share
                // this calendar, so the time dialog opens on the day just picked.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(activity.selectedDate);
                new DatePickerDialog(activity, (picker, year, month, day) -> {
                    calendar.set(year, month, day);
                    new TimePickerDialog(activity, (timePicker, hour, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds are zeroed, so picking 14:30 gives exactly
                        // 14:30:00.000.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        // The flag is false because a time of day was picked. Cancelling either
                        // dialog reports nothing.
                        activity.onDateSet(calendar.getTime(), false);
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            }
            case 3: {
                String title = activity.binding.titleInput.getText().toString().trim();
                // The title is trimmed first, so a blank title shows the toast and keeps the
                // screen open.
                if (title.isEmpty()) {
                    Toast.makeText(activity, R.string.event_title_missing, Toast.LENGTH_SHORT).show();
                    return;
                }
                String event = JsonMessageBuilder.getJsonEvent(title, activity.binding.contentInput.getText().toString().trim(),
                        activity.selectedDate.getTime(), activity.selectedLocation);
                Executor.ex(() -> ChatSessionHolder.getInstance().sendText(event));
                // The screen closes right after the send is queued, without waiting for it to
                // finish.
                activity.finish();
                return;
            }
            // Modes 2, 4 and 5, and any other unlisted value, add a new picker fragment into
            // locationPickerHolder and keep it in mapFragment.
            default:
                activity.mapFragment = new LocationPickerFragment();
                activity.getSupportFragmentManager().beginTransaction()
                        .add(R.id.locationPickerHolder, activity.mapFragment).commit();
        }
    }
}
