/*
 * Binds the dialpad screen's views to a DialpadViewModel, a DialpadContactsAdapter and a
 * DialpadCallHandler. Setters and LiveData change callbacks set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and pushes only the
 * affected values into the views and the two included bindings. Clicks, long clicks and text edits
 * come back through listener objects built with a numeric source id. The dispatch methods switch
 * on that id and act through the current handler, doing nothing when it is null. Typed text is
 * filtered to dial characters and written to the view model, and its inputNumber change then
 * refreshes the number field and buttons.
 */
package app.databinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import bindings.BindingAdapters;
import callback.ClickCallback;
import callback.ClickCallback2;
import callback.LongClickCallback;
import app.callback.InternalClickHandler;
import callback.LongClickCallbackListener;
import app.callback.ItemClickCallback;
import app.dialpad.DialpadCallHandler;
import app.dialpad.DialpadContactsAdapter;
import app.dialpad.DialpadViewModel;
import app.dialpad.PopupActionListener;

import com.google.android.material.datepicker.t_2;
import views.ViewUtils;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.util.NativeContactUtil;
import com.elvalio.itelmobiledialer.customview.NumberView;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;

import kotlin.text.Regex;

import timber.log.Timber;

public final class DialpadBinding extends DialpadBaseBinding implements InternalClickHandler, ClickCallback, LongClickCallbackListener {

    /**
     * Describes the two layouts included inside slot 1; filled in the static block and read by
     * mapBindings in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, here 26
     * and 27.
     */
    public static final SparseIntArray viewIds;

    /**
     * Handed to numberView's text watcher in executeBindings, alongside rateItemClickListener.
     */
    public final DialpadCallbacks callbacks = new DialpadCallbacks(this);

    /**
     * One bit per input: 1 selectionIndex, 2 emptyList, 4 searchTerm, 8 emptyVisible, 16
     * callerName, 32 searchHint, 64 directorySearch, 128 inputNumber, 256 searchEnabled, 512
     * handler, 1024 adapterModel, 2048 viewModel, and 4096 forcing a full rebind. Always read and
     * written under synchronized(this); invalidateAll in the constructor replaces the starting -1
     * with 4096.
     */
    public long dirtyFlags = -1L;

    /**
     * Source id 6, attached as deleteButton's long-click listener; onNumberLongClick case 6 clears
     * the number.
     */
    public final LongClickCallback eLongClickListener;

    /**
     * Source id 4, attached to callButton; _internalCallbackOnClick case 4 dials.
     */
    public final ClickCallback2 fClickListener;

    /**
     * Source id 2, placed in the text-changed slot of numberView's text watcher.
     */
    public final ItemClickCallback rateItemClickListener;

    /**
     * Source id 5, attached to deleteButton; case 5 deletes one character.
     */
    public final ClickCallback2 dClickListener;

    /**
     * Source id 3, attached to addContactButton; case 3 opens add-to-contacts with the current
     * number.
     */
    public final ClickCallback2 dClickHandler;

    /**
     * Source id 1, attached as numberView's long-click listener; case 1 shows the copy/paste
     * tooltip.
     */
    public final LongClickCallback gLongClickListener;

    /**
     * Finds the 28 view slots under the inflated root using includes and viewIds, then hands the
     * array to the private constructor.
     */
    public DialpadBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 28, includes, viewIds));
    }

    private DialpadBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[4], (ConstraintLayout) bindings[1], (DirectorySearchBinding2) bindings[25],
                (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[10], (NumberView) bindings[3],
                (RateAndTalktimeBinding) bindings[24], (RecyclerView) bindings[2], (TableLayout) bindings[27]);
        LinearLayout keyPadHolder = (LinearLayout) bindings[26];
        // Clearing the tags removes the layout markers used to locate these views.
        nameText.setTag(null);
        contentLayout.setTag(null);
        // Registers the included binding as a child so its rebinds are driven from this binding.
        setContainedBinding(directorySearch);
        addContactButton.setTag(null);
        deleteButton.setTag(null);
        callButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((TableRow) bindings[5]).setTag(null);
        // Slots 12 to 23 are handled only when the layout supplies them; an empty slot is skipped.
        if (bindings[12] != null) {
            ViewUtils.bind((View) bindings[12]);
        }
        if (bindings[13] != null) {
            ViewUtils.bind((View) bindings[13]);
        }
        if (bindings[14] != null) {
            ViewUtils.bind((View) bindings[14]);
        }
        ((TableRow) bindings[6]).setTag(null);
        if (bindings[15] != null) {
            ViewUtils.bind((View) bindings[15]);
        }
        if (bindings[16] != null) {
            ViewUtils.bind((View) bindings[16]);
        }
        if (bindings[17] != null) {
            ViewUtils.bind((View) bindings[17]);
        }
        ((TableRow) bindings[7]).setTag(null);
        if (bindings[18] != null) {
            ViewUtils.bind((View) bindings[18]);
        }
        if (bindings[19] != null) {
            ViewUtils.bind((View) bindings[19]);
        }
        if (bindings[20] != null) {
            ViewUtils.bind((View) bindings[20]);
        }
        ((TableRow) bindings[8]).setTag(null);
        if (bindings[21] != null) {
            ViewUtils.bind((View) bindings[21]);
        }
        if (bindings[22] != null) {
            ViewUtils.bind((View) bindings[22]);
        }
        if (bindings[23] != null) {
            ViewUtils.bind((View) bindings[23]);
        }
        numberView.setTag(null);
        setContainedBinding(emptyList);
        contactList.setTag(null);
        setRootTag(view);
        // The listeners must exist before invalidateAll, because the bind pass it schedules
        // attaches them to the views.
        eLongClickListener = new LongClickCallback(this, 6);
        fClickListener = new ClickCallback2(this, 4);
        rateItemClickListener = new ItemClickCallback(this, 2);
        dClickListener = new ClickCallback2(this, 5);
        dClickHandler = new ClickCallback2(this, 3);
        gLongClickListener = new LongClickCallback(this, 1);
        // Marks everything dirty with 4096 and schedules the first bind.
        invalidateAll();
    }

    static {
        // 28 matches the slot count given to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(28);
        // Both layouts are included inside slot 1 and land in slots 24 and 25.
        includes.setIncludes(1, new String[]{"rate_and_talktime", "empty_list_layout"}, new int[]{24, 25}, new int[]{R.layout.rate_and_talktime, R.layout.empty_list_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.keyPadHolder, 26);
        viewIds.put(R.id.tableLayout, 27);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own dirty bits are checked under the same lock the setters write with.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        boolean b = emptyList.hasPendingBindings();
        if (b) {
            return true;
        }

        b = directorySearch.hasPendingBindings();
        if (b) {
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        DialpadCallHandler dialpadCallHandler;
        switch (sourceId) {
            case 5:
                dialpadCallHandler = handler;

                if (dialpadCallHandler != null) {
                    // removes the character in front of the cursor, or the last one when the cursor is at the end
                    NumberView input = dialpadCallHandler.fragment.numberView;
                    String text;
                    if (input.getText() != null) {
                        text = input.getText().toString();
                    } else {
                        text = "";
                    }
                    // Example: text "12345" with the cursor at 3 becomes "1245" with the cursor at
                    // 2; cursor at 5 gives "1234" with the cursor at the end; cursor at 0 changes
                    // nothing.
                    int length = text.length();
                    int selectionStart = input.getSelectionStart();
                    if (selectionStart > 0) {
                        if (selectionStart < length) {
                            int cursor = selectionStart - 1;
                            input.setText(text.substring(0, cursor).concat(text.substring(selectionStart, length)));
                            input.setSelection(cursor);
                        } else {
                            length--;
                            input.setText(text.substring(0, length));
                            input.setSelection(input.length());
                        }
                    }
                }
                break;

            case 4:
                dialpadCallHandler = handler;

                if (dialpadCallHandler != null) {
                    dialpadCallHandler.dialNumber();

                }
                break;

            case 3:
                dialpadCallHandler = handler;

                if (dialpadCallHandler != null) {
                    // Uses the view model's inputNumber value, not the text currently shown in
                    // numberView.
                    NativeContactUtil.addToContact(dialpadCallHandler.fragment.requireActivity(), (String) dialpadCallHandler.viewModel.inputNumber.getValue());

                }
                break;
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        DialpadCallHandler dialpadCallHandler = handler;
        if (dialpadCallHandler != null) {
            String input = text.toString();
            // keeps only digits and the dial symbols + * #
            String digits = new Regex("[^\\d+*#]").replace(input, "");
            // When the filter removed nothing the model is left alone, so when the cleaned text is
            // put back into numberView and the watcher fires again, no further write happens.
            boolean unchanged = digits.equals(text.toString());
            DialpadViewModel model = dialpadCallHandler.viewModel;
            if (!unchanged) {
                model.inputNumber.setValue(digits);
                // Puts the cursor at the end of the cleaned text, e.g. 5 for "+1555".
                model.selectionIndex.setValue(digits.length());
            }
            // The lookup runs on the filtered digits on every change, including changes that
            // needed no cleaning.
            String nameByNumber = ContactRepo.get().getNameByNumber(digits);
            // A found name is written; otherwise callerName is cleared.
            if (nameByNumber != null && nameByNumber.length() != 0) {
                model.callerName.setValue(nameByNumber);
            } else {
                model.callerName.setValue("");
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        DialpadContactsAdapter adapter = adapterModel;

        DialpadViewModel model = viewModel;

        // 0x1400 is the full-rebind bit 4096 plus adapterModel 1024.
        long adapterDirty = 0x1400L & dirty;
        int selectionIndex;
        boolean nameVisible;
        String searchTerm;
        boolean emptyVisible;
        String callerName;
        int searchHint;
        String inputNumber;
        boolean hasNumber;
        boolean searchEnabled;

        // 0x19bd is 4096, 2048, 256, 128, 32, 16, 8, 4 and 1, all bits fed by the view model; when
        // none is set every derived value takes its default in the else branch.
        if ((dirty & 0x19bdL) != 0) {

            // Each block tests 0x1800 (full rebind or new view model) plus its own LiveData bit,
            // here 1 for selectionIndex.
            if ((dirty & 0x1801L) != 0) {
                LiveData selectionData;
                if (model != null) {
                    selectionData = model.selectionIndex;
                } else {
                    selectionData = null;
                }
                // Registration ids 0 to 8 used in this method are the localFieldId values
                // onFieldChange switches on; passing null drops the registration, so a removed
                // model is no longer observed.
                updateLiveDataRegistration(0, selectionData);
                // safeUnbox turns a missing value into 0, or false for the Boolean fields below.
                selectionIndex = ViewDataBinding.safeUnbox(selectionData != null ? (Integer) selectionData.getValue() : null);
            } else {
                selectionIndex = 0;
            }
            // nameVisible is a plain field, not LiveData, so it is read only on a full rebind or
            // when the view model is replaced.
            nameVisible = (dirty & 0x1800L) != 0 && model != null ? model.nameVisible : false;
            if ((dirty & 0x1804L) != 0) {
                LiveData searchTermData;
                if (model != null) {
                    searchTermData = model.searchTerm;
                } else {
                    searchTermData = null;
                }
                updateLiveDataRegistration(2, searchTermData);
                if (searchTermData != null) {
                    searchTerm = (String) searchTermData.getValue();
                } else {
                    searchTerm = null;
                }
            } else {
                searchTerm = null;
            }
            if ((dirty & 0x1808L) != 0) {
                LiveData emptyVisibleData;
                if (model != null) {
                    emptyVisibleData = model.emptyVisible;
                } else {
                    emptyVisibleData = null;
                }
                updateLiveDataRegistration(3, emptyVisibleData);
                emptyVisible = ViewDataBinding.safeUnbox(emptyVisibleData != null ? (Boolean) emptyVisibleData.getValue() : null);
            } else {
                emptyVisible = false;
            }
            if ((dirty & 0x1810L) != 0) {
                LiveData callerNameData;
                if (model != null) {
                    callerNameData = model.callerName;
                } else {
                    callerNameData = null;
                }
                updateLiveDataRegistration(4, callerNameData);
                if (callerNameData != null) {
                    callerName = (String) callerNameData.getValue();
                } else {
                    callerName = null;
                }
            } else {
                callerName = null;
            }
            if ((dirty & 0x1820L) != 0) {
                LiveData searchHintData;
                if (model != null) {
                    searchHintData = model.searchHint;
                } else {
                    searchHintData = null;
                }
                updateLiveDataRegistration(5, searchHintData);
                searchHint = ViewDataBinding.safeUnbox(searchHintData != null ? (Integer) searchHintData.getValue() : null);
            } else {
                searchHint = 0;
            }
            if ((dirty & 0x1880L) != 0) {
                LiveData inputNumberData;
                if (model != null) {
                    inputNumberData = model.inputNumber;
                } else {
                    inputNumberData = null;
                }
                updateLiveDataRegistration(7, inputNumberData);
                if (inputNumberData != null) {
                    inputNumber = (String) inputNumberData.getValue();
                } else {
                    inputNumber = null;
                }
                // Example: "" or null gives false, "5" gives true.
                if (inputNumber != null && inputNumber.length() > 0) {
                    hasNumber = true;
                } else {
                    hasNumber = false;
                }
            } else {
                inputNumber = null;
                hasNumber = false;
            }
            if ((dirty & 0x1900L) != 0) {
                LiveData searchEnabledData;
                if (model != null) {
                    searchEnabledData = model.searchEnabled;
                } else {
                    searchEnabledData = null;
                }
                updateLiveDataRegistration(8, searchEnabledData);
                searchEnabled = ViewDataBinding.safeUnbox(searchEnabledData != null ? (Boolean) searchEnabledData.getValue() : null);
            } else {
                searchEnabled = false;
            }
        } else {
            searchEnabled = false;
            selectionIndex = 0;
            nameVisible = false;
            searchTerm = null;
            emptyVisible = false;
            callerName = null;
            searchHint = 0;
            inputNumber = null;
            hasNumber = false;
        }

        if ((dirty & 0x1800L) != 0) {

            BindingAdapters.setVisible(nameText, nameVisible);
        }

        if ((dirty & 0x1810L) != 0) {

            TextViewBindingAdapter.setText(nameText, callerName);
        }
        if ((dirty & 0x1804L) != 0) {

            directorySearch.setEmptyDescription(searchTerm);
        }
        if ((dirty & 0x1820L) != 0) {

            directorySearch.setEmptyImage(searchHint);
        }
        if ((dirty & 0x1900L) != 0) {

            directorySearch.setAllowPermissionVisible(searchEnabled);
        }
        // The add-contact and delete buttons follow inputNumber: with no number they are shown
        // inactive and are not clickable; the listeners are reattached on every such pass.
        if ((dirty & 0x1880L) != 0) {

            BindingAdapters.setActive(addContactButton, hasNumber);

            addContactButton.setOnClickListener(dClickHandler);
            addContactButton.setClickable(hasNumber);

            deleteButton.setFocusable(hasNumber);
            BindingAdapters.setActive(deleteButton, hasNumber);

            deleteButton.setOnClickListener(dClickListener);
            deleteButton.setClickable(hasNumber);

            TextViewBindingAdapter.setText(numberView, inputNumber);
        }

        // Runs only on a full rebind, since these listeners and the text watcher do not depend on
        // any data.
        if ((dirty & 0x1000L) != 0) {

            deleteButton.setOnLongClickListener(eLongClickListener);

            callButton.setOnClickListener(fClickListener);

            numberView.setOnLongClickListener(gLongClickListener);

            TextViewBindingAdapter.setTextWatcher(numberView, null, rateItemClickListener, null, callbacks);
        }
        // Comes after the number text is set in this same pass, so the index applies to the new
        // text.
        if ((dirty & 0x1801L) != 0) {

            numberView.setSelection(selectionIndex);
        }
        if ((dirty & 0x1808L) != 0) {

            emptyList.setEmptyVisible(emptyVisible);
        }
        // The adapter is replaced only on a full rebind or after setAdapterModel.
        if (adapterDirty != 0) {

            contactList.setAdapter(adapter);

        }
        // Included bindings run their own pending work at the end of this pass.
        ViewDataBinding.executeBindingsOn(emptyList);
        ViewDataBinding.executeBindingsOn(directorySearch);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4096;
        }

        emptyList.invalidateAll();
        directorySearch.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectionIndex((MutableLiveData) object, fieldId);

            case 1:
                return onChangeEmptyList((RateAndTalktimeBinding) object, fieldId);

            case 2:
                return onChangeSearchTerm((MutableLiveData) object, fieldId);

            case 3:
                return onChangeEmptyVisible((MutableLiveData) object, fieldId);

            case 4:
                return onChangeCallerName((MutableLiveData) object, fieldId);

            case 5:
                return onChangeSearchHint((MutableLiveData) object, fieldId);

            case 6:
                return onChangeDirectorySearch((DirectorySearchBinding2) object, fieldId);

            case 7:
                return onChangeInputNumber((MutableLiveData) object, fieldId);

            case 8:
                return onChangeSearchEnabled((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public final boolean onNumberLongClick(int sourceId) {
        boolean b = false;
        final DialpadCallHandler dialpadCallHandler;
        switch (sourceId) {
            case 6: {
                dialpadCallHandler = handler;
                if (dialpadCallHandler != null) {
                    b = true;

                    dialpadCallHandler.fragment.numberView.setText("");
                }
                return b;
            }
            case 1: {
                dialpadCallHandler = handler;
                if (dialpadCallHandler != null) {
                    b = true;

                    DialpadFragment fragment = dialpadCallHandler.fragment;
                    Timber.i("nvNumber onLongClick called");

                    // shows the copy / paste / select all tooltip below the number field
                    final View anchor = fragment.numberView;

                    Context context = fragment.requireContext();
                    final PopupWindow popup = new PopupWindow(context);

                    View tooltip = fragment.getLayoutInflater().inflate(R.layout.tooltip_layout, null);
                    // -2 is WRAP_CONTENT for both height and width.
                    popup.setHeight(-2);
                    popup.setWidth(-2);
                    popup.setFocusable(true);
                    popup.setContentView(tooltip);
                    popup.setBackgroundDrawable(null);
                    popup.setElevation(32.0f);

                    // The anchor's screen coordinates put the rectangle in the same space that
                    // showAtLocation uses with gravity 0.
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    int left = location[0];

                    int top = location[1];

                    int right = anchor.getWidth() + left;

                    int anchorTop = location[1];

                    int bottom = anchor.getHeight() + anchorTop;

                    final Rect anchorRect = new Rect(left, top, right, bottom);

                    tooltip.measure(-2, -2);
                    int measuredWidth = tooltip.getMeasuredWidth();

                    // x centres the tooltip on the anchor; y is bottom minus (height/2 minus
                    // 16dp), i.e. the anchor's centre plus 16dp. Example: top 200, height 100,
                    // density 2 gives 300 - (50 - 32) = 282.
                    popup.showAtLocation(anchor, 0, anchorRect.centerX() - measuredWidth / 2, anchorRect.bottom - (anchorRect.height() / 2 - (int) (fragment.getResources().getDisplayMetrics().density * 16.0f)));

                    // Copy and paste get action codes 0 and 1 and receive the popup along with the
                    // fragment.
                    tooltip.findViewById(R.id.copy_button).setOnClickListener(new PopupActionListener(fragment, popup, 0));
                    tooltip.findViewById(R.id.paste_button).setOnClickListener(new PopupActionListener(fragment, popup, 1));
                    tooltip.findViewById(R.id.select_all_button).setOnClickListener(new t_2(fragment, 7));
                }
                return b;
            }
        }
        return false;
    }

    @Override
    public final void setAdapterModel(DialpadContactsAdapter adapterModel) {
        this.adapterModel = adapterModel;
        synchronized (this) {
            dirtyFlags |= 1024;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyList.setLifecycleOwner(lifecycleOwner);
        directorySearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setHandler((DialpadCallHandler) variable);
            return variableSet;

        } else if (1 == variableId) {
            setAdapterModel((DialpadContactsAdapter) variable);
            return variableSet;

        } else if (39 == variableId) {
            setViewModel((DialpadViewModel) variable);
            return variableSet;

        }
        return false;
    }

    @Override
    public final void setHandler(DialpadCallHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 512;
        }

        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(DialpadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2_048;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * fieldId 0 means the observed object as a whole changed; any other field id is ignored and
     * returns false. Bit 8 leads to emptyList.setEmptyVisible on the next pass.
     */
    public final boolean onChangeEmptyVisible(final MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }

            return true;
        }
        return false;
    }

    /**
     * Bit 32 leads to directorySearch.setEmptyImage on the next pass.
     */
    public final boolean onChangeSearchHint(final MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }

            return true;
        }
        return false;
    }

    /**
     * Bit 128 refreshes the number text and the add-contact and delete buttons on the next pass.
     */
    public final boolean onChangeInputNumber(final MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128;
            }

            return true;
        }
        return false;
    }

    /**
     * Bit 1 leads to numberView.setSelection on the next pass.
     */
    public final boolean onChangeSelectionIndex(final MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }

            return true;
        }
        return false;
    }

    /**
     * Bit 2 is not tested in any executeBindings mask; the included binding's own work runs
     * through executeBindingsOn.
     */
    public final boolean onChangeEmptyList(final RateAndTalktimeBinding observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }

            return true;
        }
        return false;
    }

    /**
     * Bit 4 leads to directorySearch.setEmptyDescription on the next pass.
     */
    public final boolean onChangeSearchTerm(final MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }

            return true;
        }
        return false;
    }

    /**
     * Bit 256 leads to directorySearch.setAllowPermissionVisible on the next pass.
     */
    public final boolean onChangeSearchEnabled(final MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256;
            }

            return true;
        }
        return false;
    }

    /**
     * Bit 64 is not tested in any executeBindings mask; the included binding's work runs through
     * executeBindingsOn.
     */
    public final boolean onChangeDirectorySearch(final DirectorySearchBinding2 observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64;
            }

            return true;
        }
        return false;
    }

    /**
     * Bit 16 sets nameText to callerName on the next pass.
     */
    public final boolean onChangeCallerName(final MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }

            return true;
        }
        return false;
    }
}
