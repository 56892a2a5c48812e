package gp;

import android.view.View;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

/**
 * The bill pay screen's "telephone bill" option. The app has no telephone bill payment screen, so
 * the user is told that it is not available.
 */
public final class TelephoneBillClick implements View.OnClickListener {

    private final BaseActivity activity;

    public TelephoneBillClick(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alert(activity.getString(R.string.telephone_bill), activity.getString(R.string.telephone_bill_not_available));
    }
}
