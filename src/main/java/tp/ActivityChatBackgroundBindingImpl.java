package tp;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.elvalio.itelmobiledialer.ui.activity.setting_chats_background.ChatBackgroundViewModel;
import com.google.android.gms.internal.mlkit_vision_common.ChatWindowEventPoster;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * The chat background screen's binding, written out by hand: its variables are the view model
 * (dirty bit 4), the preference key that the pick is stored under (1) and the grid's adapter (2).
 * A tapped background is stored under the key, the open chat window is told, and the view model
 * says that a background was selected.
 */
public class ActivityChatBackgroundBindingImpl extends ActivityChatBackgroundBinding {
    public long mDirtyFlags = -1L;
    public ChatBackgroundViewModel mViewModel;
    public String mBackgroundKey;
    public ListAdapter mAdapter;

    public ActivityChatBackgroundBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.gridView));
        setRootTag(root);
        gridView.setOnItemClickListener((parent, view, position, id) -> select((Integer) parent.getItemAtPosition(position)));
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    private void select(Integer background) {
        if (mBackgroundKey == null || background == null) {
            return;
        }
        PreferenceDataManager.quickPut(mBackgroundKey, background);
        ChatWindowEventPoster.post(ChatWindowEvent.BackgroundChanged);
        if (mViewModel != null) {
            ((MutableLiveData<Boolean>) mViewModel.isChatBackgroundSelected.getValue()).setValue(Boolean.TRUE);
        }
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirty & 2L) != 0) {
            gridView.setAdapter(mAdapter);
        }
    }
}
