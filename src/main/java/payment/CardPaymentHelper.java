package payment;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

import java.util.HashMap;

import callback.ApiCallback;

/**
 * The card payment of the card recharge form (CreditCardActivity): the amount, the card and the
 * card holder's billing address, as the form stored them, go to the billing server's payment API
 * as an Authorize.Net card payment; the server's answer goes to the callback. The image preview's
 * pager (ImagePreviewAndDownloadActivity) also registers one as its page listener, which reacts to
 * no page change.
 */
public final class CardPaymentHelper extends androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener {

    public void pay(ApiCallback callback) {
        HashMap<String, String> post = new HashMap<>();
        post.put("type", ITelPaymentApiType.AuthorizedDotNet.getType());
        post.put("amount", CreditCardActivity.rechargeAmount);
        post.put("cardNumber", CreditCardActivity.cardNumber);
        post.put("cardExpiration", CreditCardActivity.cardExpiration);
        post.put("cvv", CreditCardActivity.cvv);
        post.put("fullName", CreditCardActivity.fullName);
        post.put("email", CreditCardActivity.email);
        post.put("address", CreditCardActivity.address);
        post.put("city", CreditCardActivity.city);
        post.put("state", CreditCardActivity.state);
        post.put("zipCode", CreditCardActivity.zipCode);
        post.put("country", CreditCardActivity.country);
        ApiClient.getInstance().requestAsyncFlagged(PinRechargeFragment.ROUTE, post, null, callback, true);
    }
}
