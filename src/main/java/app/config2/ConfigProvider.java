/*
 * Implements ProposalsController by wrapping the held ConfigSource's upstream flow in a new
 * MappedFlow on each getRecord call.
 */
package app.config2;

import billing.MappedFlow;

import datasource.ConfigSource;

public final class ConfigProvider implements ProposalsController {
   public final ConfigSource source;

   public ConfigProvider(ConfigSource source) {
      this.source = source;
   }

   @Override
   public final MappedFlow getRecord() {
      ConfigSource source = this.source;
      MappedFlow flow = new MappedFlow(source.upstream, 2);
      return flow;
   }
}
