/*
 * Fills the detail screen from a downloaded TMDB page. The HTML is scraped into a PageParsed
 * (title, year, backdrop, synopsis, video id and title, cast cards). The values are then written
 * straight into the DetailMovieActivity held by the DetailMovieSourceListener callback: header
 * text, a Glide backdrop load, the static synopsis and cast fields, three pager tabs and the tab
 * mode. Last, it queries the movies table for the static itemId to mark the item as a favorite.
 * Volley delivers this on the main thread by default.
 */
package app.tmdb.loader;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.Cast;
import com.fentalia.like.tmdb.PageParsed;
import com.fentalia.like.views.activity.DetailMovieActivity;

import app.db.movies.MovieDatabase;
import app.detail.ActorsFragment;
import app.detail.CommentsFragment;
import app.detail.SynopsisFragment;
import app.like.ui.DetailMovieSourceListener;
import app.like.ui.DetailTitleOffsetListener;
import app.like.ui.GlideImageLoadListener;
import app.pager.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public final class PageResultListener implements Response.Listener {
    public final PageLoader loader;

    public PageResultListener(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Object obj) {
        PageLoader loader = this.loader;
        String it = (String) obj;
        Objects.requireNonNull(loader);
        Element response = Jsoup.parse(it);
        String title = response.select(".title h2 a").text();
        String year = response.select(".title h2 span").text();
        // Image paths in the page are site-relative, so the image host is prepended; when nothing
        // matches, attr returns an empty string and the URL is only the host.
        String banner = "https://image.tmdb.org" + response.select("#media_scroller .backdrop img").attr("src");
        String sinopsis = response.select(".header_info .overview p").text();
        String video = response.select("#media_scroller .video a").attr("data-id");
        String videoTitle = response.select("#media_scroller .video a").attr("data-title");

        ArrayList<Cast> casts = new ArrayList<>();
        // Each ".people .card" becomes a Cast of name, character and image URL, kept in page
        // order.
        for (Element actor : response.select(".people .card")) {
            String p_name = actor.select("p a").text();
            String character = actor.select(".character").text();
            String image = "https://image.tmdb.org" + actor.select("img").attr("src");
            casts.add(new Cast(p_name, character, image));
        }
        PageParsed parsed = new PageParsed(title, year, banner, sinopsis, video, videoTitle, casts);
        // Any PageCallback other than a DetailMovieSourceListener throws ClassCastException here.
        DetailMovieSourceListener callback = (DetailMovieSourceListener) this.loader.callback;

        DetailMovieActivity activity = callback.activity;
        // extraText, the title and year joined by a space, is both the visible header text and the
        // title handed to DetailTitleOffsetListener below.
        activity.extraText = parsed.getTitle() + " " + parsed.getRelease();
        activity.titleView.setText(activity.extraText);
        activity = callback.activity;
        String url = parsed.getBanner();
        ImageView view = activity.viewPagerImage;
        GlideImageLoadListener listener = new GlideImageLoadListener(callback);
        // The callback's own RequestBuilder serves as Glide's thumbnail request, shown until the
        // full backdrop arrives.
        RequestBuilder<Drawable> loader2 = callback.loader;
        try {
            // The factor scales both the decode size and the override: with 0.5 the override
            // becomes (int)(400*0.5) by (int)(200*0.5), that is 200 by 100 pixels.
            float thumbnail = GlobalFunctions.getThumbnailValue(activity);
            Glide.with(activity)
                    .asDrawable()
                    .load(url)
                    .sizeMultiplier(thumbnail)
                    .override((int) (400 * thumbnail), (int) (200 * thumbnail))
                    .placeholder(R.drawable.like_bg_loading_min)
                    .listener(listener)
                    .thumbnail(loader2)
                    .into(view);
        } catch (Exception e) {
            // An exception while starting the load, such as Glide rejecting a destroyed activity,
            // is logged and the rest of the screen setup still runs.
            GlobalFunctions.logger("GLIDE", e.getMessage());
        }
        parsed.getVideo();
        parsed.getVideoTitle();

        // synopsis and castList are static on DetailMovieActivity, so they outlive this activity
        // instance; the tab fragments below read them back.
        DetailMovieActivity.synopsis = parsed.getSinopsis();
        if(DetailMovieActivity.synopsis.isEmpty()){
            DetailMovieActivity.synopsis = "";
        }

        DetailMovieActivity.castList = parsed.getCasts();
        activity = callback.activity;
        String title2 = activity.extraText;
        activity.appBarLayout.addOnOffsetChangedListener(new DetailTitleOffsetListener(activity, title2));
        activity = callback.activity;
        TitledPagerAdapter adapter = activity.pagerAdapter;
        // Tabs are appended in the order SINOPSIS, COMENTARIOS, ACTORES, each fragment together
        // with its title so the two adapter lists stay in step.
        Fragment fragment = new SynopsisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", DetailMovieActivity.synopsis);
        fragment.setArguments(bundle);
        adapter.fragments.add(fragment);
        adapter.titles.add("SINOPSIS");
        adapter = activity.pagerAdapter;
        // The comments tab receives a post URL built from the static itemId.
        String posturl = "https://www.moviehub.example/"+DetailMovieActivity.itemId;
        Fragment fragment2 = new CommentsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("postUrl",posturl);
        fragment2.setArguments(bundle2);
        adapter.fragments.add(fragment2);
        adapter.titles.add("COMENTARIOS");
        adapter = activity.pagerAdapter;
        ArrayList<Cast> casts1 = DetailMovieActivity.castList;
        Fragment fragment3 = new ActorsFragment();
        Bundle bundle3 = new Bundle();
        // The cast list is stored as Serializable, so Cast values must be serializable when the
        // fragment state is saved.
        bundle3.putSerializable("casts",casts1);
        fragment3.setArguments(bundle3);
        adapter.fragments.add(fragment3);
        adapter.titles.add("ACTORES");
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        // With three tabs, two offscreen pages keep every tab alive once it has been created.
        activity.viewPager.setOffscreenPageLimit(2);
        ViewPager pager = activity.viewPager;
        TabLayout.TabLayoutOnPageChangeListener pageListener = new TabLayout.TabLayoutOnPageChangeListener(activity.tabLayout);
        pager.addOnPageChangeListener(pageListener);
        // A single tab uses fixed mode; more tabs use scrollable mode.
        boolean singleTab = activity.tabLayout.getTabCount() == 1;
        int fixedMode;
        if (singleTab) {
            fixedMode = 1;
        } else {
            fixedMode = 0;
        }

        if (fixedMode != 0) {
            activity.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            activity.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // The progress bar is hidden only after the pager and tabs are fully built.
        activity.progressBar.setVisibility(View.GONE);

        // The favorite check goes through the shared MovieDatabase helper.
        SQLiteOpenHelper helper = MovieDatabase.getInstance(activity.getBaseContext());
        String imdbId = DetailMovieActivity.itemId;
        Objects.requireNonNull(helper);

        Cursor cursor = null;
        String[] columns = new String[]{"imdb_id"};
        // The % wildcards turn this into a substring match, so itemId "12" also matches a stored
        // imdb_id "123".
        String[] selection_args = new String[]{"%"+imdbId+"%"};
        SQLiteDatabase db = helper.getReadableDatabase();

        try {
            if (db == null) {
                helper.getReadableDatabase();
            }

            if (db != null) {
                cursor = db.query("movies", columns, "imdb_id LIKE ?", selection_args, null, null, null);
            }
        } catch (Exception e) {
            // On a query exception, the database is closed.
            if (db != null) {
                db.close();
            }
        }

        // Any matching row switches the first options-menu item to the ic_favorite icon and sets
        // isFavorite. optionsMenu must already exist by the time the response arrives.
        if (cursor.getCount() > 0) {
            activity.optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_favorite));
            activity.isFavorite = true;
        }

        cursor.close();
    }
}
