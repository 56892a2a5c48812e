package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nurutalk.app.R;

/**
 * Binding of the layout package_group_item: a package group's title and subtitle, its thumbnail
 * and the indicator that shows whether the group is open.
 */
public class PackageGroupItemBinding extends LayoutOnlyBinding {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView thumbnail;
    public final ImageView expandIndicator;

    public PackageGroupItemBinding(View root) {
        super(root);
        title = root.findViewById(R.id.packageGroupTitle);
        subtitle = root.findViewById(R.id.packageGroupSubtitle);
        thumbnail = root.findViewById(R.id.packageGroupThumbnail);
        expandIndicator = root.findViewById(R.id.expandIndicator);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }
}
