package payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.nurutalk.app.R;

import org.json.JSONObject;

import java.util.HashMap;

import balance.BalanceDisplay;
import callback.ApiCallback;

/**
 * Recharge by the PIN of a recharge voucher: the billing server's payment API (type
 * iTelCodeVoucher) adds the voucher's value to the balance. The server's answer is shown; on
 * success the new balance goes to every balance view.
 */
public class PinRechargeFragment extends Fragment implements ApiCallback {
    public static PinRechargeFragment instance;

    static final String ROUTE = "api/v2/paymentAPI.jsp";

    public EditText pinInput;
    public Button rechargeButton;
    public TextView messageText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_recharge, container, false);
        pinInput = view.findViewById(R.id.pinInput);
        rechargeButton = view.findViewById(R.id.rechargeButton);
        messageText = view.findViewById(R.id.rechargeMessage);
        rechargeButton.setOnClickListener(v -> recharge());
        return view;
    }

    /** Sends the typed PIN; an empty one is refused here. */
    public void recharge() {
        String pin = pinInput.getText().toString().trim();
        if (pin.isEmpty()) {
            messageText.setText(R.string.enterThePinCode);
            return;
        }
        rechargeButton.setEnabled(false);
        HashMap<String, String> post = new HashMap<>();
        post.put("type", ITelPaymentApiType.ITelCodeVoucher.getType());
        post.put("pin", pin);
        ApiClient.getInstance().requestAsyncFlagged(ROUTE, post, null, this, true);
    }

    @Override
    public void onSuccess(String response) {
        String balance = field(response, "balance");
        if (!balance.isEmpty()) {
            BalanceDisplay.INSTANCE.updateBalance(balance, SIPProvider.BalanceSource.OTHERS);
        }
        if (isAdded()) {
            pinInput.setText("");
        }
        show(field(response, "message"));
    }

    @Override
    public void onFailed(String error) {
        String message = field(error, "message");
        show(message.isEmpty() ? error : message);
    }

    private void show(String message) {
        if (isAdded()) {
            rechargeButton.setEnabled(true);
            messageText.setText(message);
        }
    }

    /** The named field of a JSON answer, or "" when there is none. */
    public static String field(String response, String name) {
        try {
            return new JSONObject(response).optString(name);
        } catch (Exception e) {
            return "";
        }
    }
}
