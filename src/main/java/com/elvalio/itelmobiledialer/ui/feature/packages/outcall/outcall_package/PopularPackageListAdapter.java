/*
 * Feeds popular out-call packages to an ExpandableListView. Each group is a PackageItem drawn with
 * its name, subtitle, price and destination flag. Its children are strings looked up in a map
 * keyed by that group object. Each child row has a buy button whose clicks go to a
 * PositionClickListener built with the group position and this adapter. Group and child ids are
 * plain positions, so hasStableIds reports false.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.TopupUtil;
import com.solnetro.base.apputil.values.Constants;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.solnetro.base.util.Country;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.PositionClickListener;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageActionListener;

import country.CountryData;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import android.content.Context;

public final class PopularPackageListAdapter extends BaseExpandableListAdapter {
    /**
     * Entries are cast to PackageItem in getGroupView, so each entry must be one.
     */
    public final List groups;
    /**
     * Maps a group object to its List of child strings; a group without an entry has zero children
     * rather than failing.
     */
    public final HashMap children;
    public final boolean showFlags;
    public final PackageActionListener listener;

    public PopularPackageListAdapter(List list, HashMap hashMap, PackageActionListener packageActionListener) {
        this.groups = list;
        this.children = hashMap;
        // This is the only constructor and the field is final, so the flag branch of getGroupView
        // is always taken.
        this.showFlags = true;
        this.listener = packageActionListener;
    }

    public final Object getChild(int i, int i2) {
        // The lookup is by group object, not index, so the map keys must equal the list entries; a
        // missing key yields null here and a count of 0 in getChildrenCount.
        List list = (List) this.children.get(this.groups.get(i));
        if (list != null) {
            return list.get(i2);
        }
        return null;
    }

    public final long getChildId(int i, int i2) {
        return (long) i2;
    }

    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        // Child entries are cast to String, so the map's lists must hold strings.
        String str = (String) getChild(i, i2);
        if (view == null) {
            // Inflates only when no recycled row is supplied, and attaches no parent.
            view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_child_popular_pkg, null);
        }
        ((TextView) view.findViewById(R.id.lblListItem)).setText(str);
        // The listener receives the group position and the constant 2, not the child position i2,
        // so every child of a group reports the same position.
        view.findViewById(R.id.buy).setOnClickListener(new PositionClickListener(i, 2, this));
        return view;
    }

    public final int getChildrenCount(int i) {
        List list = (List) this.children.get(this.groups.get(i));
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final Object getGroup(int i) {
        return this.groups.get(i);
    }

    public final int getGroupCount() {
        return this.groups.size();
    }

    public final long getGroupId(int i) {
        return (long) i;
    }

    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        String str;
        PackageItem packageItem = (PackageItem) this.groups.get(i);
        if (view == null) {
            view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_group_popular_pkg, null);
        }
        ((TextView) view.findViewById(R.id.lblListHeader)).setText(packageItem.getPackageName());
        ((TextView) view.findViewById(R.id.lblDiscount)).setText(packageItem.getSubtitle());
        ImageView imageView = view.findViewById(R.id.lblListHeaderFlag);
        ((ImageView) view.findViewById(R.id.ivGroupindicator)).setImageResource(z ? R.drawable.ic_arrow_up : R.drawable.ic_down_arrow);
        if (this.showFlags) {
            String destinationCodes = packageItem.getDestinationCodes();
            // The whole destination-codes string is the lookup key; when it matches no country,
            // the noflag image is shown.
            Country country = (Country) CountryData.countriesByCode.get(destinationCodes);
            if (country != null) {
                Locale locale = Locale.ENGLISH;
                String lowerCase;
                // Some countries have their own flag drawable named after the country instead of the ISO code
                if (Constants.COUNTRY_LIST_DISTINCT_FLAG.contains(country.name.toLowerCase(locale))) {
                    // Each non-alphanumeric character becomes one underscore, so "Saint Lucia"
                    // becomes "saint_lucia".
                    lowerCase = country.name.replaceAll("[^a-zA-Z0-9]", "_").toLowerCase(locale);
                } else {
                    // For example, an ISO code "BGD" becomes the drawable name "bgd".
                    lowerCase = country.isoCode3.toLowerCase(locale);
                }
                str = "drawable/".concat(lowerCase);
                // With a null type, the "drawable/" prefix supplies the type, and the name is
                // resolved in the main app package; the result is 0 when no such drawable exists.
                int identifier = viewGroup.getResources().getIdentifier(str, (String) null, TopupUtil.getMainPackageName(viewGroup.getContext()));
                if (identifier != 0) {
                    imageView.setImageResource(identifier);
                } else {
                    imageView.setImageResource(R.drawable.noflag);
                }
            } else {
                imageView.setImageResource(R.drawable.noflag);
            }
        } else {
            // The flag takes no space.
            imageView.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.lblListHeaderPrice)).setText(packageItem.getCurrencySymbol().concat(packageItem.getTotalPackageValue()));
        return view;
    }

    public final boolean hasStableIds() {
        // Ids are positions, which shift when the lists change, so they are not reported as
        // stable.
        return false;
    }

    public final boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
