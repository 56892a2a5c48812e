/*
 * Looks up the purchase screen's views once, by id under the given root, and keeps them in final
 * fields. The fields cover the back and retry buttons, the content, error and empty panels, the
 * status text, the progress bar and the amounts list. Callers then read the views without
 * searching again.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** The in-app purchase screen's views (layout activity_google_in_app_purchase). */
public abstract class GoogleInAppPurchaseBinding extends LayoutOnlyBinding {
    public final Button backButton;
    public final View contentView;
    public final View errorView;
    public final View emptyView;
    public final TextView statusText;
    public final ProgressBar progressView;
    public final RecyclerView amountsRecycler;
    public final Button retryButton;

    /**
     * The constructor is protected because the class is abstract, so only a subclass passes in the
     * inflated root. findViewById returns null for an id the layout lacks, and that field then
     * stays null.
     */
    protected GoogleInAppPurchaseBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        contentView = root.findViewById(R.id.contentView);
        errorView = root.findViewById(R.id.errorView);
        emptyView = root.findViewById(R.id.emptyView);
        statusText = root.findViewById(R.id.statusText);
        progressView = root.findViewById(R.id.progressView);
        amountsRecycler = root.findViewById(R.id.amountsRecycler);
        retryButton = root.findViewById(R.id.retryButton);
    }
}
