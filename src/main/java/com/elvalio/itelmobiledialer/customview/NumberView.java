package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The dial pad's number field. The dial pad keys type into it, so focusing it brings up no soft
 * keyboard; the cursor stays visible so that a digit can be inserted or deleted in the middle.
 */
public class NumberView extends AppCompatEditText {

    public NumberView(Context context) {
        super(context);
        init();
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setShowSoftInputOnFocus(false);
        setCursorVisible(true);
    }
}
