/*
 * Binds PackageItem rows through BindingItemAdapter in one of two modes fixed at construction:
 * usage mode shows remaining credit, minutes or SMS, and purchase mode shows the price. Each bind
 * builds a value text and a validity text, stores both on the item, then binds the item and loads
 * its thumbnail. The two comparison methods let the base adapter skip or rebind rows when the list
 * changes.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.elvalio.itelmobiledialer.base.BindingItemAdapter;
import com.elvalio.itelmobiledialer.base.BindingViewHolder;

import app.databinding.PackageItemBinding;

import java.text.DecimalFormat;
import java.util.Objects;

public final class PackageItemAdapter extends BindingItemAdapter {
    public final Context context;
    /**
     * True selects usage mode, and isPurchase is bound as its negation.
     */
    public final boolean showUsage;
    public final PackageActionListener listener;

    public PackageItemAdapter(Context context, PackageActionListener listener, boolean showUsage) {
        super(R.layout.purchase_package_item);
        this.context = context;
        this.listener = listener;
        this.showUsage = showUsage;
    }

    /**
     * Identity compares only packageID. Content also compares the usage and validity fields, so
     * an item that changed but kept its ID is rebound.
     */
    @Override
    public boolean areItemsTheSame(Object o, Object o1) {
        PackageItem first = (PackageItem) o;
        PackageItem second = (PackageItem) o1;
        return first.getPackageID().equals(second.getPackageID());
    }

    @Override
    public boolean areContentsTheSame(Object o, Object o1) {
        PackageItem first = (PackageItem) o;
        PackageItem second = (PackageItem) o1;
        return first.getPackageID().equals(second.getPackageID())
                && Objects.equals(first.getPackageType(), second.getPackageType())
                && Objects.equals(first.getCreditLeft(), second.getCreditLeft())
                && Objects.equals(first.getUnUsedMin(), second.getUnUsedMin())
                && Objects.equals(first.getUnUsedSMS(), second.getUnUsedSMS())
                && Objects.equals(first.getValidityPeriod(), second.getValidityPeriod())
                && Objects.equals(first.getValidity(), second.getValidity())
                && Objects.equals(first.getActivationTime(), second.getActivationTime())
                && Objects.equals(first.getDeActivationTime(), second.getDeActivationTime());
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position, Object o) {
        PackageItem item = (PackageItem) o;
        PackageItemBinding binding = (PackageItemBinding) holder.binding;
        binding.setListener(listener);
        binding.setIsPurchase(!showUsage);
        binding.setIsExpanded(false);
        // Visibility is reset on every bind because the fallback branch below hides the view.
        // Without this reset, a row reused after such an item would keep its value hidden.
        binding.packageValueText.setVisibility(View.VISIBLE);

        String text = "";
        if (showUsage) {
            // Type 1 needs a non-empty creditLeft string, which is parsed as a double. A
            // non-numeric string throws NumberFormatException. The "##.##" pattern keeps at most
            // two decimals, so "3.456" shows as 3.46 and "7.00" as 7.
            if (item.getPackageType().intValue() == 1 && item.getCreditLeft() != null && item.getCreditLeft().length() != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(Supplier.getString(R.string.credit_left)).append(" ");
                DecimalFormat decimalFormat = new DecimalFormat("##.##");
                String creditLeft = item.getCreditLeft();
                double parseDouble = Double.parseDouble(creditLeft);
                text = sb + decimalFormat.format(parseDouble);
            } else if (item.getPackageType().intValue() == 3) {
                text = Supplier.getString(R.string.unlimited);
            } else if (item.getUnUsedMin() != null || item.getUnUsedSMS() != null) {
                if (item.getUnUsedMin() != null) {
                    text = Supplier.getString(R.string.minutes_left) + " " + item.getUnUsedMin() + " ";
                }
                if (item.getUnUsedSMS() != null) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(text).append(Supplier.getString(R.string.sms_left)).append(" ").append(item.getUnUsedSMS());
                    text = sb2.toString();
                }
            } else {
                // With no credit, no unlimited type and no counts, the value view is hidden and
                // the text stays empty.
                binding.packageValueText.setVisibility(View.GONE);
            }
        } else {
            // Purchase mode puts a space between the symbol and the total, e.g. "$ 5".
            text = item.getCurrencySymbol() + " " + item.getTotalPackageValue();
        }
        item.setPackageValueInClientCurrency(text);
        // Same case order as the child view of the expandable adapter, and it reuses the text
        // variable. Because the package type is unboxed here, it must not be null.
        if (item.getPackageType().intValue() == 4) {
            text = Supplier.getString(R.string.lftme_validity);
        } else if (item.getValidityPeriod() != null && item.getValidityPeriod().intValue() > 0) {
            int validityPeriod = item.getValidityPeriod();
            String str = Supplier.getString(R.string.valid_for) + " ";
            String string = validityPeriod == 1 ? Supplier.getString(R.string.day) : Supplier.getString(R.string.days);
            text = str + validityPeriod + " " + string;
        } else if (item.getValidity() != null && item.getValidity().intValue() > 0) {
            int validity = item.getValidity();
            String str2 = Supplier.getString(R.string.valid_for) + " ";
            String string2 = validity == 1 ? Supplier.getString(R.string.day) : Supplier.getString(R.string.days);
            // Both the activation and deactivation times must be non-null here, since they are
            // unboxed to format the date range.
            text = str2 + validity + " " + string2 + " (" + DateUtil.getDate(item.getActivationTime().longValue()) + " " + Supplier.getString(R.string.to) + " " + DateUtil.getDate(item.getDeActivationTime().longValue()) + ")";
        } else {
            text = "";
        }
        item.setValidityPeriodStr(text);
        binding.setItem(item);
        // The thumbnail loads through the constructor's context, with ic_more_package as both
        // placeholder and error image.
        com.bumptech.glide.Glide.with(context).as(Drawable.class).load(Uri.parse(item.getThumbnail())).placeholder(R.drawable.ic_more_package).error(R.drawable.ic_more_package).into(binding.logo);
    }
}
