/*
 * Holds one bigfoot settings section parsed from JSON: submit URL, app sku, batch sizes, sending
 * interval, the mute and payload flags, and a free string-to-string parameters map. The fields are
 * package-private and have no setters, so only code in this package, such as
 * BigFootConfig$TypeAdapter, fills them. Every field is an object type and stays null when its key
 * is absent.
 */
package com.brivirel.android.config;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class BigFootConfig {

    @SerializedName("submit_url")
    String submitUrl;

    @SerializedName("app_sku")
    String appSku;

    @SerializedName("events_batch_sending_interval")
    Long eventsBatchSendingInterval;

    @SerializedName("mute")
    Boolean mute;

    @SerializedName("send_payload_without_events")
    Boolean sendPayloadWithoutEvents;

    @SerializedName("events_batch_size")
    Integer eventsBatchSize;

    @SerializedName("events_batch_max_size")
    Integer eventsBatchMaxSize;

    @SerializedName("parameters")
    HashMap<String, String> parameters;

    public String getSubmitUrl() {
        return submitUrl;
    }

    public String getAppSku() {
        return appSku;
    }

    public Long getEventsBatchSendingInterval() {
        return eventsBatchSendingInterval;
    }

    public Boolean getMute() {
        return mute;
    }

    public Boolean getSendPayloadWithoutEvents() {
        return sendPayloadWithoutEvents;
    }

    public Integer getEventsBatchSize() {
        return eventsBatchSize;
    }

    public Integer getEventsBatchMaxSize() {
        return eventsBatchMaxSize;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it show up in this config.
     */
    public HashMap<String, String> getParameters() {
        return parameters;
    }
}
