/*
 * Top-level configuration model with one field per nested section plus the ldTrack string; each
 * field is left null when its JSON key is absent. The keys come from @SerializedName and are the
 * ones Config$TypeAdapter matches, and getters and setters read and replace each field. isValid,
 * from ValidConfig, checks only that the adjust section is present, so a config missing every
 * other section still counts as valid.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class Config implements ValidConfig {
    @SerializedName("premium_configuration")
    PremiumConfiguration premiumConfiguration;

    @SerializedName("appmessages")
    Am4Config am4Config;

    @SerializedName("analytics")
    AnalyticsConfig analyticsConfig;

    @SerializedName("adjust")
    AdjustConfig adjustConfig;

    @SerializedName("transaction_manager")
    TransactionManagerConfig transactionManagerConfig;

    @SerializedName("houston")
    HoustonConfig houstonConfig;

    @SerializedName("ads")
    AdvertiserConfig advertiserConfig;

    @SerializedName("auth")
    AuthConfig authConfig;

    @SerializedName("bigfoot")
    BigFootConfig bigFootConfig;

    @SerializedName("consent")
    ConsentConfig consentConfig;

    @SerializedName("braze")
    BrazeConfig brazeConfig;

    @SerializedName("amplitude")
    AmplitudeConfig amplitudeConfig;

    String ldTrack;

    public PremiumConfiguration getPremiumConfiguration() {
        return premiumConfiguration;
    }

    public Am4Config getAm4Config() {
        return am4Config;
    }

    public AnalyticsConfig getAnalyticsConfig() {
        return analyticsConfig;
    }

    public AdjustConfig getAdjustConfig() {
        return adjustConfig;
    }

    public TransactionManagerConfig getTransactionManagerConfig() {
        return transactionManagerConfig;
    }

    public HoustonConfig getHoustonConfig() {
        return houstonConfig;
    }

    public AdvertiserConfig getAdvertiserConfig() {
        return advertiserConfig;
    }

    public AuthConfig getAuthConfig() {
        return authConfig;
    }

    public BigFootConfig getBigFootConfig() {
        return bigFootConfig;
    }

    public ConsentConfig getConsentConfig() {
        return consentConfig;
    }

    public BrazeConfig getBrazeConfig() {
        return brazeConfig;
    }

    public String getLdTrack() {
        return ldTrack;
    }

    public AmplitudeConfig getAmplitudeConfig() {
        return amplitudeConfig;
    }

    /**
     * Valid only when adjustConfig is non-null. An object with just an adjust key passes, while
     * one holding every other section but no adjust fails. The contents of the sections are not
     * checked.
     */
    @Override
    public boolean isValid() {
        return adjustConfig != null;
    }

    /**
     * Passing null here makes isValid return false from then on.
     */
    public void setAdjustConfig(AdjustConfig adjustConfig) {
        this.adjustConfig = adjustConfig;
    }

    public void setAdvertiserConfig(AdvertiserConfig advertiserConfig) {
        this.advertiserConfig = advertiserConfig;
    }

    public void setAm4Config(Am4Config am4Config) {
        this.am4Config = am4Config;
    }

    /**
     * Replaces the amplitude section, which Config$TypeAdapter writes under the key amplitude when
     * it is non-null.
     */
    public void setAmplitudeConfig(AmplitudeConfig amplitudeConfig) {
        this.amplitudeConfig = amplitudeConfig;
    }

    public void setAnalyticsConfig(AnalyticsConfig analyticsConfig) {
        this.analyticsConfig = analyticsConfig;
    }

    public void setAuthConfig(AuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    public void setBigFootConfig(BigFootConfig bigFootConfig) {
        this.bigFootConfig = bigFootConfig;
    }

    public void setBrazeConfig(BrazeConfig brazeConfig) {
        this.brazeConfig = brazeConfig;
    }

    public void setConsentConfig(ConsentConfig consentConfig) {
        this.consentConfig = consentConfig;
    }

    public void setHoustonConfig(HoustonConfig houstonConfig) {
        this.houstonConfig = houstonConfig;
    }

    /**
     * A null ldTrack is left out when written, and an absent ldTrack key reads back as null.
     */
    public void setLdTrack(String ldTrack) {
        this.ldTrack = ldTrack;
    }

    public void setPremiumConfiguration(PremiumConfiguration premiumConfiguration) {
        this.premiumConfiguration = premiumConfiguration;
    }

    public void setTransactionManagerConfig(TransactionManagerConfig transactionManagerConfig) {
        this.transactionManagerConfig = transactionManagerConfig;
    }
}
