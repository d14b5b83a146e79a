/*
 * Holds three product maps, subscriptions, consumables and non-consumables, as a value with
 * equality based on those maps. It also offers a combined map through allProducts. That map is
 * built on first access and reused after that.
 */
package app.billing;

import java.util.LinkedHashMap;

public final class AvailableProducts {
    public final LinkedHashMap consumables;
    /**
     * Built once on first access. mergeAll copies entries into a new map, so later changes to the
     * three source maps do not show up here.
     */
    public final kotlin.Lazy allProducts = kotlin.LazyKt.lazy(this::mergeAll);
    public final LinkedHashMap nonConsumables;
    public final LinkedHashMap subscriptions;

    public AvailableProducts(LinkedHashMap subscriptions, LinkedHashMap consumables, LinkedHashMap nonConsumables) {
        this.subscriptions = subscriptions;
        this.consumables = consumables;
        this.nonConsumables = nonConsumables;
    }

    /**
     * Copies subscriptions, then consumables, then non-consumables. On a duplicate key the later
     * map wins: a key present in both consumables and nonConsumables ends with the non-consumable
     * value. It keeps the position where that key was first inserted.
     */
    private LinkedHashMap mergeAll() {
        LinkedHashMap all = new LinkedHashMap(this.subscriptions);
        all.putAll(this.consumables);
        all.putAll(this.nonConsumables);
        return all;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AvailableProducts) {
                AvailableProducts availableProducts = (AvailableProducts) obj;
                if (this.subscriptions.equals(availableProducts.subscriptions) && this.consumables.equals(availableProducts.consumables) && this.nonConsumables.equals(availableProducts.nonConsumables)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Works out to 31*(31*s + c) + n over the three map hashes. It uses the same fields equals
        // compares, and leaves allProducts out.
        return this.nonConsumables.hashCode() + ((this.consumables.hashCode() + (this.subscriptions.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "AvailableProducts(subscriptions=" + this.subscriptions + ", consumables=" + this.consumables + ", nonConsumables=" + this.nonConsumables + ")";
    }
}
