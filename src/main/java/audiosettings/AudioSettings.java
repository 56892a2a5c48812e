package audiosettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import java.util.Collections;
import java.util.Set;

import permission.DialogClickListener;
import toolbar.ToolbarHelper;

/**
 * The audio settings screen: the codecs offered for free and paid calls, the OPUS sample and bit
 * rates, the card payment API and automatic call merging, kept in the app's default preferences
 * file. Its reset action restores the defaults (DialogClickListener action 11).
 */
public class AudioSettings extends BaseActivity {
    public static final String KEY_AUDIO_CODECS_FOR_FREE_CALL = "audio_codecs_for_free_call";
    public static final String KEY_AUDIO_CODECS_FOR_PAID_CALL = "audio_codecs_for_paid_call";
    public static final String KEY_OPUS_SAMPLE_RATE = "opus_sample_rate";
    public static final String KEY_OPUS_BIT_RATE = "opus_bit_rate";
    public static final String KEY_CARD_PAYMENT_API_TYPE = "card_payment_api_type";
    public static final String KEY_AUTO_CALL_MERGE = "auto_call_merge";
    public static final String KEY_AUTO_CALL_MERGE_ALT = "auto_call_merge_alt";

    private Set<String> freeCallCodecs = Collections.emptySet();
    private Set<String> paidCallCodecs = Collections.emptySet();
    private String opusSampleRate;
    private String opusBitRate;
    private String cardPaymentApiType;
    private boolean autoCallMerge;
    /** The key of the setting the user is changing; null when none is. */
    private String selectedKey;
    private TextView summaryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_settings);
        ToolbarHelper.setupToolbar(this, getString(R.string.audio_settings), true);
        summaryView = findViewById(R.id.audioSettingsSummary);
        findViewById(R.id.resetAudioSettings).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.reset_audio_settings_question)
                .setPositiveButton(R.string.ok, new DialogClickListener(this, 11))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show());
        loadSettings();
        refreshView();
    }

    /** Marks the setting being changed; null clears the mark. */
    public void updateSelection(String key) {
        selectedKey = key;
    }

    /** Reads the settings from the app's default preferences file. */
    public void loadSettings() {
        SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        freeCallCodecs = preferences.getStringSet(KEY_AUDIO_CODECS_FOR_FREE_CALL, Collections.emptySet());
        paidCallCodecs = preferences.getStringSet(KEY_AUDIO_CODECS_FOR_PAID_CALL, Collections.emptySet());
        opusSampleRate = preferences.getString(KEY_OPUS_SAMPLE_RATE, "");
        opusBitRate = preferences.getString(KEY_OPUS_BIT_RATE, "");
        cardPaymentApiType = preferences.getString(KEY_CARD_PAYMENT_API_TYPE, "");
        autoCallMerge = preferences.getBoolean(KEY_AUTO_CALL_MERGE, false);
    }

    /** Shows the settings as loaded; the setting being changed is marked. */
    public void refreshView() {
        if (summaryView == null) {
            return;
        }
        summaryView.setText(line(KEY_AUDIO_CODECS_FOR_FREE_CALL, getString(R.string.free_call_codecs), String.valueOf(freeCallCodecs))
                + line(KEY_AUDIO_CODECS_FOR_PAID_CALL, getString(R.string.paid_call_codecs), String.valueOf(paidCallCodecs))
                + line(KEY_OPUS_SAMPLE_RATE, getString(R.string.opus_sample_rate), opusSampleRate)
                + line(KEY_OPUS_BIT_RATE, getString(R.string.opus_bit_rate), opusBitRate)
                + line(KEY_CARD_PAYMENT_API_TYPE, getString(R.string.card_payment_api), cardPaymentApiType)
                + line(KEY_AUTO_CALL_MERGE, getString(R.string.auto_call_merge), String.valueOf(autoCallMerge)));
    }

    private String line(String key, String label, String value) {
        return (key.equals(selectedKey) ? "› " : "") + label + ": " + value + "\n";
    }
}
