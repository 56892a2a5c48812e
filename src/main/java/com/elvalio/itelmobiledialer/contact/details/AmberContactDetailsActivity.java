/*
 * Shows one contact's details and acts on them. onCreate reads "contactId" and "keyNumber" from
 * the intent and normalizes the number, then binds the layout, registers for dialer events and
 * observes that number's call log into the history list. onResume, presence events and call-rate
 * results each hand a numbered ContactDetailsAction or ActionRunnable to a background or UI
 * executor. The click handlers start calls or chats, send preset chat messages, open balance
 * transfer, invite or the group picker, and toggle the favorite star and collapsible panels. They
 * all share phoneNumber and the binding.
 */
package com.elvalio.itelmobiledialer.contact.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.settings.FeatureFlags;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.dialer.DialerListener;
import com.solnetro.base.apputil.dialer.EventData;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.api.rates.CallRateListener;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.NativeContactUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.solnetro.base.im.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.util.CallUtil;
import com.solnetro.base.im.chat_window.Switcher;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.ui2.referral.InviteFriendActivity;

import adapters.ContactHistoryAdapter;

import contactdetails.ContactDetailsAction;
import contactdetails.ShownContact;

import java.util.ArrayList;
import java.util.List;

import actions.ActionRunnable;

import events.SubscriberUpdatedData;

import databinding.ContactDetailsBinding;

public class AmberContactDetailsActivity extends BaseActivity implements DialerListener, CallRateListener {
    public ContactDetailsBinding binding;

    public String contactId;
    public String phoneNumber;
    public boolean isOnline = false;
    public boolean boxItemsMenuOpen = false;
    public boolean historyShown = false;
    /**
     * Mirrors the star icon; toggleFav swaps the icon from the old value and only then flips this
     * flag.
     */
    public boolean isFavorite = false;
    public ContactHistoryAdapter adapter;

    /**
     * toggleFav reads its first account key and its contact key, so it must be set, with at least
     * one account key, before the star is tapped.
     */
    public ShownContact contactInfo;
    /**
     * Handed to the adapter while still empty; the call-log observer later replaces the adapter's
     * data through refreshData.
     */
    public List items = new ArrayList<>();
    /**
     * True when only a number was supplied; toggleFav then returns at once because there is no
     * stored contact to update.
     */
    public boolean isLocalOnly = false;

    /**
     * Refuses to open a chat with the user's own number and shows a toast instead; otherwise it
     * opens a one-to-one chat with all three mode extras set to false.
     */
    public static void startChatWithMessage(Context context, String number, String msg) {
        if (PreferenceDataManager.getUserName().equals(number)) {
            com.solnetro.base.util.I.toast(Supplier.getString(R.string.you_shall_not_be_able_send_message_to_yourself));
            return;
        }

        Intent intent = new Intent(context, ChatWindowActivity.class);
        intent.putExtra("KEY_NUMBER", number);
        intent.putExtra("KEY_IS_BROADCAST", false);
        intent.putExtra("KEY_IS_SMS_CHAT", false);
        intent.putExtra("KEY_IS_ENCRYPTED", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The chat window receives msg as its initial message, which is how the preset action
        // strings and canned texts below reach the chat.
        intent.putExtra("key_chat_init_message", msg);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.contactId = getIntent().getStringExtra("contactId");
        this.phoneNumber = getIntent().getStringExtra("keyNumber");
        // Normalized before any use, so the call-log query, the calls and the presence comparison
        // in performOnEvent all use the same form of the number.
        this.phoneNumber = PhoneNumberUtil.translateNumber(this.phoneNumber);


        // With neither an id nor a number the screen finishes; with only a number it is marked
        // local-only.
        if (TextUtils.isEmpty(this.contactId) && TextUtils.isEmpty(this.phoneNumber)) {
            finish();
        } else if (TextUtils.isEmpty(this.contactId)) {
            isLocalOnly = true;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_details_amber);
        // Registration is what routes presence updates to performOnEvent.
        registerDialerListener();

        // The adapter starts on the empty shared list and is filled by the call-log observer
        // below.
        adapter = new ContactHistoryAdapter(items, 5, 0);
        binding.historyList.setAdapter(adapter);

        // creates the view model of this screen
        new ViewModelProvider(this).get(ContactDetailViewModel.class);

        // The observer is tied to this activity's lifecycle, so the history refreshes whenever
        // call-log rows for this number change while the screen is active.
        CallLogRepo.get().getAllLiveByNumber(phoneNumber).observe(this, items1 -> {

            adapter.refreshData(items1);
        });

    }

    @Override
    public final void onResume() {
        // Queues action 2 on the background executor on every resume, before the superclass resume
        // runs.
        Executor.ex(new ContactDetailsAction(this, 2));
        super.onResume();
    }

    @Override
    public final void registerDialerListener() {
        DialerEventHook.getInstance().addListener(this);
    }

    public void toggleFav(View v) {
        if (isLocalOnly) {
            return;
        }

        // The icon is chosen from the old state. For example, if isFavorite is false, the filled
        // star is set, the flag becomes true and 1 is stored.
        if (isFavorite) {
            binding.favoriteIcon.setImageResource(R.drawable.ic_star_outline);
        } else {
            binding.favoriteIcon.setImageResource(R.drawable.ic_star_filled);
        }


        isFavorite = !isFavorite;
        // iterator().next() throws NoSuchElementException if accountKeys is empty.
        String accountKey = contactInfo.accountKeys.iterator().next();

        ContactRepo.get().updateFavStatus(accountKey, contactInfo.contactKey, isFavorite ? 1 : 0);
    }

    public void addToContact(View v) {
        NativeContactUtil.saveContact(this, phoneNumber);
    }

    public void makeAudioCall(View v) {
        CallUtil.startAudioCall(this, phoneNumber);
    }

    public void makeOutCall(View v) {
        CallUtil.startOutCall(this, phoneNumber);
    }

    public void makeVideoCall(View v) {
        CallUtil.startVideoCall(this, phoneNumber);
    }

    public void startChat(View v) {

        Switcher.switchToChatWindow(this,
                phoneNumber,
                false,
                false,
                false,
                false);
    }

    public void requestLocation(View v) {
        startChatWithMessage(this, phoneNumber, ":::*:::action#request_location");
    }

    public void sendMyLocation(View v) {
        startChatWithMessage(this, phoneNumber, ":::*:::action#send_location");
    }

    public void sendCredit(View v) {
        String number = this.phoneNumber;
        Intent intent = new Intent(this, BalanceTransferActivity.class);
        intent.putExtra("number", number);
        startActivity(intent);
    }

    public void requestCredit(View v) {
        startChatWithMessage(this, phoneNumber, "Please help !!! Send me some credit!!");
    }

    public void sendPicture(View v) {
        startChatWithMessage(this, phoneNumber, ":::*:::action#send_picture");
    }

    public void sendVoiceNote(View v) {
        startChatWithMessage(this, phoneNumber, ":::*:::action#send_audio");
    }

    public void requestAReminder(View v) {
        startChatWithMessage(this, phoneNumber, "Please call me ASAP !!");
    }

    public void invite(View v) {
        Intent intent = new Intent(this, InviteFriendActivity.class);
        intent.putExtra("InviteFriendActivity.invite-friend-key-phone-number", this.phoneNumber);
        startActivity(intent);
    }

    public void createGroup(View v) {

        // The current contact is preselected; the picker is limited to FeatureFlags.maxContacts
        // app contacts.
        ArrayList<String> numberList = new ArrayList<>();
        numberList.add(this.phoneNumber);

        ContactPickerActivity.startPicker(this,
                ContactType.APP,
                numberList,
                FeatureFlags.maxContacts,
                true,
                false,
                new androidx.camera.camera2.internal.g_2(this, 21));
    }

    /**
     * Toggles the panel and its icon together: open shows the layout with the remove icon, closed
     * hides it with the add icon. closeBoxItemsMenu forces the closed state.
     */
    public void showOrHideBoxItemsOptionMenu(View v) {
        if (boxItemsMenuOpen) {
            boxItemsMenuOpen = false;
            binding.boxItemsLayout.setVisibility(View.GONE);
            binding.boxItemsToggle.setImageResource(R.drawable.ic_add);
        } else {
            boxItemsMenuOpen = true;
            binding.boxItemsLayout.setVisibility(View.VISIBLE);
            binding.boxItemsToggle.setImageResource(R.drawable.ic_remove);
        }
    }

    public void closeBoxItemsMenu(View v) {
        boxItemsMenuOpen = false;
        binding.boxItemsLayout.setVisibility(View.GONE);
        binding.boxItemsToggle.setImageResource(R.drawable.ic_add);
    }

    /**
     * Same toggle pattern for the call history list; historyShown starts false.
     */
    public void showOrHideHistory(View v) {

        if (historyShown) {
            historyShown = false;
            binding.historyToggle.setImageResource(R.drawable.ic_dehaze);
            binding.historyList.setVisibility(View.GONE);
        } else {
            historyShown = true;
            binding.historyToggle.setImageResource(R.drawable.ic_three_down_arrows);
            binding.historyList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean performOnEvent(DialerEvent dialerEvent, EventData eventData) {
        boolean retVal = false;

        // Only subscriber updates for this screen's number matter. Offline posts action 0 to the
        // UI thread, and any other presence state posts action 1.
        if (dialerEvent == DialerEvent.SubscriberUpdatedEvent) {
            SubscriberUpdatedData data = (SubscriberUpdatedData) eventData;
            if (this.phoneNumber.equals(data.number)) {
                if (data.state == PresenceState.Offline) {
                    Gui.get().run(new ContactDetailsAction(this, 0));
                } else {
                    Gui.get().run(new ContactDetailsAction(this, 1));
                }
            }
        }

        // retVal is never changed, so every event is reported as not consumed.
        return retVal;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The home arrow finishes the screen, but false is returned in every case.
        return false;
    }

    @Override
    public final void onCallRateReceived(Exception e, String[] strings) {
        // Rates are forwarded to the UI thread only when the request succeeded and returned an
        // array.
        if (e == null && strings != null) {
            runOnUiThread(new ActionRunnable(18, this, strings));
        }
    }


}
