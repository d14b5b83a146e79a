/*
 * Interface for a store that publishes the top-level item list as a StateFlow, takes a replacement
 * list to save, and finds one item by name; a lazily built default instance sits below.
 */
package app.evdaro;

import app.lazy.Lazy;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

public interface BrimeDexStore {
    StateFlow<List<TopLevelBrimeDexItem>> observeItems();

    void saveItems(List<TopLevelBrimeDexItem> items);

    DebugMenuItem findItem(String name);

    /**
     * The default instance of the Secret Menu store.
     */
    public static final class DefaultStoreHolder extends Lazy<BrimeDexItemsStore> {
        public static final DefaultStoreHolder instance = new DefaultStoreHolder();
    }
}
