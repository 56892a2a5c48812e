/*
 * Shows one contact's or group's full call history, with that party's name, number and picture,
 * and buttons to call, chat or send SMS. A caller launches it through start, which puts the number
 * and the group name into the intent. onCreate reads them back into fields, then builds the header
 * and the paged list. The click and menu handlers later read the same fields: number always, and
 * groupName whenever isGroup is true.
 */
package com.elvalio.itelmobiledialer.callog.callLogDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.camera2.internal.h0_2;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.m_2;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.recyclerview.widget.RecyclerView;

import media.MediaManager;

import com.google.android.gms.internal.mlkit_vision_common.g6_2;
import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.android.material.textfield.b_2;
import com.google.common.reflect.u_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.contact.list.adapter.SpecialMessageCheckerCache;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.GuiType;

import config.AppConfig;

import call.CallHelper;

import chat.ChatNavigator;

import settings.DialerSettings;

import features.FeatureFlags;

import calllog.CallLogAdapter;
import calllog.CallLogCache;
import calllog.UserCallLogViewModel;
import calllog.NumberLongClickListener;

import timber.log.Timber;

public class UserWiseFullCallLogActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public CallLogAdapter adapter;
    public String number = null, groupName = null, fallbackNumber, lookupNumber;
    public boolean isGroup = false;
    public TextView phoneText, paidCallText;

    /**
     * The isGroup argument is really the group name: it is stored under KEY_GROUP, and onCreate
     * treats any non-empty value as a group.
     */
    public static void start(Context context, String number, String isGroup) {

        Intent intent = new Intent(context, UserWiseFullCallLogActivity.class);
        intent.putExtra("KEY_NUMBER", number);
        intent.putExtra("KEY_GROUP", isGroup);
        Timber.d("KEY_NUMBER %s", number);
        Timber.d("KEY_GROUP %s", isGroup);
        context.startActivity(intent);
    }

    /**
     * For groups the first argument to startGroupCall picks the kind of call: 0 here, and 1 in
     * makeVideoCall.
     */
    public void makeAudioCall(View view) {
        if (!isGroup) {
            CallHelper.startAudioCall(this, number);
        }
        else {
            CallHelper.startGroupCall(0, groupName);
        }
    }

    public void makeVideoCall(View view) {

        if (!isGroup) {
            CallHelper.startVideoCall(this, number);
        }
        else {
            CallHelper.startGroupCall(1, groupName);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_wise_full_call_log);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("KEY_NUMBER")) {
            number = getIntent().getExtras().getString("KEY_NUMBER");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("KEY_GROUP")) {
            groupName = getIntent().getExtras().getString("KEY_GROUP");
            isGroup = !TextUtils.isEmpty(groupName);
        }

        // Without a number there is nothing to show or call. The return stops the lookups below
        // from running on null.
        if (number == null) {
            finish();
            return;
        }

        TextView userNameText = findViewById(R.id.tvUserName);
        ImageView profilePic = findViewById(R.id.ivProfilePhoto);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        String name = NameResolver.getContactNameFromNumberOrEmail(number);

        // A special number always shows the support label. Otherwise a contact name is used, and
        // with no name the number itself is shown, with "+" added when Util says it needs one.
        if(SpecialMessageCheckerCache.isSpecialNumber(number)){
            name = getString(R.string.support);
        }else if(TextUtils.isEmpty(name)){
            name =Util.shouldAddPlusBeforeNumber(number) ? "+" + number : number;
        }


        userNameText.setText(name);
        TitleBar.setUp(this, name, true);


        // Unless these fields were set before onCreate, both default to number. The picture lookup
        // and the call log query below then use the same value twice.
        if (fallbackNumber == null) {
            fallbackNumber = number;
        }

        if (lookupNumber == null) {
            lookupNumber = number;
        }

        TextView numberText = findViewById(R.id.tvNumber);

        String displayNumber = Util.shouldAddPlusBeforeNumber(number) ? "+" + number : number;
        numberText.setText(displayNumber);
        numberText.setOnLongClickListener(new NumberLongClickListener(0, this, displayNumber));

        // Tries four sources in order, and the first non-null path wins: stored profile picture by
        // lookupNumber, then by fallbackNumber, then the contact photo by each. If all four are
        // null, ImageUtil is given null along with the number.
        String imagePath = ProfilePictureDataProvider.getProfilePicturePath(lookupNumber);

        if (imagePath == null) {
            imagePath = ProfilePictureDataProvider.getProfilePicturePath(fallbackNumber);
        }

        if (imagePath == null) {
            imagePath = NameResolver.getProfilePhoto(lookupNumber);
        }

        if (imagePath == null) {
            imagePath = NameResolver.getProfilePhoto(fallbackNumber);
        }

        ImageUtil.setImageButTextImageOnException(imagePath, profilePic, number);

        profilePic.setOnClickListener(new b_2(this, 7));

        adapter = new CallLogAdapter();
        recyclerView.setAdapter(adapter);

        phoneText = findViewById(R.id.phone_text);
        paidCallText = findViewById(R.id.paid_call_text);

        // The label is set to phone here, and the group branch below replaces it with group chat.
        phoneText.setText(getBaseContext().getResources().getString(R.string.phone));
        paidCallText.setText(getBaseContext().getResources().getString(R.string.paid_call));

        // Groups swap the paid call option for the subscriber option. The Russian chat variant
        // also hides the paid option.
        if (isGroup) {
            findViewById(R.id.paidCallOption).setVisibility(View.GONE);
            findViewById(R.id.subscriberCallOption).setVisibility(View.VISIBLE);
            phoneText.setText(getBaseContext().getResources().getString(R.string.group_chat));
        }

        if (DialerSettings.variant == DialerService.DialerVariant.RUSSIAN_CHAT) {
            findViewById(R.id.paidCallOption).setVisibility(View.GONE);
        }

        // INVISIBLE, not GONE, so the hidden icons still take up their space in the layout.
        if(!FeatureFlags.outCallEnabled){
            findViewById(R.id.ivOutCall).setVisibility(View.INVISIBLE);
        }

        if(!FeatureFlags.smsEnabled){
            findViewById(R.id.ivSMS).setVisibility(View.INVISIBLE);
        }

        UserCallLogViewModel viewModel = (UserCallLogViewModel) new u_2((ViewModelStoreOwner) this).n(UserCallLogViewModel.class);

        // The shared cache is cleared before the new list starts loading, so entries from an
        // earlier contact are not kept.
        CallLogCache.items.clear();

        // Paged call log of this contact, ten entries per page
        DataSource.Factory factory = CallLogRepo.get().getAllLiveByNumber(lookupNumber, fallbackNumber).mapByPage(new h0_2(6));
        // The pager's flow is observed with this activity as the lifecycle owner, and each emitted
        // list is handed to the adapter.
        com.bumptech.glide.e_2.b(m_2.b(new Pager(new PagingConfig(10), factory.asPagingSourceFactory()).getFlow()), g6_2.o(viewModel))
                .e(this, callLogEntities -> {
                    adapter.submitList(callLogEntities);
                });

        // The null check covers layouts that have no video button.
        if (!FeatureFlags.videoCallEnabled && findViewById(R.id.video_button) != null) {
            findViewById(R.id.video_button).setVisibility(View.GONE);
        }

        // This runs last, so both options end up hidden whatever the group and variant checks
        // above set.
        findViewById(R.id.subscriberCallOption).setVisibility(View.GONE);
        findViewById(R.id.paidCallOption).setVisibility(View.GONE);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // The call log menu is added only when the GUI type is not Alaap. Either way, super
        // decides the return value.
        if (AppConfig.guiType != GuiType.Alaap) {
            getMenuInflater().inflate(R.menu.call_log_menu, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation closes the screen, but super still gets the event, and its result is
        // returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {

        // Playback is stopped only when a player exists, and this happens before super.onPause.
        MediaManager mediaManager = MediaManager.getInstance();
        if (mediaManager.player != null) {
            mediaManager.stop();
        }
        super.onPause();
    }

    public void switchToChat(View v) {
        // Groups open the chat by group name. Contacts open it by their translated number, with
        // every extra flag false.
        ChatNavigator.startChat(this, isGroup ? groupName : PhoneNumberUtil.translateNumber(number), isGroup, false,false, false);
    }

    public  void makeOutCall(View view) {
        // The out call gets the same "+" prefix rule used for display.
        CallHelper.startOutCall(this,(Util.shouldAddPlusBeforeNumber(number) ? "+" : "") +number);
    }

    public void openChat(MenuItem item) {

        Executor.ex(new com.koushikdutta.async.h_2(this, 7));
    }

    public void sendSMS(View view) {
        // The same chat route as switchToChat for a contact, except that the fifth flag is true.
        ChatNavigator.startChat(this, PhoneNumberUtil.translateNumber(number), false, false,true, false);
    }
}
