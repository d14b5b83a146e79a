package app.legal2

/** What the consent screen shows: which documents need acceptance. */
interface ConsentUiState {
    val legalUpdate: LegalUpdateConsent
}

/** The legal update screen: loading until the documents are known, then loaded. */
sealed class LegalState {
    object Loading : LegalState()

    data class Loaded(override val legalUpdate: LegalUpdateConsent) : LegalState(), ConsentUiState
}
