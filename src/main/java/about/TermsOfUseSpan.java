package about;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity;

/** Opens the terms and conditions inside the app's web view when its text is clicked. */
public final class TermsOfUseSpan extends ClickableSpan {
    public final AboutActivity activity;

    public TermsOfUseSpan(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.launch(activity, activity.getString(R.string.termsAndConditionLink), activity.getString(R.string.term_and_conditions), true);
    }
}
