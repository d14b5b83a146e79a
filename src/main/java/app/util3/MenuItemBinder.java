/*
 * Keeps one Menu item in step with whether a click handler is present. updateItem adds the
 * described item when a handler is given and the item is missing, and removes it when no handler
 * is given but the item exists. The instance fields hold an owner, show and hide callbacks, and
 * selection state, none of which the static methods read.
 */
package app.util3;

import android.view.Menu;

import app.selection.SelectionController;

import app.ui.MenuOwner;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import state.MenuItemState;

public final class MenuItemBinder {

    public final MenuOwner owner;
    public Function0<Unit> onShow;
    public Function0<Unit> onHide;
    public MenuItemState currentState = MenuItemState.EMPTY;
    public Object tag;
    public SelectionController.Listener listener;
    public SelectionController.Snapshot pendingChange;

    public MenuItemBinder(MenuOwner menuOwner) {
        this.owner = menuOwner;
    }

    public static void addItem(Menu menu, MenuItemDescriptor descriptor) {
        // The item goes in group 0 with the descriptor's id, order and title resource; 1 is
        // MenuItem.SHOW_AS_ACTION_IF_ROOM.
        menu.add(0, descriptor.getId(), descriptor.getOrder(), descriptor.getTitleResource()).setShowAsAction(1);
    }

    public static void updateItem(Menu menu, MenuItemDescriptor descriptor, Function0 onClick) {
        // onClick is never called or stored, and only whether it is null matters; repeating a call
        // with the same argument leaves the menu unchanged.
        boolean shouldAdd = onClick != null && menu.findItem(descriptor.getId()) == null;
        if (shouldAdd) {
            addItem(menu, descriptor);
            return;
        }
        boolean shouldRemove = onClick == null && menu.findItem(descriptor.getId()) != null;
        if (shouldRemove) {
            menu.removeItem(descriptor.getId());
        }
    }
}
