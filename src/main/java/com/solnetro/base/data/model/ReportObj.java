package com.solnetro.base.data.model;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One entry of the recharge report: the amount (negative for money spent), when it happened
 * (epoch milliseconds), the kind of payment (gatewayType, e.g. "Voucher", "GoogleInApp"), its
 * description and its transaction id.
 */
public class ReportObj {
    @SerializedName("amount")
    private double amount;
    @SerializedName("date")
    private long date;
    @SerializedName("description")
    private String description;
    @SerializedName("gatewayType")
    private String gatewayType;
    @SerializedName("transactionID")
    private String transactionID;

    public ReportObj(double amount, long date, String description) {
        this.amount = amount;
        this.date = date;
        this.description = description;
    }

    public double getAmount() {
        return amount;
    }

    public long getTime() {
        return date;
    }

    /** The time as shown, e.g. "05 Mar 2024, 14:30". */
    public String getDate() {
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(date));
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getGatewayType() {
        return gatewayType == null ? "" : gatewayType;
    }

    /** The transaction id, or "-" when there is none. */
    public String getFormattedTransactionID() {
        return transactionID == null || transactionID.isEmpty() ? "-" : transactionID;
    }

    /** The amount with two decimals, e.g. "12.50". */
    public String getFormattedAmount() {
        return String.format(Locale.getDefault(), "%.2f", amount);
    }
}
