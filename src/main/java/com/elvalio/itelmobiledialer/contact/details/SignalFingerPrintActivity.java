/*
 * Checks a contact device's Signal safety fingerprint against a scanned code. onCreate needs a
 * "number" and a "dvId" extra and finishes without them. It then starts background work on the
 * fingerprint button and text view, and builds a code scanner configured for single scans with the
 * formats in e_2.H. verifyScannedFingerprint compares raw bytes with scannableFingerprint and
 * posts FingerprintUiAction 1, then 2 on a match or 3 otherwise. Back presses and onDestroy stop
 * the scanner, which onCreate stores in a field.
 */
package com.elvalio.itelmobiledialer.contact.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.g_2;
import androidx.camera.camera2.internal.i_2;
import androidx.camera.camera2.internal.m0_2;

import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.ScanMode;
import com.google.android.gms.internal.mlkit_vision_face.t7_2;
import com.google.zxing.DecodeHintType;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import contactdetails.FingerprintUiAction;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import listeners.ClickAction;

import o3.e_2;
import o3.k_2;
import o3.l_2;

import org.signal.libsignal.protocol.fingerprint.ScannableFingerprint;

import timber.log.Timber;

public final class SignalFingerPrintActivity extends BaseActivity {

    public String phoneNumber = "";
    public int deviceId = -1;
    public e_2 codeScanner;
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public int createCount;
    public final long pollDelayMs = 10L;
    public final long timeoutMs = 1000L;
    public ScannableFingerprint scannableFingerprint;
    public final int maxLength = 5200;
    public final int retryCount = 2;
    public String generatedValue = "";
    public int maxAttempts = 20;

    /**
     * Runs UI action 1 before comparing, so the UI is updated even if the comparison throws.
     * scannableFingerprint must already be set when this is called.
     */
    public final void verifyScannedFingerprint(byte[] rawValue) {
        try {
            runOnUiThread(new FingerprintUiAction(this, 1));
            Timber.Forest forest = Timber.Forest;
            Charset charset = StandardCharsets.ISO_8859_1;
            // ISO-8859-1 maps every byte to one character, so any scanned bytes can be logged
            // without decoding errors.
            forest.d("RawValue \n" + new String(rawValue, charset) + "\n(Gen:)\n" + generatedValue);
            // libsignal's compareTo returns true when the scanned bytes match this fingerprint. It
            // can throw checked exceptions for an unparsable or different-version code, which the
            // catch below rethrows unchanged.
            boolean secure = scannableFingerprint.compareTo(rawValue);
            forest.d(t7_2.i("RawValue Secure?\t", secure));
            if (secure) {
                runOnUiThread(new FingerprintUiAction(this, 2));
            } else {
                runOnUiThread(new FingerprintUiAction(this, 3));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onBackPressed() {

        // A visible scanner takes priority: the first back press hides and stops it while the
        // screen stays open, and only a press with the scanner already gone leaves the activity.
        if (((CodeScannerView) findViewById(R.id.scanner_view)).getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            ((CodeScannerView) findViewById(R.id.scanner_view)).setVisibility(View.GONE);
            e_2 codeScanner = this.codeScanner;
            // stops the preview and releases the scanner if it was set up
            if (codeScanner.u) {
                if (codeScanner.A && codeScanner.u && codeScanner.A) {
                    codeScanner.e.removeCallback(codeScanner.f);
                    codeScanner.j(false);
                }
                codeScanner.b();
            }
        }
    }


    @Override
    public final void onDestroy() {
        e_2 codeScanner = this.codeScanner;
        // stops the preview and releases the scanner if it was set up
        if (codeScanner != null && codeScanner.u) {
            if (codeScanner.A) {
                codeScanner.e.removeCallback(codeScanner.f);
                codeScanner.j(false);
            }
            codeScanner.b();
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        this.createCount++;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signal_finger_print);
        Button scanFP = findViewById(R.id.scanFP);
        TextView tvFingerprint = findViewById(R.id.tvFingerprint);


        // getExtras() is used without a null check, so the intent must carry extras.
        phoneNumber = getIntent().getExtras().getString("number", "");

        // The id is read as a long and narrowed to int. A missing key yields -1, which the check
        // below treats as missing info.
        deviceId = (int) getIntent().getExtras().getLong("dvId", -1L);

        if (TextUtils.isEmpty(this.phoneNumber) || this.deviceId == -1) {
            toastShort("No Info found");
            finish();
            return;
        }

        Executor.ex(new i_2(this, 23, scanFP, tvFingerprint));

        CodeScannerView scannerView = findViewById(R.id.scanner_view);


        {
            // Stored in the field before configuring, so onBackPressed and onDestroy can reach the
            // same instance.
            e_2 it = this.codeScanner = new e_2(this, scannerView);
            {
                // switches to camera -1, restarting the preview if it was running
                synchronized (it.a) {
                    if (it.y != -1) {
                        it.y = -1;
                        if (it.u) {
                            boolean previewActive = it.A;
                            if (it.u) {
                                if (it.A && it.u && it.A) {
                                    it.e.removeCallback(it.f);
                                    it.j(false);
                                }
                                it.b();
                            }
                            if (previewActive) {
                                it.a(scannerView.getWidth(), scannerView.getHeight());
                            }
                        }
                    }
                }

                // Each synchronized block below stores a setting on the scanner and pushes it to
                // the live decoder only when field u is true and the decoder exists.
                List formats = e_2.H;
                synchronized (it.a) {
                    Objects.requireNonNull(formats);
                    it.n = formats;
                    if (it.u) {
                        l_2 decoderWrapper = it.s;
                        if (decoderWrapper != null) {
                            k_2 decoder = decoderWrapper.b;
                            EnumMap hints = decoder.d;
                            // The formats become zxing's POSSIBLE_FORMATS hint, so the decoder
                            // only looks for those barcode types.
                            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
                            decoder.a.c(hints);
                        }
                    }
                }

                AutoFocusMode mode = AutoFocusMode.SAFE;
                synchronized (it.a) {
                    Objects.requireNonNull(mode);
                    it.p = mode;
                    if (it.u && it.w) {
                        it.e(true);
                    }
                }

                // With the library's single scan mode, the scanner stops after the first decoded
                // code.
                ScanMode scanMode = ScanMode.SINGLE;
                Objects.requireNonNull(scanMode);
                it.o = scanMode;

                it.d(true);

                it.f(false);

                // The decode listener is kept in field q and also copied onto the current decoder,
                // if one exists, so both present and later decoders get it.
                g_2 listener = new g_2(this, 22);
                synchronized (it.a) {
                    it.q = listener;
                    if (it.u) {
                        l_2 decoderWrapper = it.s;
                        if (decoderWrapper != null) {
                            decoderWrapper.b.f = listener;
                        }
                    }
                }
                it.r = new m0_2(26, scannerView, this);
            }
        }

        // The button's click action receives the scanner view.
        scanFP.setOnClickListener(new ClickAction(26, this, scannerView));
    }


    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int id) {
        // Same cache as in the other activities: hits are reused, and null lookups are not cached.
        View constraintLayout = (View) this.viewCache.get(id);
        if (constraintLayout == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                this.viewCache.put(id, findViewById);
                constraintLayout = findViewById;
            }
        }
        return constraintLayout;
    }

    // Rethrows the checked exceptions of the fingerprint comparison unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write it after throw.
        throw (T) thrown;
    }


}
