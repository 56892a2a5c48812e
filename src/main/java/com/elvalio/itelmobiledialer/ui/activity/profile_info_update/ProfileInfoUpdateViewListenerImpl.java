/*
 * Handles click events from the profile screen's layout. Its one handler opens a Material date
 * picker for the date of birth and writes the confirmed selection into the view model.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.OnDateSelectedCallback;

import org.jetbrains.annotations.NotNull;

public final class ProfileInfoUpdateViewListenerImpl implements ProfileInfoUpdateViewListener {

    @NotNull
    public final ProfileInfoUpdateActivity activity;
    @NotNull
    public final ProfileInfoUpdateViewModel viewModel;
    @NotNull
    public final ImagePickerWithCrop imagePicker;

    public ProfileInfoUpdateViewListenerImpl(@NotNull ProfileInfoUpdateActivity activity, @NotNull ProfileInfoUpdateViewModel viewModel, @NotNull ImagePickerWithCrop imagePicker) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.imagePicker = imagePicker;
    }

    public final void onDobClick() {
        MaterialDatePicker.Builder<Long> datePickerBuilder = MaterialDatePicker.Builder.datePicker();
        datePickerBuilder.setTitleText(Supplier.getString(R.string.date_of_birth));
        MaterialDatePicker<Long> picker = datePickerBuilder.build();
        // The listener is added after show() and fires only when the user confirms. The selection
        // is the Long that MaterialDatePicker reports, milliseconds since the epoch in UTC, and it
        // is stored unchanged in dateOfBirth.
        picker.show(activity.getSupportFragmentManager(), "onDobClick");

        final OnDateSelectedCallback listener =
                new OnDateSelectedCallback(selection -> {
                    viewModel.dateOfBirth.setValue((Long) selection);
                    return kotlin.Unit.INSTANCE;
                }, 1);
        picker.addOnPositiveButtonClickListener(listener);
    }
}
