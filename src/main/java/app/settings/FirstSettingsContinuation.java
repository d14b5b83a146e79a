/*
 * Keeps the state of a suspended RemoteSettingsExtensions.firstSettings call; invokeSuspend
 * records the resumed value and calls that function again with itself as the continuation.
 */
package app.settings;

import remote.RemoteSettingsExtensions;

import Ff.Continuation;

import Hf.ContinuationImpl;
import Hf.DebugMetadata;

@DebugMetadata(c = "com.dormevan.experiments.remote.extensions.RemoteSettingsProviderExtensionsKt", f = "RemoteSettingsProviderExtensions.kt", l = {16}, m = "firstSettings")
public final class FirstSettingsContinuation<T> extends ContinuationImpl {

   public Object result;
   public int label;

   // Always throws.
   public FirstSettingsContinuation() {
      super(null);
      throw null;
   }

   public FirstSettingsContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets the top bit of label and keeps its lower bits.
      this.label |= Integer.MIN_VALUE;
      return RemoteSettingsExtensions.firstSettings(null, this);
   }
}
