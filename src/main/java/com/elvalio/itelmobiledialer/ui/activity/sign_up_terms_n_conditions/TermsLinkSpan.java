/*
 * Styles a run of text as a link and, on tap, opens the web view screen with the terms link and
 * title read from the activity's string resources.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;

// Clickable span that opens the terms and conditions page.
public final class TermsLinkSpan extends ClickableSpan {
	public final TermsAndConditionActivity activity;

	public TermsLinkSpan(TermsAndConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		WebViewActivity.launch(activity, activity.getString(R.string.termsAndConditionLink), activity.getString(R.string.term_and_conditions), true);
	}

	@Override
	public final void updateDrawState(TextPaint textPaint) {
		// Drops the default underline and uses a fixed blue colour instead of the theme's link
		// colour.
		textPaint.setUnderlineText(false);
		textPaint.setColor(Color.parseColor("#007AFF"));
		// Redraws the activity's terms text after restyling, so this needs the activity's binding
		// to be set before the span is drawn.
		activity.binding.termsText.invalidate();
	}
}
