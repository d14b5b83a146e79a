// Stand-in for the crash-reporting SDK's entry point (its obfuscated `reporting.AppComponent`): the
// app's FileLogTree hands warnings and errors to it. No crash-reporting back end runs here; the
// submitted events are written to logcat.
package reporting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppComponent {
    private static final AppComponent INSTANCE = new AppComponent();

    public final Core component = new Core();

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    public static final class Core {
        public final long startTime = System.currentTimeMillis();
        public final Workers workers = new Workers();
    }

    public static final class Workers {
        public final ExecutorService queue = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "reporting-queue");
            thread.setDaemon(true);
            return thread;
        });
    }
}
