/*
 * Holds two boolean LiveData flags, each created on first access and starting false, for a chat
 * background being removed or selected.
 */
package com.elvalio.itelmobiledialer.ui.activity.setting_chats_background

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChatBackgroundViewModel : ViewModel() {
    @JvmField
    val isChatBackgroundRemoved = lazy {
        MutableLiveData(false)
    }
    @JvmField
    val isChatBackgroundSelected = lazy {
        MutableLiveData(false)
    }
}
