/*
 * Builds TermsAndConditionActivity and reads its terms text. The text must be Spanned and carry
 * exactly one TermsLinkSpan, covering exactly "Terms of Service". The view must also use
 * LinkMovementMethod, without which a span in a TextView does not react to taps.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions;

import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The terms screen shows the privacy text with "Terms of Service" as a link that can be tapped. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionActivityTest {

    @Test
    public void theTermsOfServiceAreALinkInThePrivacyText() {
        TermsAndConditionActivity terms = Robolectric.buildActivity(TermsAndConditionActivity.class).setup().get();
        // Idling lets any work the screen posted during setup run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = terms.binding.termsText;
        assertTrue(text.getText() instanceof Spanned);
        Spanned shown = (Spanned) text.getText();
        TermsLinkSpan[] links = shown.getSpans(0, shown.length(), TermsLinkSpan.class);
        assertEquals(1, links.length);
        assertEquals("Terms of Service", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }
}
