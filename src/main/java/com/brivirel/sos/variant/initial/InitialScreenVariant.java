/*
 * Registers VariantInitialOfferActivity as the activity class for the initial screen variant.
 */
package com.brivirel.sos.variant.initial;

import com.brivirel.sos.variant.ScreenVariant;

public class InitialScreenVariant extends ScreenVariant {

    public InitialScreenVariant() {
        super(VariantInitialOfferActivity.class);
    }
}
