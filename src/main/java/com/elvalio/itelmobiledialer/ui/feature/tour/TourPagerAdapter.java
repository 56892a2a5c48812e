/*
 * Builds the tour's swipeable pages. For each position the pager asks for, it inflates one page
 * and fills the image, title, subtitle and description from resource arrays at that same index.
 * The inflated root view doubles as the page key. That is why isViewFromObject compares the view
 * with the key, and why destroyItem removes the key itself from the container.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.nurutalk.app.R;

import databinding.TourPageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TourPagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * The number of pages. Every tour resource array needs at least this many entries, because
     * instantiateItem indexes all of them by position.
     */
    public final int pageCount;

    public TourPagerAdapter(Context context, int pageCount) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
        this.pageCount = pageCount;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(obj, "obj");
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.pageCount;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        TypedArray images;

        TourPageBinding binding;
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Context context = this.context;
        images = context.getResources().obtainTypedArray(R.array.tour_images);
        Intrinsics.checkNotNullExpressionValue(images, "obtainTypedArray(...)");

        binding = (TourPageBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tour_layout_view_pager_single_item, viewGroup, false);

        // If the image array has no resource at this index, getResourceId falls back to
        // tour_image_content_1. The string arrays below have no fallback and throw
        // ArrayIndexOutOfBoundsException for a position past their end.
        binding.tourImage.setImageResource(images.getResourceId(position, R.drawable.tour_image_content_1));

        String title = context.getResources().getStringArray(R.array.tour_title)[position];
        binding.tourTitle.setText(title);

        String subtitle = context.getResources().getStringArray(R.array.tour_subtitle)[position];
        binding.tourSubtitle.setText(subtitle);

        String description = context.getResources().getStringArray(R.array.tour_description)[position];
        TextView textView = binding.tourDescription;
        textView.setText(description);
        // Lets a long description scroll inside its TextView instead of being cut off.
        textView.setMovementMethod(new ScrollingMovementMethod());

        viewGroup.addView(binding.getRoot());
        // Recycled only after the last read of the image id; images must not be read after this
        // call.
        images.recycle();
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        return Intrinsics.areEqual(view, obj);
    }

}
