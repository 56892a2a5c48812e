/*
 * Fills a profile header from a MoreViewModel: avatar, full name, user name, role, connection
 * status, and a password line whose visibility follows a debug flag. Four LiveData sources are
 * observed through slots 0 to 3, and a change in slot n sets dirty bit 1<<n in onFieldChange.
 * setViewModel sets bit 32 and invalidateAll sets bit 64. executeBindings re-reads only the
 * sources whose own bit or a covering bit is set, then writes each view from them. Plain fields
 * read from the view model are refreshed only when the view model is set again or everything is
 * invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.nurutalk.app.R;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreNavigator;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreViewModel;
import bindings.BindingAdapters;

public final class MoreHeaderBindingImpl extends MoreHeaderBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 profile path, 2 connection status, 4 full name, 8 user role, 32 view model replaced,
     * 64 full rebind.
     */
    public long mDirtyFlags;

    public MoreHeaderBindingImpl(View view) {
        // Eight slots: 0 is the root, 1 to 6 are the bound views, and 7 is the id-only view listed
        // in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MoreViewModel moreViewModel = this.mViewModel;
        String statusViewGetValue = null;
        String fullNameViewGetValue = null;
        boolean z = false;
        String roleViewGetValue = null;
        String userNameViewGetValue = null;
        String passwordViewGetValue = null;
        String avatarImageViewGetUrl = null;
        // 111 is the union 1|2|4|8|32|64, so the block is skipped when nothing relevant is dirty.
        // Each inner mask is 96 (32|64) plus one LiveData bit. For example, a profile path change
        // sets only bit 1, so only the 97 branch runs and only the avatar is rewritten.
        if ((111 & dirtyFlags) != 0) {
            if ((dirtyFlags & 96) != 0) {
                if (moreViewModel != null) {
                    // User name, debug flag and password are plain reads, not observed, so they
                    // update only under mask 96.
                    userNameViewGetValue = moreViewModel.getUserName();
                    z = moreViewModel.buildConfigDebug;
                    passwordViewGetValue = moreViewModel.password;
                }
            }
            if ((dirtyFlags & 97) != 0) {
                LiveData profilePathData = moreViewModel != null ? moreViewModel.getProfilePath() : null;
                // Registering in slot 0 ties later changes of this LiveData to case 0 of
                // onFieldChange. With a null view model, null is registered, which drops the
                // earlier observer of that slot.
                updateLiveDataRegistration(0, profilePathData);
                if (profilePathData != null) {
                    avatarImageViewGetUrl = (String) profilePathData.getValue();
                }
            }
            if ((dirtyFlags & 98) != 0) {
                // Takes the current value of connectionStatus, which must be a MutableLiveData,
                // and observes only that inner object. Replacing it inside connectionStatus is
                // picked up only when mask 98 is dirty again; userRole below works the same way.
                LiveData connectionStatusData = moreViewModel != null ? (MutableLiveData) moreViewModel.connectionStatus.getValue() : null;
                updateLiveDataRegistration(1, connectionStatusData);
                if (connectionStatusData != null) {
                    statusViewGetValue = (String) connectionStatusData.getValue();
                }
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData fullNameData = moreViewModel != null ? moreViewModel.getFullName() : null;
                updateLiveDataRegistration(2, fullNameData);
                if (fullNameData != null) {
                    fullNameViewGetValue = (String) fullNameData.getValue();
                }
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData userRoleData = moreViewModel != null ? (MutableLiveData) moreViewModel.userRole.getValue() : null;
                updateLiveDataRegistration(3, userRoleData);
                if (userRoleData != null) {
                    roleViewGetValue = (String) userRoleData.getValue();
                }
            }
        }
        if ((97 & dirtyFlags) != 0) {
            // The person drawable is passed as the fallback. A null view model or a null path
            // gives a null URL.
            ImageUtil.setImageButDefaultOnException(this.avatarImage, avatarImageViewGetUrl,
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.person));
        }
        if ((100 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.fullNameView, fullNameViewGetValue);
        }
        if ((96 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.userNameView, userNameViewGetValue);
            // z stays false when the view model is null.
            BindingAdapters.setVisible(this.passwordView, z);
            TextViewBindingAdapter.setText(this.passwordView, passwordViewGetValue);
        }
        if ((dirtyFlags & 104) != 0) {
            TextViewBindingAdapter.setText(this.roleView, roleViewGetValue);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.statusView, statusViewGetValue);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 64, which every mask in executeBindings includes, so the next
            // pass rewrites every view.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // The slot number is the first argument that executeBindings gave to
        // updateLiveDataRegistration.
        switch (i) {
            case 0:
                return onChangeViewModelProfilePath((MutableLiveData) obj, fieldId);
            case 1:
                return onChangeViewModelShowConnected((MutableLiveData) obj, fieldId);
            case 2:
                return onChangeViewModelFullName((MutableLiveData) obj, fieldId);
            case 3:
                return onChangeViewModelUserRole((MutableLiveData) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelProfilePath(MutableLiveData liveData, int i) {
        // Only field id 0, the id a LiveData change arrives with, marks the bit. Returning true
        // lets the framework schedule a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelShowConnected(MutableLiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelFullName(MutableLiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelUserRole(MutableLiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Id 32 returns true after the cast, id 39 sets the view model, and any other id returns
        // false.
        if (32 == i) {
            MoreNavigator moreNavigator = (MoreNavigator) obj;
            return true;
        }
        if (39 != i) {
            return false;
        }
        setViewModel((MoreViewModel) obj);
        return true;
    }

    @Override
    public final void setViewModel(MoreViewModel moreViewModel) {
        this.mViewModel = moreViewModel;
        synchronized (this) {
            // Bit 32 is part of every mask, so a new view model re-reads every source and
            // re-registers all four observers.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    private MoreHeaderBindingImpl(View view, Object[] bindings) {
        super(null, view, (ShapeableImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4]);
        // All bits are set until invalidateAll replaces them with 64.
        this.mDirtyFlags = -1L;
        TextView textView = (TextView) bindings[7];
        this.avatarImage.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.fullNameView.setTag(null);
        this.userNameView.setTag(null);
        this.roleView.setTag(null);
        this.passwordView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.textView23, 7);
    }
}
