/*
 * Starts system activities through intents: an email app chooser, a compose screen in the default
 * SMS app, and a dialer chooser. Reached through the single INSTANCE. The SMS and call paths add a
 * leading "+" to a number that lacks one before building the URI.
 */
package com.solnetro.base.data.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.widget.Toast;

import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.dialer.appdata.R;

import java.util.Locale;

import kotlin.text.StringsKt;

import checks.NullChecks;

public final class NativeActions {
	public static final NativeActions INSTANCE = new NativeActions();

	private NativeActions() {
	}

	public final void sendEmail(Context context, String email) {
		NullChecks.checkParameter(context, "context");
		// A null address does nothing at all, with no chooser and no message.
		if (email != null) {
			context.startActivity(Intent.createChooser(new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", email, null)), Supplier.getString(R.string.email)));
		}
	}

	public final void sendSMS(Context context, String number) {
		NullChecks.checkParameter(context, "context");
		NullChecks.checkParameter(number, "number");
		String phoneNo = number;
		// Case-sensitive prefix test: "123" becomes "+123", and "+123" is left unchanged.
		if (!StringsKt.startsWith(phoneNo, "+", false)) {
			phoneNo = "+" + phoneNo;
		}
		Uri parse = Uri.parse(String.format(Locale.getDefault(), "smsto:%s", phoneNo));
		String packageName = Telephony.Sms.getDefaultSmsPackage(context);
		Intent intent = new Intent("android.intent.action.SENDTO", parse);
		// The number goes in both the smsto URI and the "address" extra.
		intent.putExtra("address", phoneNo);
		if (packageName != null) {
			intent.setPackage(packageName);
		} else {
			Toast.makeText(context, Supplier.getString(R.string.error_no_sms_service), Toast.LENGTH_SHORT).show();
		}
		context.startActivity(intent);
	}

	public final void startGsmCall(Context context, String number) {
		NullChecks.checkParameter(context, "context");
		NullChecks.checkParameter(number, "number");
		String phoneNo = number;
		if (!StringsKt.startsWith(phoneNo, "+", false)) {
			phoneNo = "+" + phoneNo;
		}
		// ACTION_DIAL only opens the dialer with the number filled in; it places no call, so the
		// CALL_PHONE permission is not needed.
		Intent intent = new Intent("android.intent.action.DIAL");
		intent.setData(Uri.parse("tel:" + phoneNo));
		context.startActivity(Intent.createChooser(intent, Supplier.getString(R.string.call)));
	}
}
