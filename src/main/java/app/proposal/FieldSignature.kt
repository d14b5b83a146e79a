package app.proposal

/**
 * The proposal locks: names of the proposals being shown. ProposalsController picks no next
 * proposal while any lock is held.
 */
class FieldSignature {
    val locks: MutableSet<String> = LinkedHashSet()
}
