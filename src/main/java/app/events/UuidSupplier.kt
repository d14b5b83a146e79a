/*
 * Returns a fresh random version-4 UUID string each time it is invoked.
 */
package app.events

import java.util.UUID

public class UuidSupplier : () -> String {
    override fun invoke(): String {
        return UUID.randomUUID().toString()
    }
}
