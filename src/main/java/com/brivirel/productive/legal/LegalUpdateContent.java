/*
 * Builds the legal-updates screen for a LegalUpdateActivity. Each invocation with a composer and
 * flags fetches the activity's lazily created LegalModule, keeps one ActivityAction for the
 * activity across calls, and passes both to LegalUpdatesScreen.
 */
package com.brivirel.productive.legal;

import androidx.compose.runtime.Composer;

import core.LazyValue;
import core.Unit;

import functions.Function0;
import functions.Function2;

import app.legal2.LegalUpdatesScreenKt;

import app.legal3.ActivityAction;
import app.legal3.ComposableSingletons;

import lambdas.ComposeLambda;

import model.LegalModule;

public final class LegalUpdateContent implements Function2 {
   public final LegalUpdateActivity activity;

   public LegalUpdateContent(LegalUpdateActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerObject, Object flags) {
      Composer composer = (Composer) composerObject;
      // The content is built unless the low two bits of flags equal 2 and t() returns true. For
      // flags 6, where 6 & 3 = 2, the outcome depends on t(); in the skip case only v() runs.
      if ((((Number) flags).intValue() & 3) != 2 || !composer.t()) {
         LegalUpdateActivity owner = this.activity;
         LegalModule module = (LegalModule) ((LazyValue) owner.legalModule).getValue();
         ComposeLambda content = ComposableSingletons.composableLambda1;
         composer.K(-503020622);
         boolean changed = composer.m(owner);
         Object rememberedValue = composer.f();
         // A new ActivityAction is created and handed to C only when m(owner) is true or f()
         // returned Composer.a_3.a. Otherwise the value from f() is reused.
         if (changed || rememberedValue == Composer.a_3.a) {
            rememberedValue = new ActivityAction(owner, 0);
            composer.C(rememberedValue);
         }

         Function0 onAction = (Function0) rememberedValue;
         composer.B();
         LegalUpdatesScreenKt.LegalUpdatesScreen(null, module, onAction, composer, 24960);
      } else {
         composer.v();
      }
      return Unit.INSTANCE;
   }
}
