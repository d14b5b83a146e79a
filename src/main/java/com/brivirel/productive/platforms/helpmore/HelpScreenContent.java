/*
 * Compose content function that draws the help screen from the fragment's legal and
 * customer-support data, or skips drawing when the composer allows it.
 */
package com.brivirel.productive.platforms.helpmore;

import androidx.compose.runtime.Composer;

import base.VoidValue;

import functions.TwoArgFunction;

import help.HelpScreenComposables;

import lambdas.HelpLambdas;

import app.support.ProposalTags;

import ui.ComposableBlock;

public final class HelpScreenContent implements TwoArgFunction {
    public final ProductiveHelpFragment fragment;

    public HelpScreenContent(ProductiveHelpFragment productiveHelpFragment) {
        this.fragment = productiveHelpFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change flags equal 2 and the composer reports it may skip,
        // the group's earlier output is kept; otherwise HelpScreen is emitted again, and either
        // way the function returns VoidValue.INSTANCE.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposableBlock content = HelpLambdas.content;
            HelpScreenComposables.HelpScreen(this.fragment.getLegal(), this.fragment.getCustomerSupport(), ProposalTags.of("support@app-help.example"), null, composer, 24960);
        }
        return VoidValue.INSTANCE;
    }
}
