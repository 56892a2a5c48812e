/*
 * Displays a user's registered devices in a RecyclerView and lets the signed-in user end sessions
 * on their other devices. onCreateViewHolder inflates a row and ViewHolder caches its views, then
 * onBindViewHolder fills in the description, icon, delete-icon visibility and verification text.
 * Tapping a row opens SignalFingerPrintActivity and records that device in lastDevice, so
 * updateDataSet can later redraw the matching rows. Tapping the delete icon opens a confirmation
 * dialog; confirming finishes the host activity and sends two invalidation requests through the
 * E2eCallbackHolder singleton. Binding can clear actualDevicePrivacy, and descriptionUpdate reads
 * that flag to choose how much of each description to show.
 */
package com.solnetro.base.im.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dialogs.DialogFactory;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.R;
import com.solnetro.base.util.DataUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.imbackend.database.entities.UserDevice;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EInvalidateSessionRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsInvalidationRequest;
import com.elvalio.itelmobiledialer.util.DeviceIdProvider;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

import timber.log.Timber;

public final class ActiveDeviceListAdapter extends RecyclerView.Adapter<ActiveDeviceListAdapter.ViewHolder> {
    /**
     * Looks up the six row views once per inflated row, so binding does not search the view tree
     * again. Each cast assumes the layout id points to a widget of that type; if it does not,
     * creating the holder throws ClassCastException.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout bgHolder;
        private final ImageView deleteIcon;
        private final TextView deviceDetails;
        private final TextView deviceID;
        private final ImageView icon;
        private final TextView lastVerified;

        public ViewHolder(View view) {
            super(view);
            Timber.Forest.i("devices init");
            View viewFindViewById = view.findViewById(R.id.call_details);
            this.deviceDetails = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.device_id_tv);
            this.deviceID = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.verification_time);
            this.lastVerified = (TextView) viewFindViewById3;
            View viewFindViewById4 = view.findViewById(R.id.device_logo);
            this.icon = (ImageView) viewFindViewById4;
            View viewFindViewById5 = view.findViewById(R.id.iv_delete_session);
            this.deleteIcon = (ImageView) viewFindViewById5;
            View viewFindViewById6 = view.findViewById(R.id.bgHolder);
            this.bgHolder = (ConstraintLayout) viewFindViewById6;
        }

        public final ConstraintLayout getBgHolder() {
            return this.bgHolder;
        }

        public final ImageView getDeleteIcon() {
            return this.deleteIcon;
        }

        public final TextView getDeviceDetails() {
            return this.deviceDetails;
        }

        public final TextView getDeviceID() {
            return this.deviceID;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getLastVerified() {
            return this.lastVerified;
        }
    }

    /**
     * The unchecked cast works because the adapter only reads from the list. It keeps the caller's
     * list object, so later changes to that list need a notify call to be drawn. Both privacy
     * flags start true, so descriptions stay platform-only until a bind finds the list belongs to
     * the signed-in user.
     */
    @SuppressWarnings("unchecked")
    public ActiveDeviceListAdapter(List<? extends UserDevice> dataSet, String userName, BaseActivity activity) {
        this.userName = userName;
        this.activity = activity;
        this.devicePrivacy = true;
        this.actualDevicePrivacy = true;
        this.dataSet = (List<UserDevice>) dataSet;
    }

    // Other users' devices only show the platform; own devices show the full description.
    private final void descriptionUpdate(String deviceDetails, ViewHolder holder) {
        if (this.actualDevicePrivacy) {
            handleBuddyDevices(deviceDetails, holder);
        } else {
            handleOwnDevices(deviceDetails, holder);
        }
    }

    @Override
    public int getItemCount() {
        return this.dataSet.size();
    }

    /**
     * Returns 0 until a row has been tapped, and 0 means no device is recorded.
     */
    public final long getLastDevice() {
        return this.lastDevice;
    }

    public final void setLastDevice(long lastDevice) {
        this.lastDevice = lastDevice;
    }

    /**
     * Scans the whole list and notifies every position whose id matches, not just the first. For
     * example, with ids [5, 9, 5] and lastDevice 5, positions 0 and 2 are redrawn. When lastDevice
     * is 0, nothing is notified.
     */
    public final void updateDataSet() {
        long lastDeviceId = this.lastDevice;
        if (lastDeviceId != 0) {
            int i = 0;
            for (UserDevice userDevice : this.dataSet) {
                if (userDevice.userDeviceID == lastDeviceId) {
                    notifyItemChanged(i);
                }
                i++;
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        String deviceDescription;
        String str;
        // Once the list's owner equals the stored user name, the flag becomes false and stays
        // false for every later bind on this adapter.
        String userName = this.userName;
        if (userName != null && userName.equals(PreferenceDataManager.getUserName())) {
            this.actualDevicePrivacy = false;
        }
        Timber.Forest.d("Devices %s", this.dataSet.get(i));
        // A null or empty description falls back to the literal text "Unknown Device".
        if (!TextUtils.isEmpty(this.dataSet.get(i).deviceDescription)) {
            str = this.dataSet.get(i).deviceDescription;
        } else {
            str = "Unknown Device";
        }
        // The stored id is cast to int before it is compared with DeviceIdProvider's id. On a
        // match, the text comes from Build instead of the stored description: manufacturer, a
        // comma, the model, and "(This Device)" on a second line.
        if (((int) this.dataSet.get(i).userDeviceID) == DeviceIdProvider.getDeviceId()) {
            deviceDescription = Build.MANUFACTURER + ", " + Build.MODEL + "\n(This Device)";
        } else {
            deviceDescription = str;
        }
        // The lambda captures the position passed to this bind, and openFingerprint uses it to
        // read the list.
        holder.getBgHolder().setOnClickListener(view -> openFingerprint(this, i, view));
        // Sets a default icon first; descriptionUpdate then replaces it according to the
        // description.
        holder.getIcon().setImageResource(R.drawable.ic_android);
        descriptionUpdate(deviceDescription, holder);
        // The delete icon is shown only on the signed-in user's own list, and never on the row for
        // this device.
        if (!StringsKt.equals(this.userName, PreferenceDataManager.getUserName(), false) || ((int) this.dataSet.get(i).userDeviceID) == DeviceIdProvider.getDeviceId()) {
            holder.getDeleteIcon().setVisibility(View.GONE);
            // This device's row also ignores taps, so its fingerprint screen cannot be opened from
            // here.
            if (((int) this.dataSet.get(i).userDeviceID) == DeviceIdProvider.getDeviceId()) {
                holder.getBgHolder().setClickable(false);
            }
        } else {
            holder.getDeleteIcon().setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the icon is hidden, but a GONE view gets no taps.
        holder.getDeleteIcon().setOnClickListener(view -> confirmSignOut(this, i, view));
        // If anything in the verification block throws, both texts are hidden and the row still
        // binds.
        try {
            long userDeviceID = this.dataSet.get(i).userDeviceID;
            final long lastVerifiedTime = this.dataSet.get(i).lastVerified;
            // The device-id text is hidden on every path through this block.
            holder.getDeviceID().setVisibility(View.GONE);
            if (lastVerifiedTime != 0) {
                holder.getLastVerified().setVisibility(View.VISIBLE);
                // The age is measured in milliseconds against the wall clock. For example, a
                // device verified 30000 ms ago shows the just-now text, while one verified 120000
                // ms ago gets the formatted difference.
                if (System.currentTimeMillis() - lastVerifiedTime <= 60000) {
                    holder.getLastVerified().setText(holder.getBgHolder().getContext().getString(com.nurutalk.app.R.string.verified_just_now));
                } else {
                    TextView lastVerified = holder.getLastVerified();
                    String string = holder.getBgHolder().getContext().getString(com.nurutalk.app.R.string.verification_done__ago);
                    String timeDifferenceInString = DataUtil.getTimeDifferenceInString(lastVerifiedTime);
                    // The single argument is wrapped in a one-element array to fill the format
                    // string's one placeholder.
                    String str2 = String.format(string, Arrays.copyOf(new Object[]{timeDifferenceInString}, 1));
                    lastVerified.setText(str2);
                }
            } else {
                // A zero timestamp means the device has never been verified. The pending text is
                // set, but the view is then hidden.
                holder.getLastVerified().setText(holder.getBgHolder().getContext().getString(com.nurutalk.app.R.string.verification_pending));
                holder.getLastVerified().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.getLastVerified().setVisibility(View.GONE);
            holder.getDeviceID().setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_row, parent, false);
        return new ViewHolder(viewInflate);
    }

    /**
     * Shows only a coarse platform label and icon, matched by case-insensitive substring. The list
     * of Android maker names, plus "android" itself, is checked first, so a description containing
     * both one of those names and "web" is labelled Android. If neither phone check matches, "web"
     * selects the web label, and anything else gets the globe icon with the unknown label. Text
     * that passes a phone check skips both of those branches and reaches the final lines.
     */
    private final void handleBuddyDevices(String deviceDetails, ViewHolder holder) {
        if (StringsKt.contains(deviceDetails, "HUAWEI", true) || StringsKt.contains(deviceDetails, "samsung", true) || StringsKt.contains(deviceDetails, "realme", true) || StringsKt.contains(deviceDetails, "xiaomi", true) || StringsKt.contains(deviceDetails, "vivo", true) || StringsKt.contains(deviceDetails, "OPPO", true) || StringsKt.contains(deviceDetails, "ONEPLUS", true) || StringsKt.contains(deviceDetails, "TECNO", true) || StringsKt.contains(deviceDetails, "itel", true) || StringsKt.contains(deviceDetails, "INFINIX", true) || StringsKt.contains(deviceDetails, "google", true) || StringsKt.contains(deviceDetails, "pixel", true) || StringsKt.contains(deviceDetails, "sony", true) || StringsKt.contains(deviceDetails, "nokia", true) || StringsKt.contains(deviceDetails, "htc", true) || StringsKt.contains(deviceDetails, "honor", true) || StringsKt.contains(deviceDetails, "android", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_android);
            holder.getDeviceDetails().setText(holder.getBgHolder().getContext().getString(com.nurutalk.app.R.string.android));
            return;
        }
        if (!StringsKt.contains(deviceDetails, "iphone", true) && !StringsKt.contains(deviceDetails, "iPhone", true)) {
            if (StringsKt.contains(deviceDetails, "web", true)) {
                holder.getIcon().setImageResource(R.drawable.ic_globe);
                holder.getDeviceDetails().setText(holder.getBgHolder().getContext().getString(com.nurutalk.app.R.string.webDevice));
                return;
            } else {
                holder.getIcon().setImageResource(R.drawable.ic_globe);
                holder.getDeviceDetails().setText(holder.getBgHolder().getContext().getString(com.nurutalk.app.R.string.unknown));
                return;
            }
        }
        holder.getIcon().setImageResource(R.drawable.ic_apple_logo);
        holder.getDeviceDetails().setText(holder.getBgHolder().getContext().getString(com.nurutalk.app.R.string.iphone));
    }

    /**
     * Shows the full name and picks an icon from the first case-insensitive substring match in a
     * fixed order, so the order settles names that match more than one pattern. For example, "Web
     * Chrome" gets the chrome logo because that check comes before "web". A name that matches none
     * of the checks gets the Android icon.
     */
    private final void handleOwnDevices(String deviceName, ViewHolder holder) {
        holder.getDeviceDetails().setText(deviceName);
        if (StringsKt.contains(deviceName, "HUAWEI", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_huawei_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "samsung", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_samsung_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "realme", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_realme_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "xiaomi", true) || StringsKt.contains(deviceName, "Xiaomi", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_xiaomi_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "iphone", true) || StringsKt.contains(deviceName, "iPhone", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_apple_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "vivo", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_vivo_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "INFINIX", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_infinix_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "OPPO", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_oppo_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "ONEPLUS", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_oneplus_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "TECNO", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_tecno_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "chrome", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_chrome_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "firefox", true) || StringsKt.contains(deviceName, "mozilla", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_firefox_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "brave", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_brave_logo);
            return;
        }
        if (StringsKt.contains(deviceName, "opera", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_opera_logo);
            return;
        }
        // The "edge" test runs before the general "web" test, so a name containing both gets the
        // edge logo.
        if (StringsKt.contains(deviceName, "edge", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_edge_logo);
        } else if (StringsKt.contains(deviceName, "web", true) || StringsKt.contains(deviceName, "Web", true)) {
            holder.getIcon().setImageResource(R.drawable.ic_globe);
        } else {
            holder.getIcon().setImageResource(R.drawable.ic_android);
        }
    }

    /**
     * Sends the device owner's userId under "number" and the device id under "dvId". The id is
     * stored in lastDevice after the activity starts, so updateDataSet can redraw that row later.
     */
    private static final void openFingerprint(ActiveDeviceListAdapter adapter, int i, View view) {
        Intent intent = new Intent(view.getContext(), SignalFingerPrintActivity.class);
        // A new task is needed because the view's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("number", adapter.dataSet.get(i).userId);
        intent.putExtra("dvId", adapter.dataSet.get(i).userDeviceID);
        view.getContext().startActivity(intent);
        adapter.lastDevice = adapter.dataSet.get(i).userDeviceID;
    }

    /**
     * The dialog is built on the adapter's activity, not on the tapped view's context. Yes goes to
     * onSignOutConfirmed with the captured position; No only dismisses the dialog.
     */
    private static final void confirmSignOut(final ActiveDeviceListAdapter adapter, final int i, View view) {
        AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(adapter.activity);
        dialogBuilder.setTitle(com.nurutalk.app.R.string.sign_out);
        dialogBuilder.setMessage(com.nurutalk.app.R.string.sign_out_of_this_device);
        dialogBuilder.setPositiveButton(com.nurutalk.app.R.string.yes,
                (dialogInterface, i2) -> onSignOutConfirmed(adapter, i, dialogInterface, i2));
        dialogBuilder.setNegativeButton(com.nurutalk.app.R.string.no,
                (dialogInterface, i2) -> onSignOutCancelled(dialogInterface, i2));
        dialogBuilder.show();
    }

    /**
     * Dismisses the dialog and finishes the host activity, then reads the device id and builds two
     * requests for it: the E2E session request takes the long id, and the invalidation request
     * takes it cast to int. The invalidation request is sent first and the session request second,
     * both through the shared callback holder.
     */
    private static final void onSignOutConfirmed(ActiveDeviceListAdapter adapter, int i, DialogInterface dialog, int i2) {
        dialog.dismiss();
        adapter.activity.finish();
        E2eCallbackHolder callbackHolder = E2eCallbackHolder.getInstance();
        long userDeviceID = adapter.dataSet.get(i).userDeviceID;
        WSE2EInvalidateSessionRequest request = new WSE2EInvalidateSessionRequest();
        request.setDiscardedDevice(userDeviceID);
        WsInvalidationRequest invalidationRequest = new WsInvalidationRequest();
        invalidationRequest.setDiscardedDevice((int) userDeviceID);
        callbackHolder.sendRequest(invalidationRequest);
        callbackHolder.sendRequest(request);
    }

    private static final void onSignOutCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * This is the caller's list and is not copied. Positions given to notifyItemChanged and
     * captured by the listeners index into it.
     */
    private final List<UserDevice> dataSet;
    /**
     * Stays 0 until a row is tapped.
     */
    private long lastDevice;
    private final String userName;
    /**
     * Provides the dialog's context and is finished when a sign-out is confirmed.
     */
    private final BaseActivity activity;
    private final boolean devicePrivacy;
    /**
     * When true, rows show only the platform; onBindViewHolder sets it to false for the signed-in
     * user's own list.
     */
    private boolean actualDevicePrivacy;
}
