package com.elvalio.itelmobiledialer.ui.activity.settings_chats;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

/**
 * The view model variable of the chats settings layout's binding (app.databinding.SettingsChatsBinding).
 */
public class SettingsChatsViewModel extends BaseViewModel {
}
