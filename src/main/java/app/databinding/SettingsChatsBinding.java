/*
 * Abstract base for the chat settings layout binding. It keeps three SettingsItemView instances in
 * constructor order and the SettingsChatsViewModel assigned by the abstract setViewModel. The 0
 * passed to ViewDataBinding reserves no observable-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.activity.settings_chats.SettingsChatsViewModel;
import com.elvalio.itelmobiledialer.ui.other.SettingsItemView;

public abstract class SettingsChatsBinding extends ViewDataBinding {
    public SettingsChatsViewModel mViewModel;
    public final SettingsItemView mFirstItem;
    public final SettingsItemView mSecondItem;
    public final SettingsItemView mThirdItem;

    public SettingsChatsBinding(Object obj, View view, SettingsItemView settingsItemView, SettingsItemView settingsItemView2, SettingsItemView settingsItemView3) {
        super(obj, view, 0);
        this.mFirstItem = settingsItemView;
        this.mSecondItem = settingsItemView2;
        this.mThirdItem = settingsItemView3;
    }

    public abstract void setViewModel(SettingsChatsViewModel viewModel);
}
