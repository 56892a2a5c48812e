/*
 * Binds a status TextView of a dialer-preparation screen to text taken from
 * PrepareDialerViewModel. setViewModel stores the viewmodel and sets bit 2. executeBindings then
 * reads the LiveData obtained from the viewmodel's statusMessage, registers it as observed slot 0
 * and writes its string value to statusText. When that LiveData changes, onFieldChange sets bit 1,
 * which lies within the same mask of 7, so the text is refreshed. invalidateAll uses bit 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerViewModel;

public final class PrepareDialerBindingImpl extends PrepareDialerBinding {

    public static final SparseIntArray viewIds;
    /**
     * Bits: 1 observed status LiveData changed, 2 viewmodel replaced, 4 full invalidate.
     */
    public long dirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.linearLayout4, 2);
        sparseIntArray.put(R.id.im_logo, 3);
        sparseIntArray.put(R.id.linearLayout3, 4);
        sparseIntArray.put(R.id.progressBar, 5);
    }

    public PrepareDialerBindingImpl(final View view) {
        this(view, mapBindings(null, view, 6, null, PrepareDialerBindingImpl.viewIds));
    }

    private PrepareDialerBindingImpl(final View view, final Object[] bindings) {
        // Slot 5 is the progressBar id in viewIds.
        super((Object)null, view, (ImageView) bindings[5], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object)null);
        this.statusText.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PrepareDialerViewModel viewModel = this.viewModel;
        String s = null;
        // Any of the three bits re-reads the text. A null viewmodel or LiveData leaves s null,
        // which clears the view.
        if ((7L & dirtyFlags) != 0) {
            LiveData statusMessage;
            if (viewModel != null) {
                statusMessage = (MutableLiveData)viewModel.statusMessage.getValue();
            }
            else {
                statusMessage = null;
            }
            // Called even with null, so a replaced or absent viewmodel drops the old observation
            // at slot 0, and a new LiveData is watched for onFieldChange.
            updateLiveDataRegistration(0, statusMessage);
            if (statusMessage != null) {
                s = (String)statusMessage.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(statusText, s);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only slot 0, the status LiveData, is ever registered.
        if (n != 0) {
            return false;
        }
        return this.onChangeViewModelStatusMessage((MutableLiveData) o, n2);
    }

    private boolean onChangeViewModelStatusMessage(MutableLiveData liveData, final int n) {
        // Field id 0 means the whole value changed; returning true makes the base class schedule a
        // rebind.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(PrepareDialerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // 39 is the id that setVariable accepts for this viewmodel.
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int n, Object o) {
        if (39 == n) {
            this.setViewModel((PrepareDialerViewModel)o);
        }
        else {
            // Any id other than 39 is rejected.
            return false;
        }
        return true;
    }
}
