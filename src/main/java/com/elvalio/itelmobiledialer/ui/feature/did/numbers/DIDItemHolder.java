package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one DID row, kept as the row's tag so that a recycled row is not looked up again. */
public final class DIDItemHolder {
    public TextView number;
    public TextView name;
    public TextView expDate;
    public TextView cost;
    public TextView verification;
    public TextView callStatus;
    public TextView smsStatus;
    public TextView orderDate;
    public View layout;
    public View rejectLayout;
    public TextView reasonText;
    public ImageView callCheck;
    public ImageView smsCheck;
    public ImageView socialIcon;
}
