// Stand-in for the FabSpeedDial library's listener with do-nothing defaults.
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

public class SimpleMenuListenerAdapter implements FabSpeedDial.MenuListener {

    public SimpleMenuListenerAdapter() {
    }

    /**
     * Does nothing and leaves the item unhandled.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
