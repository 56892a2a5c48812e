/*
 * Binds the about screen's tappable views to click callbacks and turns each tap into an outgoing
 * link. The website and the social profiles open through a VIEW intent, while terms and privacy
 * open in WebViewActivity. The constructor maps the inflated views into a 12-slot array, clears
 * their tags, builds eight ClickCallback2 objects that each carry an id, and calls invalidateAll,
 * which sets dirty bit 4. When bit 4 is set, executeBindings attaches the callbacks, and a tap
 * comes back through _internalCallbackOnClick with that id. The presenter is read only at tap
 * time, so setPresenter needs no listener rebinding.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;
import about.AboutClickHandler;
import about.AboutClickHandlerImpl;
import about.AboutViewModel;
import callback.ClickCallback;
import callback.ClickCallback2;
import views.ViewUtils;

public final class AboutBindingImpl extends AboutBinding implements ClickCallback {

    /**
     * Maps the layout ids of the two views that have no binding expressions to their slots in the
     * mapBindings array (10 and 11); the static block fills it in.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work: 1 means the presenter changed and 4 means a full rebind, and only
     * bit 4 drives executeBindings. Every read and write happens under synchronized (this).
     */
    public long mDirtyFlags;
    public final TextView mTermsView;
    public final ShapeableImageView mFacebookView;
    public final ShapeableImageView mInstagramView;
    public final ShapeableImageView mTwitterView;
    public final ShapeableImageView mLinkedInView;
    public final ShapeableImageView mYoutubeView;
    public final TextView mPrivacyView;
    /**
     * Each callback's id picks the case of _internalCallbackOnClick. For example, mCallback1 is
     * built with 7 and sits on mYoutubeView, and case 7 opens the appYoutubeLink string.
     */
    public final ClickCallback2 mCallback1;
    public final ClickCallback2 mCallback2;
    public final ClickCallback2 mCallback3;
    public final ClickCallback2 mCallback4;
    public final ClickCallback2 mCallback5;
    public final ClickCallback2 mCallback6;
    public final ClickCallback2 mCallback7;
    public final ClickCallback2 mCallback8;

    public AboutBindingImpl(View view) {
        // Asks mapBindings for 12 slots so that indices 0 to 11, used by the private constructor,
        // exist; sViewsWithIds places the two id-only views at 10 and 11.
        this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds));
    }


    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // The id comes from the ClickCallback2 that fired. A null presenter turns every tap into a
        // no-op, and a presenter of any type other than AboutClickHandlerImpl makes the cast throw
        // ClassCastException.
        switch (i) {
            case 1:
                AboutClickHandler handler = this.presenter;
                if (handler != null) {
                    AboutClickHandlerImpl clickHandler = (AboutClickHandlerImpl) handler;
                    Context context = clickHandler.activity;
                    String string = context.getString(R.string.appWebSiteLink);
                    int defaultFlags = AppConstants.DEFAULT_FLAGS;
                    if (!string.startsWith("http")) {
                        string = "http://".concat(string);
                    }
                    Uri uriParse = Uri.parse(string);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uriParse);
                    context.startActivity(intent);
                    return;
                }
                return;
            case 2:
                AboutClickHandler handler2 = this.presenter;
                if (handler2 != null) {
                    AboutActivity activity = ((AboutClickHandlerImpl) handler2).activity;
                    // Opens the terms page inside the app, passing the termsAndConditionLink
                    // string and the term_and_conditions string.
                    WebViewActivity.launch(activity, activity.getString(R.string.termsAndConditionLink), activity.getString(R.string.term_and_conditions), true);
                    return;
                }
                return;
            case 3:
                AboutClickHandler handler3 = this.presenter;
                if (handler3 != null) {
                    Context context2 = ((AboutClickHandlerImpl) handler3).activity;
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // Unlike cases 1 and 4, the resource string is parsed unchanged, with no
                    // scheme check; cases 5, 6 and 7 do the same.
                    intent2.setData(Uri.parse(context2.getString(R.string.appFacebookLink)));
                    context2.startActivity(intent2);
                    return;
                }
                return;
            case 4:
                AboutClickHandler handler4 = this.presenter;
                if (handler4 != null) {
                    Context context3 = ((AboutClickHandlerImpl) handler4).activity;
                    String string2 = context3.getString(R.string.appInstagramLink);
                    int defaultFlags2 = AppConstants.DEFAULT_FLAGS;
                    if (!string2.startsWith("http")) {
                        string2 = "http://".concat(string2);
                    }
                    Uri uriParse2 = Uri.parse(string2);
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(uriParse2);
                    context3.startActivity(intent3);
                    return;
                }
                return;
            case 5:
                AboutClickHandler handler5 = this.presenter;
                if (handler5 != null) {
                    Context context4 = ((AboutClickHandlerImpl) handler5).activity;
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.setData(Uri.parse(context4.getString(R.string.appTwitterLink)));
                    context4.startActivity(intent4);
                    return;
                }
                return;
            case 6:
                AboutClickHandler handler6 = this.presenter;
                if (handler6 != null) {
                    Context context5 = ((AboutClickHandlerImpl) handler6).activity;
                    Intent intent5 = new Intent("android.intent.action.VIEW");
                    intent5.setData(Uri.parse(context5.getString(R.string.appLinkedInLink)));
                    context5.startActivity(intent5);
                    return;
                }
                return;
            case 7:
                AboutClickHandler handler7 = this.presenter;
                if (handler7 != null) {
                    Context context6 = ((AboutClickHandlerImpl) handler7).activity;
                    Intent intent6 = new Intent("android.intent.action.VIEW");
                    intent6.setData(Uri.parse(context6.getString(R.string.appYoutubeLink)));
                    context6.startActivity(intent6);
                    return;
                }
                return;
            case 8:
                AboutClickHandler handler8 = this.presenter;
                if (handler8 != null) {
                    AboutActivity activity2 = ((AboutClickHandlerImpl) handler8).activity;
                    WebViewActivity.launch(activity2, activity2.getString(R.string.privacyPolicyLink), activity2.getString(R.string.privacy_policy), true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a flag raised while this pass runs stays
        // set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only a full invalidation (bit 4) attaches listeners. A presenter change (bit 1) skips
        // this because each handler reads this.presenter at the moment of the tap.
        if ((4 & dirtyFlags) != 0) {
            this.mTermsView.setOnClickListener(this.mCallback7);
            this.mFacebookView.setOnClickListener(this.mCallback4);
            this.mInstagramView.setOnClickListener(this.mCallback5);
            this.mTwitterView.setOnClickListener(this.mCallback2);
            this.mLinkedInView.setOnClickListener(this.mCallback3);
            this.mYoutubeView.setOnClickListener(this.mCallback1);
            this.mPrivacyView.setOnClickListener(this.mCallback8);
            this.websiteLinkView.setOnClickListener(this.mCallback6);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit, including the -1 set at construction, has not yet been
            // consumed by executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any earlier bits are replaced by the single
            // full-rebind bit before a pass is scheduled.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Returns false for every slot, since this binding registers no observable fields, so no
        // field change can trigger a rebind here.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Id 32 routes to setPresenter. Ids 32 and 39 return true and any other id returns false,
        // which tells the caller the variable is not part of this layout.
        if (32 == i) {
            setPresenter((AboutClickHandler) obj);
        } else {
            if (39 != i) {
                return false;
            }
            AboutViewModel aboutViewModel = (AboutViewModel) obj;
        }
        return true;
    }

    @Override
    public final void setPresenter(AboutClickHandler handler) {
        this.presenter = handler;
        synchronized (this) {
            // Marks bit 1 and announces property 32 to observers of this binding before scheduling
            // a rebind.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    private AboutBindingImpl(View view, Object[] bindings) {
        // Passes the TextViews from slots 1 and 11 to the superclass constructor; the other views
        // are cast from their fixed slots below.
        super(null, view, (TextView) bindings[1], (TextView) bindings[11]);
        // All bits are set, so the binding counts as pending until invalidateAll, at the end of
        // the constructor, replaces them with bit 4.
        this.mDirtyFlags = -1L;
        TextView textView = (TextView) bindings[10];
        View view2 = (View) bindings[9];
        if (view2 != null) {
            // Slot 9 is bound only when mapBindings found a view for it.
            ViewUtils.bind(view2);
        }
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find each view.
        linearLayout.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.mTermsView = textView2;
        textView2.setTag(null);
        ShapeableImageView imageButton = (ShapeableImageView) bindings[3];
        this.mFacebookView = imageButton;
        imageButton.setTag(null);
        ShapeableImageView imageButton2 = (ShapeableImageView) bindings[4];
        this.mInstagramView = imageButton2;
        imageButton2.setTag(null);
        ShapeableImageView imageButton3 = (ShapeableImageView) bindings[5];
        this.mTwitterView = imageButton3;
        imageButton3.setTag(null);
        ShapeableImageView imageButton4 = (ShapeableImageView) bindings[6];
        this.mLinkedInView = imageButton4;
        imageButton4.setTag(null);
        ShapeableImageView imageButton5 = (ShapeableImageView) bindings[7];
        this.mYoutubeView = imageButton5;
        imageButton5.setTag(null);
        TextView textView3 = (TextView) bindings[8];
        this.mPrivacyView = textView3;
        textView3.setTag(null);
        this.websiteLinkView.setTag(null);
        setRootTag(view);
        // Callback ids match the switch in _internalCallbackOnClick: 1 website, 2 terms, 3 to 7
        // the five social links, 8 privacy.
        this.mCallback1 = new ClickCallback2(this, 7);
        this.mCallback2 = new ClickCallback2(this, 5);
        this.mCallback3 = new ClickCallback2(this, 6);
        this.mCallback4 = new ClickCallback2(this, 3);
        this.mCallback5 = new ClickCallback2(this, 4);
        this.mCallback6 = new ClickCallback2(this, 1);
        this.mCallback7 = new ClickCallback2(this, 2);
        this.mCallback8 = new ClickCallback2(this, 8);
        // Must run after every view field and callback is assigned, because the pass it schedules
        // attaches those callbacks.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.textVersion, 10);
        sViewsWithIds.put(R.id.textLicences, 11);
    }
}
