/*
 * A one-time code field: every constructor ends in the three-argument one, which sets a numeric
 * keyboard and caps the text at MAX_LENGTH characters.
 */
package com.solnetro.base.apputil.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The one-time code field: digits only, at most six. */
public class PinEntryEditText extends AppCompatEditText {
    public static final int MAX_LENGTH = 6;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        // Uses the platform's default edit-text style when none is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(MAX_LENGTH)});
    }
}
