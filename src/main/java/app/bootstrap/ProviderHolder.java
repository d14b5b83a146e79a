/*
 * Holds a lazily created ProviderHolder through the shared Instance singleton; whichever object
 * fills it supplies the ConfigProvider.
 */
package app.bootstrap;

import config.ConfigProvider;

import app.lazy.Lazy;

/**
 * ProviderHolder
 * Supplies a {@link ConfigProvider}.
 */
public interface ProviderHolder {
  final class Instance extends Lazy<ProviderHolder> {
    public static final Instance INSTANCE = new Instance();
  }
  ConfigProvider provide();
}
