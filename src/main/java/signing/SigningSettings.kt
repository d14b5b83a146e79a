package signing

/** Who signs the uploads: the app's name and the source of the user (client) id (a `picosetup.UserIdSupplier`). */
class SigningSettings {
    var appName: String? = null
    var userIdSupplier: (suspend () -> String?)? = null
}
