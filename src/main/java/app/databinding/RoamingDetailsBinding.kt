/*
 * Binds a roaming-details layout to a view model's nine LiveData values and to a presenter that
 * handles three button clicks. A LiveData change or a new presenter or view model sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under a
 * lock, re-reads only the LiveData whose bits are set, and writes them into the matching views.
 * Click listeners are attached on the pass that follows invalidateAll, and every click comes back
 * through _internalCallbackOnClick with an id that picks the presenter action.
 */
package app.databinding

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.google.android.material.button.MaterialButton
import com.nurutalk.app.R
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.DialogClickListener
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsActions
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsController
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsViewModel
import bindings.BindingAdapters
import callback.ClickCallback2
import callback.ClickCallback as OnClickCallback
import app.dialog.DialogButtonListener
import timber.log.Timber
import android.view.Gravity

/**
 * The mapped view array is indexed by binding slot. Slot 0 is the root LinearLayout, which is only
 * tagged in init, and slots 1 to 10 fill the base class's view fields in its constructor order.
 */
class RoamingDetailsBinding private constructor(view: View, bindings: Array<Any?>) : RoamingDetailsBindingBase(null, view, bindings[7] as TextView, bindings[8] as MaterialButton, bindings[9] as MaterialButton, bindings[1] as TextView, bindings[3] as TextView, bindings[5] as ImageView, bindings[2] as TextView, bindings[4] as TextView, bindings[6] as ImageView, bindings[10] as MaterialButton), OnClickCallback {

    /**
     * The slot count of 11 must cover the highest slot index used, 10.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, null))

    // bits 0-8: view model live data, 0x200: presenter, 0x400: view model, 0x800: listeners (initial binding)
    var dirtyFlags = -1L
    /**
     * Each of these is built with this binding, which implements the click callback, and the id
     * that _internalCallbackOnClick switches on.
     */
    val cancelClickListener: ClickCallback2
    val changeNumberClickListener: ClickCallback2
    val forwardClickListener: ClickCallback2

    init {
        // The tags that mapBindings read have served their purpose once the views are captured, so
        // they are cleared here.
        tvTitle.setTag(null)
        btnChangeNumber.setTag(null)
        btnForward.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        tvLocalNumber.setTag(null)
        tvCurrentSubtitle.setTag(null)
        ivStatusIcon.setTag(null)
        tvForwardNumber.setTag(null)
        tvStatusText.setTag(null)
        ivNumberIcon.setTag(null)
        btnCancel.setTag(null)
        setRootTag(view)
        forwardClickListener = ClickCallback2(this, 2)
        cancelClickListener = ClickCallback2(this, 3)
        changeNumberClickListener = ClickCallback2(this, 1)
        // Replaces the initial -1 with the 0x800 bit alone. That is enough for a full first pass,
        // because every LiveData mask in executeBindings includes 0x800.
        invalidateAll()
    }

    /**
     * Marks 0x200, but no mask in executeBindings tests that bit, so a new presenter changes no
     * view. The click handlers read actions only when a click happens.
     */
    override fun setPresenter(roamingDetailsActions: RoamingDetailsActions?) {
        this.actions = roamingDetailsActions
        synchronized(this) {
            dirtyFlags = dirtyFlags or 512
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    /**
     * i is the slot given to updateLiveDataRegistration, and slot i sets bit 1 shl i; for example,
     * slot 8 (title) sets 0x100. Only field id 0 (the whole value changed) counts, and returning
     * true lets the base class schedule a rebind.
     */
    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        return when (i) {
            0 -> {
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    true
                } else {
                    false
                }
            }
            3 -> {
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    true
                } else {
                    false
                }
            }
            4 -> {
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    true
                } else {
                    false
                }
            }
            5 -> {
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    true
                } else {
                    false
                }
            }
            6 -> {
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    true
                } else {
                    false
                }
            }
            7 -> {
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                    true
                } else {
                    false
                }
            }
            8 -> {
                if (i2 == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Id 32 is the presenter and id 39 the view model; any other id returns false. The view model
     * bit 0x400 is in every LiveData mask, so replacing the view model re-reads and re-registers
     * all nine LiveData.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (32 == i) {
            setPresenter(obj as RoamingDetailsActions?)
        } else {
            if (39 != i) {
                return false
            }
            this.viewModel = obj as RoamingDetailsViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1024
            }
            notifyPropertyChanged(39)
            super.requestRebind()
        }
        return true
    }

    /**
     * Any set bit, including the unused 0x200, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun executeBindings() {
        // Bits are taken and cleared in one locked step, so a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        val j = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val roamingDetailsViewModel: RoamingDetailsViewModel? = this.viewModel
        var numberIcon = 0
        var currentSubtitle: String? = null
        var statusIcon = 0
        var statusText: String? = null
        var statusIconVisible = false
        var forwardNumber: String? = null
        var localNumber: String? = null
        var numberIconVisible = false
        var title: String? = null
        // 0xdff covers bits 0-8, 0x400 and 0x800. When only 0x200 is pending, no LiveData is
        // touched.
        if (j and 0xdffL != 0L) {
            // Each mask is the slot's own bit plus 0x400 and 0x800. Here 0xc01 re-reads numberIcon
            // when it changes, when the view model is replaced, or on a full invalidate.
            if (j and 0xc01L != 0L) {
                val numberIconData: LiveData<*>? = roamingDetailsViewModel?.numberIcon
                // Points slot 0 at the current LiveData, or at none when the view model is null,
                // so that later changes arrive through onFieldChange with i equal to 0.
                updateLiveDataRegistration(0, numberIconData)
                // safeUnbox turns a null value or a missing view model into 0. The visibility
                // flags become false in the same way, while strings stay null.
                numberIcon = ViewDataBinding.safeUnbox(numberIconData?.value as Int?)
            }
            if (j and 0xc02L != 0L) {
                val currentSubtitleData: LiveData<*>? = roamingDetailsViewModel?.currentSubtitle
                updateLiveDataRegistration(1, currentSubtitleData)
                currentSubtitle = currentSubtitleData?.value as String?
            }
            if (j and 0xc04L != 0L) {
                val statusIconData: LiveData<*>? = roamingDetailsViewModel?.statusIcon
                updateLiveDataRegistration(2, statusIconData)
                statusIcon = ViewDataBinding.safeUnbox(statusIconData?.value as Int?)
            }
            if (j and 0xc08L != 0L) {
                val statusTextData: LiveData<*>? = roamingDetailsViewModel?.statusText
                updateLiveDataRegistration(3, statusTextData)
                statusText = statusTextData?.value as String?
            }
            if (j and 0xc10L != 0L) {
                val statusIconVisibleData: LiveData<*>? = roamingDetailsViewModel?.statusIconVisible
                updateLiveDataRegistration(4, statusIconVisibleData)
                statusIconVisible = ViewDataBinding.safeUnbox(statusIconVisibleData?.value as Boolean?)
            }
            if (j and 0xc20L != 0L) {
                val forwardNumberData: LiveData<*>? = roamingDetailsViewModel?.forwardNumber
                updateLiveDataRegistration(5, forwardNumberData)
                forwardNumber = forwardNumberData?.value as String?
            }
            if (j and 0xc40L != 0L) {
                val localNumberData: LiveData<*>? = roamingDetailsViewModel?.localNumber
                updateLiveDataRegistration(6, localNumberData)
                localNumber = localNumberData?.value as String?
            }
            if (j and 0xc80L != 0L) {
                val numberIconVisibleData: LiveData<*>? = roamingDetailsViewModel?.numberIconVisible
                updateLiveDataRegistration(7, numberIconVisibleData)
                numberIconVisible = ViewDataBinding.safeUnbox(numberIconVisibleData?.value as Boolean?)
            }
            // The title slot is bit 0x100, so its mask is 0x100 + 0x400 + 0x800 = 0xd00.
            if (j and 0xd00L != 0L) {
                val titleData: LiveData<*>? = roamingDetailsViewModel?.title
                updateLiveDataRegistration(8, titleData)
                title = titleData?.value as String?
            }
        }
        // Each view is written under exactly the mask that loaded its local, so a local still
        // holding its default is never written.
        if (j and 0xd00L != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, title)
        }
        // Only invalidateAll sets 0x800, so listeners are attached on the first pass and after
        // each full invalidate, never on an ordinary data change.
        if (j and 0x800L != 0L) {
            this.btnChangeNumber.setOnClickListener(this.changeNumberClickListener)
            this.btnForward.setOnClickListener(this.forwardClickListener)
            this.btnCancel.setOnClickListener(this.cancelClickListener)
        }
        if (j and 0xc40L != 0L) {
            TextViewBindingAdapter.setText(this.tvLocalNumber, localNumber)
        }
        if (j and 0xc02L != 0L) {
            TextViewBindingAdapter.setText(this.tvCurrentSubtitle, currentSubtitle)
        }
        if (j and 0xc04L != 0L) {
            // The image and its visibility use separate slots (2 and 4) and update independently.
            // A new icon does not change whether it is shown.
            this.ivStatusIcon.setImageResource(statusIcon)
        }
        if (j and 0xc10L != 0L) {
            BindingAdapters.setVisible(this.ivStatusIcon, statusIconVisible)
        }
        if (j and 0xc20L != 0L) {
            TextViewBindingAdapter.setText(this.tvForwardNumber, forwardNumber)
        }
        if (j and 0xc08L != 0L) {
            TextViewBindingAdapter.setText(this.tvStatusText, statusText)
        }
        if (j and 0xc01L != 0L) {
            this.ivNumberIcon.setImageResource(numberIcon)
        }
        if (j and 0xc80L != 0L) {
            BindingAdapters.setVisible(this.ivNumberIcon, numberIconVisible)
        }
    }

    /**
     * Overwrites the flags rather than OR-ing into them, since 0x800 alone already triggers every
     * block in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2048L
        }
        requestRebind()
    }

    /**
     * Ids match those given to the listener fields: 1 is change number, 2 is forward and 3 is
     * cancel. If no presenter is set, the click is ignored.
     */
    override fun _internalCallbackOnClick(i: Int, view: View?) {
        if (i == 1) {
            val roamingDetailsActions: RoamingDetailsActions? = actions
            if (roamingDetailsActions != null) {
                // The presenter must be a RoamingDetailsController, whose fragment supplies the
                // activity and strings for the dialog.
                val fragment: RoamingDetailsFragment = (roamingDetailsActions as RoamingDetailsController).fragment
                Timber.d("onClickChangeForwardingLocalNumber clicked")
                val dialog = Dialog(fragment.requireActivity(), R.style.DialogSlideAnim)
                dialog.setContentView(R.layout.dialog_updateglobalnumber)
                // -1 and -2 are the match-parent width and wrap-content height, which give a
                // full-width sheet pinned to the bottom.
                dialog.window!!.setLayout(-1, -2)
                dialog.window!!.setGravity(Gravity.BOTTOM)
                val textView = dialog.findViewById<View>(R.id.listItem1) as TextView
                val textView2 = dialog.findViewById<View>(R.id.listItem2) as TextView
                val textView3 = dialog.findViewById<View>(R.id.listItem3) as TextView
                val button = dialog.findViewById<View>(R.id.buttonNo) as Button
                textView.text = fragment.getString(R.string.forward_to_my_number)
                textView3.text = fragment.getString(R.string.btnfowardto)
                // The dialog cannot be dismissed with back or by an outside tap. It closes only
                // through whatever its item and button listeners do.
                dialog.setCancelable(false)
                // Items 1 and 3 go to DialogClickListener with the fragment and ids 0 and 1, while
                // item 2 and buttonNo go to DialogButtonListener with ids 1 and 2. Item 2 keeps
                // the text from the layout.
                textView.setOnClickListener(DialogClickListener(fragment, dialog, 0))
                textView2.setOnClickListener(DialogButtonListener(dialog, 1))
                textView3.setOnClickListener(DialogClickListener(fragment, dialog, 1))
                button.setOnClickListener(DialogButtonListener(dialog, 2))
                dialog.show()
            }
        } else if (i == 2) {
            // Forward and cancel hand straight to the controller with no dialog.
            val roamingDetailsActions2: RoamingDetailsActions? = actions
            if (roamingDetailsActions2 != null) {
                (roamingDetailsActions2 as RoamingDetailsController).forward()
            }
        } else if (i == 3) {
            val roamingDetailsActions3: RoamingDetailsActions? = actions
            if (roamingDetailsActions3 != null) {
                (roamingDetailsActions3 as RoamingDetailsController).cancel()
            }
        }
    }
}
