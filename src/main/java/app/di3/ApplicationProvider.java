package app.di3;

import Af.m_2;
import Af.v_2;

import app.legal3.SubscriptionAction;

import android.app.Application;

public final class ApplicationProvider {
    public final v_2 provider;

    public ApplicationProvider(Application application) {
        // Built once per instance and kept in a final field for its lifetime.
        this.provider = m_2.b(new SubscriptionAction(application, 5));
    }
}
