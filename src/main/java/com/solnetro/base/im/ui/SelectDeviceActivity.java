/*
 * Shows the devices registered to a number or email passed in the launching intent, or to the
 * signed-in user when none is given. onCreate resolves that number and sets the toolbar title.
 * Each onResume shows the progress bar and hands the lookup to Executor.ex. requestDevices then
 * posts the result back with runOnUiThread, so bindDevices can show either an empty box or a
 * one-column list. A failed lookup shows a toast and closes the screen.
 */
package com.solnetro.base.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.databinding.ActivitySelectDeviceBinding;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo;

import toolbar.ToolbarHelper;

import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

import timber.log.Timber;

public final class SelectDeviceActivity extends BaseActivity {

    /**
     * Target of the lookup, the title choice and the adapter; set once in onCreate and read by the
     * static helpers through the activity.
     */
    private String number;
    private ActivitySelectDeviceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.solnetro.base.im.R.layout.activity_select_device);


        Bundle bundle = getIntent().getExtras();
        // With no extras this is null, and with a missing key it is ""; the isEmpty check below
        // treats both the same way.
        number = bundle != null ? bundle.getString("KEY_NUMBER", "") : null;

        // Without a number, show the signed-in user's own devices
        if (TextUtils.isEmpty(number)) {
            number = PreferenceDataManager.getUserName();
        }

        // Reached only when the user name is empty too, so there is nobody to look up; the return
        // keeps the toolbar from being set on a finishing activity.
        if (TextUtils.isEmpty(number)) {
            toastShort(getString(R.string.no_channel));
            finish();
            return;
        }

        // The comparison is case-sensitive because ignoreCase is false, so a differently cased own
        // number gets the other title.
        if (StringsKt.equals(number, PreferenceDataManager.getUserName(), false)) {
            String title = getString(R.string.my_devices);
            ToolbarHelper.setUpToolbar(this, title, true);
        } else {
            String title = getString(R.string.devices_list);
            // Fills the format string with the resolved contact name; copyOf of a one-element
            // array just yields the varargs array.
            title = String.format(title, Arrays.copyOf(new Object[]{
                    NameResolver.getContactNameFromNumberOrEmail(number)
            }, 1));

            ToolbarHelper.setUpToolbar(this, title, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the list is fetched again when the user comes back to this
        // screen.
        fetchDevice();
    }

    private void fetchDevice() {
        runOnUiThread(() -> displayProgress(this));

        Executor.ex(() -> requestDevices(this));

    }

    private static void displayProgress(SelectDeviceActivity activity) {
        ActivitySelectDeviceBinding binding = activity.binding;
        View progressBar = binding != null ? binding.progressBar : null;
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    private static void requestDevices(SelectDeviceActivity activity) {
        try {
            // The raw list is passed unchanged to the adapter.
            List devices = UserDeviceRepo.get().getDeviceInfo(activity.number);

            Timber.Forest.d("Devices %s", devices);
            activity.runOnUiThread(() -> bindDevices(activity, devices));
        } catch (Exception e) {
            activity.runOnUiThread(() -> showError(activity));
            // finish is called on the lookup's thread right after the toast is posted, not inside
            // the posted task.
            activity.finish();
        }
    }

    private static void bindDevices(SelectDeviceActivity activity, List list) {
        ActivitySelectDeviceBinding binding = activity.binding;
        View progressBar = binding != null ? binding.progressBar : null;
        // The progress bar is hidden before either branch, so it never stays up after a successful
        // lookup.
        if (progressBar != null) progressBar.setVisibility(View.GONE);

        if (list.isEmpty()) {
            ActivitySelectDeviceBinding binding2 = activity.binding;
            View emptyBox = binding2 != null ? binding2.emptyBox : null;
            if (emptyBox != null) emptyBox.setVisibility(View.VISIBLE);

            ActivitySelectDeviceBinding binding3 = activity.binding;
            RecyclerView rvDevices = binding3 != null ? binding3.rvDevices : null;
            if (rvDevices != null) rvDevices.setVisibility(View.GONE);
        } else {
            ActivitySelectDeviceBinding binding2 = activity.binding;
            View emptyBox = binding2 != null ? binding2.emptyBox : null;
            if (emptyBox != null) emptyBox.setVisibility(View.GONE);

            ActivitySelectDeviceBinding binding3 = activity.binding;
            RecyclerView rvDevices = binding3 != null ? binding3.rvDevices : null;
            if (rvDevices != null) rvDevices.setVisibility(View.VISIBLE);

            ActivitySelectDeviceBinding binding4 = activity.binding;
            rvDevices = binding4 != null ? binding4.rvDevices : null;
            // A span count of 1 gives a single column; the layout manager and adapter are replaced
            // on each resume.
            if (rvDevices != null) rvDevices.setLayoutManager(new GridLayoutManager(activity, 1));

            ActivitySelectDeviceBinding binding5 = activity.binding;
            rvDevices = binding5 != null ? binding5.rvDevices : null;
            if (rvDevices != null)
                rvDevices.setAdapter(new ActiveDeviceListAdapter(list, activity.number, activity));
        }
    }

    /**
     * Shown only when the device lookup throws.
     */
    private static void showError(SelectDeviceActivity activity) {
        activity.toastShort(R.string.somethingWentWrong);
    }
}
