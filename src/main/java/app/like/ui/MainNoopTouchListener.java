package app.like.ui;

import android.view.View;

public final class MainNoopTouchListener implements d.g.c.d_2.a_2 {
    /**
     * Shared stateless instance; a() does nothing and always returns false.
     */
    public static final MainNoopTouchListener INSTANCE = new MainNoopTouchListener();

    @Override
    public final boolean a(View view, int position, d.g.c.p.i.a_2 drawerItem) {
        return false;
    }
}
