/*
 * Wraps a LegalUpdateContent for the same activity with ComposeLambdas.remember and renders it
 * through SurfaceImpl.render, leaving the other arguments null or zero.
 */
package com.brivirel.productive.legal;

import androidx.compose.runtime.Composer;

import core.Unit;

import functions.Function2;

import lambdas.ComposeLambdas;

import surface.SurfaceImpl;

public final class LegalUpdateScreenContent implements Function2 {
   public final LegalUpdateActivity activity;

   public LegalUpdateScreenContent(LegalUpdateActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerObject, Object flags) {
      Composer composer = (Composer) composerObject;
      // As in LegalUpdateContent, rendering happens unless flags & 3 equals 2 and t() is true, in
      // which case only v() is called.
      if ((((Number) flags).intValue() & 3) != 2 || !composer.t()) {
         SurfaceImpl.render(null, null, 0L, 0L, 0.0F, 0.0F, ComposeLambdas.remember(553312587, new LegalUpdateContent(this.activity), composer), composer, 12582912, 127);
      } else {
         composer.v();
      }
      return Unit.INSTANCE;
   }
}
