package app.experiments;

import android.content.Context;

import app.experiment.DeviceIdProvider;
import app.experiment.ExperimentLocalSource;
import app.experiment.ExperimentRepository;
import app.productive.concierge.Preferences;
import app.evdaro.DebugMenuItem;
import app.session.ui.SessionScreenContent;

import kh.T_2;

import kotlin.jvm.functions.Function0;

import screens.ComposableContent;

import brimedex.Analytics;

/**
 * Builds the local experiments repository and registers an "Experiments (local)"
 * developer entry in the secret menu.
 */
public final class ExperimentsMenuInitializer implements Function0 {

    public final Context context;
    public final Preferences experimentsService;
    public final Analytics configStore;

    public ExperimentsMenuInitializer(Context context, Preferences experimentsService, Analytics configStore) {
        this.context = context;
        this.experimentsService = experimentsService;
        this.configStore = configStore;
    }

    /**
     * Each call builds a new repository and adds another menu item, so repeated calls register
     * duplicate entries. The repository is returned, and the caller keeps it.
     */
    @Override
    public final Object invoke() {
        Context localContext = this.context;

        // Device ids are read through the preferences passed in as experimentsService.
        ExperimentRepository repository = new ExperimentRepository(
                new ExperimentLocalSource(localContext),
                new DeviceIdProvider(this.experimentsService),
                T_2.a
        );

        Analytics configStore = this.configStore;
        ComposableContent screenContent = new ComposableContent(repository);

        Analytics.DebugMenuScope developerEntry = Analytics.DebugMenuScope.DEVELOPER;
        i0.b_2 content = new i0.b_2(
                1259906954,
                true,
                new SessionScreenContent(screenContent)
        );

        // Registered under the developer scope with a label and an emoji icon. The third argument
        // is passed as null.
        configStore.addItem(developerEntry, new DebugMenuItem.DebugMenuInfo(
                "Experiments (local)",
                "\uD83E\uDDEA",
                null,
                content
        ));
        return repository;
    }
}
