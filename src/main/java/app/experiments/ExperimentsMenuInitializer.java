package app.experiments;

import android.content.Context;

import app.experiment.DeviceIdProvider;
import app.experiment.ExperimentLocalSource;
import app.experiment.ExperimentRepository;
import app.productive.concierge.Preferences;
import app.evdaro.DebugMenuItem;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;

import screens.ComposableContent;

import brimedex.Analytics;

/**
 * Builds the local experiments repository and registers an "Experiments (local)"
 * developer entry in the secret menu.
 */
public final class ExperimentsMenuInitializer implements Function0<ExperimentsConfig> {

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
    public final ExperimentsConfig invoke() {
        Context localContext = this.context;

        // Device ids are read through the preferences passed in as experimentsService.
        ExperimentRepository repository = new ExperimentRepository(
                new ExperimentLocalSource(localContext),
                new DeviceIdProvider(this.experimentsService),
                Dispatchers.getDefault()
        );

        Analytics configStore = this.configStore;
        ComposableContent screenContent = new ComposableContent(repository);

        Analytics.DebugMenuScope developerEntry = Analytics.DebugMenuScope.DEVELOPER;
        // The entry's screen; its decompiled frame SessionScreenContent stays out of the build.
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(
                1259906954,
                true,
                screenContent.getSessionScreen()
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
