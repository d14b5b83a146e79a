/*
 * Forwards each click, with its view, to WhatsNewFragment's static initViewsLambda for the
 * fragment given at construction.
 */
package com.brivirel.productive.ui.screens.whatsNew;

import android.view.View;

public final class WhatsNewClickListener implements View.OnClickListener {

    public final WhatsNewFragment fragment;

    public WhatsNewClickListener(WhatsNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WhatsNewFragment.initViewsLambda(fragment, view);
    }
}
