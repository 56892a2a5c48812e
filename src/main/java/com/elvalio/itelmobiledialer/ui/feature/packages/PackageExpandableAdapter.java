/*
 * Feeds an ExpandableListView of packages, where groups holds the group titles and childrenMap
 * maps each title to its list of PackageItem. Every group and child view is inflated fresh through
 * data binding. Before binding, a child view builds its price and validity text and stores them on
 * the PackageItem. A group view takes its subtitle and thumbnail from the first child of that
 * group.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.api.roaming.PackageItem;

import app.databinding.PackageGroupItemBinding;
import app.databinding.PackageItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PackageExpandableAdapter extends BaseExpandableListAdapter {
    public final PackageActionListener listener;

    /**
     * Entries are the keys into childrenMap, and getGroupView casts each one to String.
     */
    public List groups;
    public Map childrenMap;

    public PackageExpandableAdapter(List list, Map map, PackageActionListener listener) {
        this.groups = list;
        this.childrenMap = map;
        this.listener = listener;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A group with no entry in childrenMap yields a new empty ArrayList instead of null.
        List list = (List) this.childrenMap.get(this.groups.get(groupPosition));
        if (list != null) {
            Object obj = list.get(childPosition);
            return obj;
        }
        return new ArrayList();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        String str;
        PackageItem packageItem = (PackageItem) getChild(groupPosition, childPosition);
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        // The recycled view argument is ignored, so each call inflates a new binding.
        PackageItemBinding binding = (PackageItemBinding) DataBindingUtil.inflate(from, R.layout.purchase_package_item, viewGroup, false);
        binding.setListener(this.listener);
        // Every child is shown as a purchase row and starts collapsed.
        binding.setIsPurchase(true);
        binding.setIsExpanded(false);

        // The symbol and the total are joined with no separator, so "$" and 5 give "$5".
        packageItem.setPackageValueInClientCurrency(packageItem.getCurrencySymbol() + packageItem.getTotalPackageValue());
        // The first matching case sets the validity text. Type 4 shows the lifetime string. A
        // validityPeriod above 0 gives a text such as "valid_for 30 days", using the singular day
        // string only when the value is 1. A validity above 0 adds a date range, and anything else
        // leaves the text empty.
        if (packageItem.getPackageType() == 4) {
            str = Supplier.getString(R.string.lftme_validity);
        } else if (packageItem.getValidityPeriod() != null && packageItem.getValidityPeriod().intValue() > 0) {
            int validityPeriod = packageItem.getValidityPeriod();
            String str2 = Supplier.getString(R.string.valid_for) + " ";
            String string = validityPeriod == 1 ? Supplier.getString(R.string.day) : Supplier.getString(R.string.days);
            str = str2 + validityPeriod + " " + string;
        } else if (packageItem.getValidity() == null || packageItem.getValidity().intValue() <= 0) {
            str = "";
        } else {
            int validity = packageItem.getValidity();
            String str3 = Supplier.getString(R.string.valid_for) + " ";
            String string2 = validity == 1 ? Supplier.getString(R.string.day) : Supplier.getString(R.string.days);
            // This branch unboxes the activation and deactivation times, so both must be non-null
            // whenever validity is positive.
            str = str3 + validity + " " + string2 + " (" + DateUtil.getDate(packageItem.getActivationTime().longValue()) + " " + Supplier.getString(R.string.to) + " " + DateUtil.getDate(packageItem.getDeActivationTime().longValue()) + ")";
        }
        // Writes the derived text onto the shared PackageItem, so the same object passed to other
        // views carries it as well.
        packageItem.setValidityPeriodStr(str);
        binding.setItem(packageItem);
        RequestManager requestManager = Glide.with(viewGroup.getContext());
        // The same drawable serves as placeholder and as error image while the thumbnail URI
        // loads.
        requestManager.as(Drawable.class).load(Uri.parse(packageItem.getThumbnail())).placeholder(R.drawable.ic_more_package).error(R.drawable.ic_more_package).into(binding.logo);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public int getChildrenCount(int i) {
        List list = (List) this.childrenMap.get(this.groups.get(i));
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        Object obj = this.groups.get(i);
        return obj;
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        PackageGroupItemBinding binding = (PackageGroupItemBinding) DataBindingUtil.inflate(from, R.layout.package_group_item, viewGroup, false);
        View root = binding.getRoot();
        binding.setTitle((String) this.groups.get(i));
        binding.expandIndicator.setSelected(isExpanded);
        // Subtitle and thumbnail come only from the first child and only when the list is
        // non-empty. A groupID of -1 skips the thumbnail load, so the layout's own image stays.
        List list = (List) this.childrenMap.get(this.groups.get(i));
        if (list != null && list.size() > 0) {
            String subtitle = ((PackageItem) list.get(0)).getSubtitle();
            binding.setSubtitle(subtitle);
            if (((PackageItem) list.get(0)).getGroupID().intValue() != -1) {
                RequestManager requestManager = Glide.with(viewGroup.getContext());
                requestManager.as(Drawable.class).load(Uri.parse(((PackageItem) list.get(0)).getThumbnail())).placeholder(R.drawable.ic_more_package).error(R.drawable.ic_more_package).into(binding.thumbnail);
            }
        }
        // The expansion below casts the parent view, so this adapter must be attached to an
        // ExpandableListView.
        if (androidx.camera.core.impl.utils.executor.h_2.b) {
            ((ExpandableListView) viewGroup).expandGroup(i);
        }
        return root;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
