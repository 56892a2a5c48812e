package conference;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

/**
 * The conference screen's clicks as live data: each click gives the clicked view's id to the
 * screen's observer (ConferenceObserver). One instance serves the app.
 */
public final class ActionClickListener extends MutableLiveData<Integer> implements View.OnClickListener {
    private static ActionClickListener instance;

    public static synchronized ActionClickListener getInstance(Context context) {
        if (instance == null) {
            instance = new ActionClickListener();
        }
        return instance;
    }

    @Override
    public void onClick(View view) {
        setValue(view.getId());
    }
}
