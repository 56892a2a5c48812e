/*
 * Handles the SMS rate request reply by writing into the activity's rate label on the UI thread. A
 * string failure shows a not-free notice, and the exception failure leaves the label unchanged.
 */
package com.solnetro.base.im.theWindow;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

import callback.ApiCallback;

class ChatWindowActivity$10 implements ApiCallback
{
    final ChatWindowActivity this$0;

    public ChatWindowActivity$10(final ChatWindowActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFailed(final Exception ex, final String s) {
    }

    @Override
    public void onFailed(final String s) {
        this$0.runOnUiThread(() -> this$0.tvSmsRate.setText(R.string.this_service_is_not_free));
    }

    @Override
    public void onSuccess(final String s) {
        this$0.runOnUiThread(() -> {
            // the rate is the part of the response before the first line break
            if (s != null && s.contains("<br/>")) {
                // Example: a reply "0.05<br/>more" puts "0.05" and the stored currency into the
                // sms_rate_ format. A reply without the marker, or a null reply, leaves the label
                // as it was.
                this$0.tvSmsRate.setText(String.format(this$0.getString(R.string.sms_rate_),
                        s.substring(0, s.indexOf("<br/>")), PreferenceDataManager.getCurrency()));
            }
        });
    }
}
