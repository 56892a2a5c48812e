/*
 * Shows the referral screen's view model on four views: the refer amount as text, the detailed
 * report as one text row per entry, and a progress view that shows while either of two loading
 * flags is true. The constructor finds the views, wires the invite button and marks everything
 * dirty. After that, setVariable and live data changes set dirty bits and request a rebind. Each
 * executeBindings pass clears the bits, re-registers the four live data at local ids 0 to 3 and
 * redraws every view, whichever bits were set.
 */
package tp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.referral.ReferralViewModel;

import java.util.List;

import org.json.JSONObject;

/**
 * The referral screen's binding, written out by hand. Dirty bits: 0x1 amount, 0x2 report list,
 * 0x4 report progress, 0x8 loading, 0x10 callbacks, 0x40 view model. The invite button lets the
 * user pick the app to share with; the pick comes back to the screen as request 1001.
 */
public class ActivityReferralBindingImpl extends ActivityReferralBinding {
    public static final int REQUEST_PICK_SHARE_APP = 1001;

    /**
     * Pending-change bits, written only inside synchronized(this); zero means no binding is
     * pending.
     */
    public long mDirtyFlags;
    public final TextView amountText;
    public final LinearLayout referralList;
    public final View progress;
    public final Button inviteButton;

    public ActivityReferralBindingImpl(Object bindingComponent, View root) {
        // Four local fields, matching the four live data registered at ids 0 to 3 in
        // executeBindings.
        super(bindingComponent, root, 4);
        amountText = root.findViewById(R.id.referAmount);
        referralList = root.findViewById(R.id.referralList);
        progress = root.findViewById(R.id.referralProgress);
        inviteButton = root.findViewById(R.id.inviteButton);
        // mCallbacks is read at click time, so callbacks set after construction are used; when
        // they are not an Activity, the click does nothing.
        inviteButton.setOnClickListener(v -> {
            if (mCallbacks instanceof Activity) {
                Activity activity = (Activity) mCallbacks;
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
                // ACTION_PICK_ACTIVITY lists the activities that can handle the wrapped text/plain
                // send intent and returns the chosen one without launching it; the share intent
                // carries no text of its own.
                Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY)
                        .putExtra(Intent.EXTRA_INTENT, share)
                        .putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.invite_friends));
                activity.startActivityForResult(pick, REQUEST_PICK_SHARE_APP);
            }
        });
        // Tags the root so DataBindingUtil.getBinding(root) finds this binding, which
        // ViewUtils.bind depends on.
        setRootTag(root);
        // Sets every bit and schedules the first pass; that pass draws nothing until a view model
        // has been set.
        invalidateAll();
    }

    /** Public so the screen can ask for a rebind after setting a variable itself. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variableId is not consulted; only a ReferralViewModel is accepted. Anything else,
        // null included, returns false and leaves the current model in place.
        if (variable instanceof ReferralViewModel) {
            mViewModel = (ReferralViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // The local id picks the bit: a change in the report progress live data (id 2) sets 1
            // << 2 = 0x4. Returning true makes ViewDataBinding request a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x5F is 0x1 | 0x2 | 0x4 | 0x8 | 0x10 | 0x40, which is every bit this binding uses.
            mDirtyFlags = 0x5FL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared before the reads, so a change that lands during this pass sets
            // a bit again and leads to another pass.
            mDirtyFlags = 0;
        }
        ReferralViewModel model = mViewModel;
        // With no model the views keep whatever they last showed.
        if (model == null) {
            return;
        }
        // The model hands out live data holding live data; only the inner ones are registered
        // below, and the outer value is read again on each pass.
        MutableLiveData<String> amount = model.getReferAmount().getValue();
        MutableLiveData<Object> report = model.getDetailedReportAdapter().getValue();
        MutableLiveData<Boolean> reportLoading = model.getVisibleViewOnCallApiForDetailedReportResponse().getValue();
        MutableLiveData<Boolean> loading = model.isLoading();
        // Replaces whatever was observed at this id, so later changes to this live data arrive in
        // onFieldChange with id 0.
        updateLiveDataRegistration(0, amount);
        updateLiveDataRegistration(1, report);
        updateLiveDataRegistration(2, reportLoading);
        updateLiveDataRegistration(3, loading);
        amountText.setText(amount.getValue());
        // Boolean.TRUE.equals counts null as false. For example, report loading null and loading
        // true gives VISIBLE.
        boolean busy = Boolean.TRUE.equals(reportLoading.getValue()) || Boolean.TRUE.equals(loading.getValue());
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        // The rows are rebuilt from scratch on every pass; clearing first keeps them from piling
        // up.
        referralList.removeAllViews();
        // A null value or any value that is not a List leaves the list empty.
        if (report.getValue() instanceof List) {
            for (Object row : (List<?>) report.getValue()) {
                TextView line = new TextView(referralList.getContext());
                // The padding is given in pixels.
                line.setPadding(0, 8, 0, 8);
                line.setText(describe(row));
                referralList.addView(line);
            }
        }
    }

    /** A referred friend as the report gives it: the name or number, then the status. */
    private static String describe(Object row) {
        if (row instanceof JSONObject) {
            JSONObject friend = (JSONObject) row;
            // The name wins whenever the key is present, even as an empty string. For example,
            // {"number":"555","status":"joined"} gives "555 – joined".
            String who = friend.optString("name", friend.optString("number", ""));
            String status = friend.optString("status", "");
            return status.isEmpty() ? who : who + " – " + status;
        }
        // Rows that are not JSONObjects are shown through their toString; a null row shows "null".
        return String.valueOf(row);
    }
}
