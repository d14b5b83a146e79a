package com.brivirel.android.config;

/**
 * A config entry of platforms_config.json that can tell whether it holds what it needs.
 */
public interface ValidConfig {
    boolean isValid();
}
