/*
 * Renders PrivacyBannerContent for the given PrivacyBannerActivity inside SurfaceImpl.render,
 * wrapping it with ComposeLambdas.remember under its own key. Both branches return Unit.INSTANCE.
 */
package com.brivirel.productive.legal;

import androidx.compose.runtime.Composer;

import core.Unit;

import functions.Function2;

import lambdas.ComposeLambdas;

import surface.SurfaceImpl;

public final class PrivacyBannerContent2 implements Function2 {
   public final PrivacyBannerActivity activity;

   public PrivacyBannerContent2(PrivacyBannerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerObject, Object flags) {
      Composer composer = (Composer) composerObject;
      // Rendering is skipped, and only v() is called, just when flags & 3 equals 2 and t() returns
      // true.
      if ((((Number) flags).intValue() & 3) != 2 || !composer.t()) {
         SurfaceImpl.render(null, null, 0L, 0L, 0.0F, 0.0F, ComposeLambdas.remember(141124750, new PrivacyBannerContent(this.activity), composer), composer, 12582912, 127);
      } else {
         composer.v();
      }

      return Unit.INSTANCE;
   }
}
