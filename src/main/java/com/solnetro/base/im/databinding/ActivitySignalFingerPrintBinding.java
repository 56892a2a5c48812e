/*
 * Abstract data-binding class for the screen showing a device's encryption fingerprint. A concrete
 * subclass passes in the app bar, the fingerprint image and text, the last-verified label, the
 * scan button, the code scanner view and the verified mark. The constructor stores each one in a
 * public final field that is declared non-null.
 */
package com.solnetro.base.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.button.MaterialButton;

/** Binding class for the layout activity_signal_finger_print (a device's encryption fingerprint). */
public abstract class ActivitySignalFingerPrintBinding extends ViewDataBinding {
    @NonNull
    public final View appBar;
    @NonNull
    public final ImageView ivFingerPrint;
    @NonNull
    public final TextView lastVerified;
    @NonNull
    public final MaterialButton scanFP;
    @NonNull
    public final CodeScannerView scannerView;
    @NonNull
    public final TextView tvFingerprint;
    @NonNull
    public final AppCompatImageView verifiedIndicator;

    public ActivitySignalFingerPrintBinding(Object bindingComponent, View root, int localFieldCount, View appBar,
                                            ImageView ivFingerPrint, TextView lastVerified, MaterialButton scanFP,
                                            CodeScannerView scannerView, TextView tvFingerprint,
                                            AppCompatImageView verifiedIndicator) {
        // The binding component, root and count of observed local fields go to ViewDataBinding
        // unchanged. The seven views are kept in the fields declared above.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.ivFingerPrint = ivFingerPrint;
        this.lastVerified = lastVerified;
        this.scanFP = scanFP;
        this.scannerView = scannerView;
        this.tvFingerprint = tvFingerprint;
        this.verifiedIndicator = verifiedIndicator;
    }
}
