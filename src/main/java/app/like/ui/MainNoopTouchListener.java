/*
 * Drawer item click listener that ignores every click; returning false leaves the drawer's default
 * handling in place for any item it is set on.
 */
package app.like.ui;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public final class MainNoopTouchListener implements Drawer.OnDrawerItemClickListener {
    /**
     * Shared stateless instance; onItemClick does nothing and always returns false.
     */
    public static final MainNoopTouchListener INSTANCE = new MainNoopTouchListener();

    @Override
    public final boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        return false;
    }
}
