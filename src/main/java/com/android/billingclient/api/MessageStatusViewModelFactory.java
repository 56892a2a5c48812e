package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusViewModel;

/**
 * App code that R8 placed in a billing package: the factory of MessageStatusDetailsActivity's view
 * model, for the message of its call id.
 */
public final class MessageStatusViewModelFactory implements ViewModelProvider.Factory {
    private final String callId;

    public MessageStatusViewModelFactory(String callId) {
        this.callId = callId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new MessageStatusViewModel(callId);
    }
}
