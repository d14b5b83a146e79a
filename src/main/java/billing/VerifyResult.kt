/*
 * Hands the stored purchase list to verifier.verifier.verify and returns whatever that call
 * returns.
 */
package billing

import app.billing.Purchase2

class VerifyResult(
    private val verifier: PurchaseVerifier,
    private val purchases: ArrayList<Purchase2>
) {

    suspend operator fun invoke(attempts: Int) = verifier.verifier.verify(purchases)

}
