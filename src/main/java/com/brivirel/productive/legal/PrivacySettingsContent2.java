/*
 * Gives a PrivacySettingsActivity's PrivacySettingsContent a surface: the content is wrapped via
 * ComposeLambdas.remember and passed with the composer to SurfaceImpl.render.
 */
package com.brivirel.productive.legal;

import androidx.compose.runtime.Composer;

import core.Unit;

import functions.Function2;

import lambdas.ComposeLambdas;

import surface.SurfaceImpl;

public final class PrivacySettingsContent2 implements Function2 {
   public final PrivacySettingsActivity activity;

   public PrivacySettingsContent2(PrivacySettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerObject, Object flags) {
      Composer composer = (Composer) composerObject;
      // When flags & 3 is 2 and t() is true, nothing is rendered and v() is called instead. Any
      // other combination renders.
      if ((((Number) flags).intValue() & 3) != 2 || !composer.t()) {
         SurfaceImpl.render(null, null, 0L, 0L, 0.0F, 0.0F, ComposeLambdas.remember(518369390, new PrivacySettingsContent(this.activity), composer), composer, 12582912, 127);
      } else {
         composer.v();
      }

      return Unit.INSTANCE;
   }
}
