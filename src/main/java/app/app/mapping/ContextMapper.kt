package app.app.mapping

import android.content.Context

/** Holds the application context; built by CoreDefinitions index 2. */
class ContextMapper(val context: Context)
