/*
 * Keeps a list of chosen labels in step with the checkboxes of a multi-choice dialog, mapping each
 * clicked position back to its label.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ItemChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ArrayList items;
    public final ArrayList itemsSelected;

    public ItemChoiceListener(ArrayList items, ArrayList itemsSelected) {
        this.items = items;
        this.itemsSelected = itemsSelected;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedItemIndex, boolean selectedItemStatus) {
        int index = RechargeReportFragment.defaultFilterIndex;
        // The dialog reports only a position, so the label is read from the same list that built
        // the dialog's rows, and both must keep the same order.
        Object items1 = this.items.get(selectedItemIndex);
        String itemText = (String) items1;
        if (selectedItemStatus) {
            this.itemsSelected.add(itemText);
        } else if (this.itemsSelected.contains(itemText)) {
            this.itemsSelected.remove(itemText);
        }
    }
}
