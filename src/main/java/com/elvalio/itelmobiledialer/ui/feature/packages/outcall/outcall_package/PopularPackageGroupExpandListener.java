/*
 * Keeps at most one group of the fragment's package list expanded. When a new group opens, the
 * group recorded in the fragment's shared expandedGroup field is collapsed first, and then the new
 * index is stored. A stored value of -1 means there is nothing to collapse.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package;

import android.widget.ExpandableListView;

import databinding.PopularOutCallPackageBinding;

import java.util.HashMap;

public final class PopularPackageGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final PopularOutCallPackageFragment fragment;

    public PopularPackageGroupExpandListener(PopularOutCallPackageFragment popularOutCallPackageFragment) {
        this.fragment = popularOutCallPackageFragment;
    }

    public final void onGroupExpand(int i) {
        PopularOutCallPackageFragment popularOutCallPackageFragment = this.fragment;
        HashMap hashMap = PopularOutCallPackageFragment.packageChildren;
        // Keeps only one group expanded at a time
        if (!(popularOutCallPackageFragment.expandedGroup == -1 || i == popularOutCallPackageFragment.expandedGroup)) {
            PopularOutCallPackageBinding binding = popularOutCallPackageFragment.getBinding();
            binding.packageList.collapseGroup(popularOutCallPackageFragment.expandedGroup);
        }
        // Stored after any collapse, so the next expansion of another group collapses this one.
        popularOutCallPackageFragment.expandedGroup = i;
    }
}
