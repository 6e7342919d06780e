package app.like.ui;

import android.graphics.drawable.Drawable;

import com.fentalia.like.globals.GlobalFunctions;

public class GlideImageLoadListener implements d.c.a.q.e_2 {

    public GlideImageLoadListener(DetailMovieSourceListener listener) {

    }

    @Override
    public boolean a(Object resource, Object model, d.c.a.q.j.h_2 target, d.c.a.m.a_2 dataSource, boolean isFirstResource) {
        Drawable resource1 = (Drawable) resource;
        return false;
    }

    @Override
    public boolean b(d.c.a.m.s.r e, Object model, d.c.a.q.j.h_2 target, boolean isFirstResource) {
        // Failures are only logged. Both callbacks return false, and the constructor argument is
        // not stored.
        GlobalFunctions.logger("GLIDE", e.getMessage());
        return false;
    }
}
