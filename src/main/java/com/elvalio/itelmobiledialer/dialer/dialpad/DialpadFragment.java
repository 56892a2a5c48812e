package com.elvalio.itelmobiledialer.dialer.dialpad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.customview.NumberView;
import com.nurutalk.app.R;

import androidx.lifecycle.ViewModelProvider;

import app.dialpad.DialpadViewModel;

import com.elvalio.itelmobiledialer.util.CallUtil;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * The dashboard's dial pad page: twelve keys (0-9, * and #) that type into the number field, a
 * delete key, and the call button, whose click (DialpadCallHandler.dialNumber) the dial pad's
 * binding, DialpadBinding, sets.
 */
public final class DialpadFragment extends BaseFragment {

    /** The number field. The dial pad's handlers read and edit the number through it. */
    public NumberView numberView;

    /** The dial pad's state: the typed number and the contact search query. */
    public DialpadViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(DialpadViewModel.class);
        View view = inflater.inflate(R.layout.fragment_dialpad, container, false);
        numberView = view.findViewById(R.id.nvNumber);

        // Each key's label is appended after whatever is already typed.
        TableLayout tableLayout = view.findViewById(R.id.tableLayout);
        for (int row = 0; row < tableLayout.getChildCount(); row++) {
            TableRow tableRow = (TableRow) tableLayout.getChildAt(row);
            for (int column = 0; column < tableRow.getChildCount(); column++) {
                TextView key = (TextView) tableRow.getChildAt(column);
                key.setOnClickListener(v -> {
                    numberView.append(key.getText().toString());
                    numberView.requestFocus();
                });
            }
        }

        View deleteButton = view.findViewById(R.id.ivDelete);
        deleteButton.setOnClickListener(v -> deleteBeforeCursor());
        // A long press on delete clears the whole number.
        deleteButton.setOnLongClickListener(v -> {
            numberView.setText("");
            return true;
        });
        return view;
    }

    /**
     * Removes the character in front of the cursor, or the last one when the cursor is at the end.
     * With the cursor at the start, or an empty field, nothing changes.
     */
    public final void deleteBeforeCursor() {
        String text = numberView.getText() != null ? numberView.getText().toString() : "";
        int length = text.length();
        int selectionStart = numberView.getSelectionStart();
        if (selectionStart > 0) {
            if (selectionStart < length) {
                int cursor = selectionStart - 1;
                numberView.setText(text.substring(0, cursor).concat(text.substring(selectionStart, length)));
                // setText resets the cursor, so it is put back where the deleted character was.
                numberView.setSelection(cursor);
            } else {
                numberView.setText(text.substring(0, length - 1));
                numberView.setSelection(numberView.length());
            }
        }
    }

    /**
     * Handles a special code typed on the dial pad (the part between "*22*" and "*1#"). The dial
     * pad defines no special codes, so none is handled and this returns false.
     */
    public final boolean handleSpecialCode(String code) {
        return false;
    }

    /**
     * Calls number (the redial of the last dialed number): a free app call when it belongs to an
     * app user, otherwise a paid out-call.
     */
    public final void callNumber(String number) {
        CallUtil.startSubscriberAwareCall(requireActivity(), number, CommonData.isSubscriber(PhoneNumberUtil.translateNumber(number, PreferenceDataManager.getUserCountryCode())));
    }
}
