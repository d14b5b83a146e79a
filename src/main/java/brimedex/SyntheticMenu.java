/*
 * Pairs a debug menu section with a list of items, and builds equals, hashCode and toString from
 * both fields.
 */
package brimedex;

import app.evdaro.DebugMenuItem;

import java.util.ArrayList;

public final class SyntheticMenu {
    public final DebugMenuItem.DebugMenuSection menu;
    public final ArrayList items;

    public SyntheticMenu(DebugMenuItem.DebugMenuSection menu, ArrayList items) {
        this.menu = menu;
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SyntheticMenu) {
                SyntheticMenu oth = (SyntheticMenu) other;
                DebugMenuItem.DebugMenuSection oMenu = oth.menu;
                // Both fields must match; ArrayList.equals compares elements in order, so the same
                // items in another order are not equal.
                if (this.menu.equals(oMenu) != false && this.items.equals(oth.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null menu or items throws NullPointerException here, as it does in equals.
        int menuHash = this.menu.hashCode();
        int itemsHash = this.items.hashCode();
        // Computes 31 * menuHash + itemsHash, with int overflow wrapping; a menu hash of 2 and an
        // items hash of 5 give 67.
        return itemsHash + menuHash * 31;
    }

    @Override
    public final String toString() {
        DebugMenuItem.DebugMenuSection menu = this.menu;
        ArrayList items = this.items;
        return "SyntheticMenu(menu=" + menu + ", items=" + items + ")";
    }
}
