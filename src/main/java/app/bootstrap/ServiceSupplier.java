/*
 * Builds a new TheirsImpl each time invoke runs, wiring it from the six captured fields. The
 * context, event forwarder and tracker go into an AppComponentFactory. The ReferrerData
 * serializer, paired with a sort item from JsonConfigurator, feeds a LegalNetworkModule that backs
 * a ReadStore, and that store backs a ReferrerRepo. A ChallengeFactory(1) and a
 * SecurityProviderInstaller are added too. Nothing is cached, so repeated calls give separate
 * object graphs.
 */
package app.bootstrap;

import sorting.ChallengeSortItem;

import sorting.SortItems;

import kotlinx.serialization.KSerializer;

import converters.SortSerializer;

import app.di2.EventForwarder;

import app.di2.PlatformsSlotG;

import app.productive.concierge.Preferences;

import app.productive.support.ChallengeFactory;

import app.providerinstaller.SecurityProviderInstaller;

import app.legal.LegalNetworkModule;

import app.ui.model.AnalyticsTracker;

import brimedex.Analytics;

import installreferrer.ReferrerData;

import installreferrer.ReferrerRepo;

import datastore.read.ReadStore;

import datastore.read.ReadStoreFactory;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * ServiceSupplier
 * Builds a {@link TheirsImpl} together with its dependencies.
 */
public final class ServiceSupplier implements Function0 {
  /**
   * Passed unchanged as the first TheirsImpl argument.
   */
  public final PlatformsSlotG factoryArgs;
  public final Context context;
  public final Preferences settings;
  public final AnalyticsTracker pref;
  public final Analytics cache;
  public final EventForwarder config;

  public ServiceSupplier(PlatformsSlotG factoryArgs,
                         Context context,
                         Preferences settings,
                         AnalyticsTracker pref,
                         Analytics cache,
                         EventForwarder config) {
    this.factoryArgs = factoryArgs;
    this.context = context;
    this.settings = settings;
    this.pref = pref;
    this.cache = cache;
    this.config = config;
  }

  @Override
  public final Object invoke() {
    final Context context = this.context;
    final EventForwarder conf3 = config;
    final AnalyticsTracker pref6 = pref;
    // The EventForwarder held in the field named config goes in here; the local config declared
    // further down is only the context.
    AppComponentFactory afactory = new AppComponentFactory(context, conf3, pref6);
    KSerializer<ReferrerData> serializer = ReferrerData.Companion.serializer();
    ChallengeSortItem sortItem = SortItems.create(JsonConfigurator.INSTANCE);
    SortSerializer<ReferrerData> sortDriver = new SortSerializer<>(serializer, sortItem);
    final Context config = context;
    LegalNetworkModule legalModule = new LegalNetworkModule(sortDriver);
    // The kind-0 ContextSupplier lets the store reach the install_referrer_data preferences only
    // when it calls the supplier, rather than at construction.
    ReadStore store = ReadStoreFactory.create(legalModule, null, null,
            new ContextSupplier(0, config), 14);
    ReferrerRepo repo = new ReferrerRepo(store);
    final ChallengeFactory networkModule = new ChallengeFactory(1);
    final Context context2 = context;
    final AnalyticsTracker token1 = pref;
    final Analytics prefs1 = cache;
    // Takes the same context, together with the AnalyticsTracker from pref and the Analytics from
    // cache.
    SecurityProviderInstaller securityProviders = new SecurityProviderInstaller(context2, token1, prefs1);
    final PlatformsSlotG depsInit = factoryArgs;
    final Context ctx0_saturated = context;
    final Preferences pref8 = settings;
    return new TheirsImpl(depsInit,
            ctx0_saturated, pref8, afactory, repo, networkModule, securityProviders);
  }
}
