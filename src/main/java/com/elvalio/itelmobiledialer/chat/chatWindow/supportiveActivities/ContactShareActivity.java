/*
 * Lets the user pick contacts to share from a chat. A selection controller is built around a
 * callback, and the horizontal list shows the chosen contacts through an AmountListAdapter that
 * wraps that controller. The contact manager service is started when the screen opens. The send
 * and send-in-future buttons begin shrunk to zero scale. The second button is also removed from
 * the layout when its feature flag is off.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import callbacks.ContactShareCallback;

import contactshare.ContactSelectionController;
import contactshare.SendClickListener;
import contactshare.SendInFutureClickListener;

import app.settings.FeatureFlags;

import adapters.AmountListAdapter;

import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;

public class ContactShareActivity extends BaseActivity {
    /**
     * A field initializer runs before onCreate, so the callback already exists when the controller
     * is built from it.
     */
    public final ContactShareCallback selectionCallback = new ContactShareCallback(this, 12);
    public RecyclerView contactsView;
    public ImageView sendButton, sendInFutureButton;
    public ContactSelectionController selectedAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_share_activity_layout);

        // The controller must exist before the adapter at the list setup below, because that
        // adapter wraps it.
        selectedAdapter = new ContactSelectionController(this, selectionCallback);

        startService(new Intent(this, ContactManagerService.class));

        contactsView = findViewById(R.id.rvSelectedContacts);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        contactsView.setLayoutManager(llm);
        AmountListAdapter amountSendAdapter = new AmountListAdapter(selectedAdapter);
        contactsView.setAdapter(amountSendAdapter);

        sendButton = findViewById(R.id.ivSend);
        sendInFutureButton = findViewById(R.id.ivSendInFuture);

        if (FeatureFlags.sendInFutureEnabled == false) {
            sendInFutureButton.setVisibility(View.GONE);
        }

        // Scaling to zero over one millisecond hides the buttons at once but keeps their layout
        // space, unlike GONE, so they can later be scaled back up in place.
        sendButton.animate().scaleX(0).scaleY(0).setDuration(1).start();
        sendInFutureButton.animate().scaleX(0).scaleY(0).setDuration(1).start();

        sendButton.setOnClickListener(new SendClickListener(this));
        sendInFutureButton.setOnClickListener(new SendInFutureClickListener(this));
    }
}
