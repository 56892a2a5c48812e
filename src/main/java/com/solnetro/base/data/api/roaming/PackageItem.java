/*
 * Carries one roaming package as a bean: the server's fields plus two display texts that start
 * null until something sets them. Numbers that may be absent are boxed (Integer, Long), so each of
 * those getters can return null. Amounts and unused counts are kept as the server's text, and no
 * arithmetic is done on them here.
 */
package com.solnetro.base.data.api.roaming;

/**
 * One package as the package list shows it: server fields plus the two display texts
 * (packageValueInClientCurrency, validityPeriodStr) the adapter works out before binding.
 */
public class PackageItem {
    private String packageID;
    private String packageName;
    /**
     * Boxed like the other numeric fields, so unboxing a null getter result into an int throws
     * NullPointerException.
     */
    private Integer packageType;
    /**
     * Money values are plain strings, so any formatting or conversion into the client currency
     * happens outside this class.
     */
    private String totalPackageValue;
    private String currencySymbol;
    private String creditLeft;
    private String unUsedMin;
    private String unUsedSMS;
    private Integer validityPeriod;
    private Integer validity;
    /**
     * Stored as Long; this class fixes no time unit for either time field.
     */
    private Long activationTime;
    private Long deActivationTime;
    private String thumbnail;
    /** A line under the name (the popular list's group); its group (-1 for none); the calling code it calls. */
    private String subtitle;
    /**
     * Together with subtitle and destinationCodes, this field has a getter but no setter, so code
     * using this class can only read it.
     */
    private Integer groupID;
    private String destinationCodes;
    /**
     * Null until setPackageValueInClientCurrency is called.
     */
    private String packageValueInClientCurrency;
    /**
     * Null until setValidityPeriodStr is called; validityPeriod keeps the numeric value alongside
     * it.
     */
    private String validityPeriodStr;

    public String getPackageID() {
        return packageID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    public String getTotalPackageValue() {
        return totalPackageValue;
    }

    public void setTotalPackageValue(String totalPackageValue) {
        this.totalPackageValue = totalPackageValue;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCreditLeft() {
        return creditLeft;
    }

    public void setCreditLeft(String creditLeft) {
        this.creditLeft = creditLeft;
    }

    public String getUnUsedMin() {
        return unUsedMin;
    }

    public void setUnUsedMin(String unUsedMin) {
        this.unUsedMin = unUsedMin;
    }

    public String getUnUsedSMS() {
        return unUsedSMS;
    }

    public void setUnUsedSMS(String unUsedSMS) {
        this.unUsedSMS = unUsedSMS;
    }

    public Integer getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(Integer validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public Integer getValidity() {
        return validity;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    public Long getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(Long activationTime) {
        this.activationTime = activationTime;
    }

    public Long getDeActivationTime() {
        return deActivationTime;
    }

    public void setDeActivationTime(Long deActivationTime) {
        this.deActivationTime = deActivationTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPackageValueInClientCurrency() {
        return packageValueInClientCurrency;
    }

    public void setPackageValueInClientCurrency(String packageValueInClientCurrency) {
        this.packageValueInClientCurrency = packageValueInClientCurrency;
    }

    public String getValidityPeriodStr() {
        return validityPeriodStr;
    }

    public void setValidityPeriodStr(String validityPeriodStr) {
        this.validityPeriodStr = validityPeriodStr;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public String getDestinationCodes() {
        return destinationCodes;
    }
}
