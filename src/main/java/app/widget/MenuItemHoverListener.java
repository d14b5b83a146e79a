/*
 * Declares two callbacks, each given an f_2 menu and an h_2 item, for hover enter and exit.
 */
package app.widget;

import androidx.appcompat.view.menu.f_2;
import androidx.appcompat.view.menu.h_2;

public interface MenuItemHoverListener {
    void onItemHoverEnter(f_2 menu, h_2 item);

    void onItemHoverExit(f_2 menu, h_2 item);
}
