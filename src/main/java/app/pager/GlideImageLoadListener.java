package app.pager;

import com.fentalia.like.globals.GlobalFunctions;

import d.c.a.m.s.r;

/**
 * Clears the shared suppressed flag when the load finishes, on success and on failure alike, so
 * the card's clicks stop being ignored.
 */
public class GlideImageLoadListener implements d.c.a.q.e_2 {
    public final boolean[] suppressed;

    public GlideImageLoadListener(MovieAdapter movieAdapter, final boolean[] suppressed) {
        this.suppressed = suppressed;
    }

    @Override
    public boolean a(Object resource, Object model, d.c.a.q.j.h_2 target, d.c.a.m.a_2 dataSource, boolean isFirstResource) {
        suppressed[0] = false;
        // Returns false in both paths; this listener only records that loading has ended.
        return false;
    }

    @Override
    public boolean b(r e, Object model, d.c.a.q.j.h_2 target, boolean isFirstResource) {
        GlobalFunctions.logger("Glide", e.getMessage());
        suppressed[0] = false;
        return false;
    }
}
