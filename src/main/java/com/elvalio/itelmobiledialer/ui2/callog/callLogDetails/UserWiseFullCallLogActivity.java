/*
 * Shows one contact's or one group's call history with actions to call, chat or text them. start
 * passes a number and an optional group id as extras, and onCreate requires the number, resolving
 * the display name, number label and profile picture from it. If the group id is present, the list
 * pages the log by group id; otherwise it pages the log by profileKey. Each list is cached in its
 * view model's scope and observed through a CallLogObserver. The click handlers branch on
 * isGroupCall, targeting groupId for group entries and the phone number otherwise.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails;

import app.settings.FeatureFlags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.im.chat_window.Switcher;
import com.google.android.material.datepicker.t_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer;
import com.solnetro.base.apputil.config.ViewConfig;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.DataUtil;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner;
import com.elvalio.itelmobiledialer.util.CallUtil;

import toolbar.ToolbarHelper;

import groupcall.GroupCallLogViewModel;

import timber.log.Timber;

import config.AppConfig;

import mapper.GroupCallLogItemMapper;

import yk.CallLogAdapter;
import calllog.CallLogObserver;
import calllog.CallLogItem;
import calllog.CallLogViewModel;

import app.dialpad.CallLogLongClickListener;


public class UserWiseFullCallLogActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * onCreate sets contactNumber and profileKey to phoneNumber, because they are still null at
     * that point.
     */
    public String contactNumber;
    public CallLogAdapter callLogAdapter;
    public String phoneNumber = null;
    public String profileKey;
    public TextView phoneLabel;
    public TextView paidCallLabel;
    /**
     * True only when the KEY_GROUP extra is non-empty; it decides the paged query, the call
     * handlers and the chat target.
     */
    public boolean isGroupCall = false;
    public String groupId = null;


    /**
     * Both extras are always put, even a null group; onCreate treats a null or empty group as a
     * single-contact log.
     */
    public static void start(Context packageContext, String number, String group) {
        Intent intent = new Intent(packageContext, UserWiseFullCallLogActivity.class);
        intent.putExtra("KEY_NUMBER", number);
        intent.putExtra("KEY_GROUP", group);
        Timber.d("KEY_NUMBER %s", number);
        Timber.d("KEY_GROUP %s", group);
        packageContext.startActivity(intent);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wise_full_call_log);

        // A phone number is required, and without one the activity finishes before touching any
        // view, even when a group id was passed.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("KEY_NUMBER")) {
            phoneNumber = getIntent().getExtras().getString("KEY_NUMBER");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("KEY_GROUP")) {
            groupId = getIntent().getExtras().getString("KEY_GROUP");
            // TextUtils.isEmpty treats null and "" alike, so start(ctx, "123", null) opens a
            // non-group log.
            isGroupCall = !TextUtils.isEmpty(groupId);
        }
        if (phoneNumber == null) {
            this.finish();
            return;
        }

        TextView tvName = findViewById(R.id.tvUserName);
        ImageView ivProfile = findViewById(R.id.ivProfilePhoto);
        RecyclerView rvMsgList = findViewById(R.id.recyclerView);

        // The number is translated with the user's country code before the name lookup, while chat
        // and SMS use the one-argument translateNumber.
        String contact_name = NameResolver.getContactNameFromNumberOrEmail(PhoneNumberUtil.translateNumber(phoneNumber, PreferenceDataManager.getUserCountryCode()));

        tvName.setText(contact_name);
        ToolbarHelper.setupToolbar(this, contact_name, true);

        if (contactNumber == null) {
            contactNumber = phoneNumber;
        }

        if (null == profileKey) {
            profileKey = phoneNumber;
        }

        TextView tvNum = findViewById(R.id.tvNumber);
        // The display number gets a "+" prefix when shouldAddPlusBeforeNumber says so; makeOutCall
        // applies the same rule, so the dialled number matches the shown one.
        String numberToBeDisplayed = DataUtil.shouldAddPlusBeforeNumber(phoneNumber) ? ("+" + phoneNumber) : phoneNumber;
        tvNum.setText(numberToBeDisplayed);
        tvNum.setOnLongClickListener(new CallLogLongClickListener(3, this, numberToBeDisplayed));

        // Picture lookup falls back in order: stored picture for profileKey, then for
        // contactNumber, then the contact photo for each, and the first non-null result is used.
        String image = ProfilePictureDataProvider.getProfilePicturePath(profileKey);
        if (image == null) {
            image = ProfilePictureDataProvider.getProfilePicturePath(contactNumber);
        }
        if (image == null) {
            image = NameResolver.getProfilePhoto(profileKey);
        }
        if (image == null) {
            image = NameResolver.getProfilePhoto(contactNumber);
        }

        ImageUtil.setImageButTextImageOnException(image, ivProfile, phoneNumber);

        ivProfile.setOnClickListener(new t_2(this, 12));

        callLogAdapter = new CallLogAdapter();
        rvMsgList.setAdapter(callLogAdapter);

        phoneLabel = findViewById(R.id.phone_text);
        paidCallLabel = findViewById(R.id.paid_call_text);
        phoneLabel.setText(getBaseContext().getResources().getString(R.string.phone));
        paidCallLabel.setText(getBaseContext().getResources().getString(R.string.paid_call));

        // Group entries hide the paid-call option, show the subscriber option and relabel the
        // phone row as group chat.
        if (isGroupCall) {
            findViewById(R.id.paidCallOption).setVisibility(View.GONE);
            findViewById(R.id.subscriberCallOption).setVisibility(View.VISIBLE);
            phoneLabel.setText(getBaseContext().getResources().getString(R.string.group_chat));
        }

        if (AppConfig.dialerVariant == DialerService.DialerVariant.RUSSIAN_CHAT) {
            findViewById(R.id.paidCallOption).setVisibility(View.GONE);
        }
        if (!FeatureFlags.outCallEnabled) {
            findViewById(R.id.ivOutCall).setVisibility(View.INVISIBLE);
        }

        if (!FeatureFlags.smsEnabled) {
            findViewById(R.id.ivSMS).setVisibility(View.INVISIBLE);
        }

        if (isGroupCall) {
            // Both branches page 10 items at a time, and cachedIn keeps loaded pages in the view
            // model's scope across configuration changes; the observer follows this activity's
            // lifecycle.
            GroupCallLogViewModel groupCallLogViewModel = new ViewModelProvider(this).get(GroupCallLogViewModel.class);
            final DataSource.Factory factory = CallLogRepo.get().getCallLogByGroupId(groupId).mapByPage(new GroupCallLogItemMapper(28));
            Pager pageList = new Pager(new PagingConfig(10), factory.asPagingSourceFactory());
            PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData(pageList.getFlow()), ViewModelKt.getViewModelScope(groupCallLogViewModel))
                    .observe(this, new CallLogObserver(this, 1));
        } else {
            final CallLogViewModel callLogViewModel = new ViewModelProvider(this).get(CallLogViewModel.class);
            // This shared static list is cleared only on the single-contact path; the group path
            // leaves it untouched.
            CallLogItem.callDetailItems.clear();
            final DataSource.Factory factory = CallLogRepo.get().getAllLiveByFilter(profileKey).mapByPage(new CallbackDispatcher(7));
            Pager pageList = new Pager(new PagingConfig(10), factory.asPagingSourceFactory());
            PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData(pageList.getFlow()), ViewModelKt.getViewModelScope(callLogViewModel))
                    .observe(this, new CallLogObserver(this, 0));
        }

        // Both call options end up hidden whatever the group and variant checks above set, because
        // these lines run last.
        findViewById(R.id.subscriberCallOption).setVisibility(View.GONE);
        findViewById(R.id.paidCallOption).setVisibility(View.GONE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The call-log menu is inflated unless the configured GUI type is Alaap.
        if (ViewConfig.getUserWiseFullCallLogType() != GuiType.Alaap) {
            getMenuInflater().inflate(R.menu.call_log_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home finishes the activity, and the item still goes on to the superclass handler.
            case android.R.id.home:
                finish();
                break;


        }
        return super.onOptionsItemSelected(item);
    }

    public void openChat(MenuItem mi) {
        // Posts a BackgroundTaskRunner with code 4 for this activity through Executor.ex.
        Executor.ex(new BackgroundTaskRunner(this, 4));

    }

    public void switchToChat(View v) {
        // A group chat is addressed by the raw group id; a contact chat is addressed by the
        // translated phone number.
        final String number = isGroupCall ? groupId : PhoneNumberUtil.translateNumber(phoneNumber);
        Switcher.switchToChatWindow(this, number, isGroupCall, false, false, false);
    }

    @Override
    public final void onPause() {
        // Stops the shared chat media player whenever the screen leaves the foreground.
        ChatMediaPlayer.getInstance().finish();
        super.onPause();
    }

    public void sendSMS(View view) {
        final String translatedNumber = PhoneNumberUtil.translateNumber(phoneNumber);
        // Always opens a contact window, even for group entries, with the fifth flag set where
        // switchToChat passes false.
        Switcher.switchToChatWindow(this, translatedNumber, false, false, true, false);
    }

    public void makeAudioCall(View v) {
        if (!isGroupCall) {
            CallUtil.startAudioCall(this, phoneNumber);
        } else {
            // Group calls pass 0 here and 1 in makeVideoCall to tell startGroupCall which call to
            // place.
            CallUtil.startGroupCall(this, 0, groupId);
        }
    }

    public void makeVideoCall(View v) {
        if (!isGroupCall) {
            CallUtil.startVideoCall(UserWiseFullCallLogActivity.this, phoneNumber);
        } else {
            CallUtil.startGroupCall(this, 1, groupId);
        }
    }

    public void makeOutCall(View v) {
        CallUtil.startOutCall(this, ((DataUtil.shouldAddPlusBeforeNumber(phoneNumber) ? "+" : "") + phoneNumber));
    }
}
