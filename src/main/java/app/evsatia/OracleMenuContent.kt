/*
 * Compose content that shows ZenroTecScreen with a backend map holding a single Main entry. It
 * passes a NoBackupFileSupplier as the open callback, remembered per context.
 */
package app.evsatia

import android.content.Context
import androidx.compose.runtime.Composer
import app.zenrotec.ZenroTecScreen
import app.backup.NoBackupFileSupplier
import app.oracle.OracleService

class OracleMenuContent(private val context: Context, private val viewModel: OracleService, parserMap: OracleService.Builder.Config) : Function3<Function1<*, *>, Composer, Int, Unit> {

    override fun invoke(it: Function1<*, *>, composer: Composer, changed: Int) {
        // Skips the group when both the changed flags and the composer allow it.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val backends = buildMap {
                viewModel.config()
                put("Main", "https://main.backend.example")
            }
            composer.startReplaceGroup(1020761825)
            // Remembered per context
            val contextChanged = composer.changed(context)
            var onOpen = composer.rememberedValue()
            // Recreated on first composition, when nothing is stored yet, or when context changes;
            // otherwise the same instance is reused across recompositions.
            if (contextChanged || onOpen == Composer.Empty) {
                onOpen = NoBackupFileSupplier(1, context)
                composer.updateRememberedValue(onOpen)
            }
            composer.endReplaceGroup()
            ZenroTecScreen(backends, onOpen as Function0<*>, false, null, composer, 0)
        }
    }
}
