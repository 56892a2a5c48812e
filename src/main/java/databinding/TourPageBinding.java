/*
 * Holds the views of one tour page: an image, a title, a subtitle and a description. The class is
 * abstract, so instances come only from subclasses, and its constructor looks up all four views by
 * id under the given root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of tour_layout_view_pager_single_item, one page of the tour (TourPagerAdapter): its
 * picture, title, subtitle and description.
 */
public abstract class TourPageBinding extends LayoutOnlyBinding {
    public final ImageView tourImage;
    public final TextView tourTitle;
    public final TextView tourSubtitle;
    public final TextView tourDescription;

    protected TourPageBinding(View root) {
        super(root);
        tourImage = root.findViewById(R.id.tourImage);
        tourTitle = root.findViewById(R.id.tourTitle);
        tourSubtitle = root.findViewById(R.id.tourSubtitle);
        tourDescription = root.findViewById(R.id.tourDescription);
    }
}
