/*
 * Shows the detail screen for one title. onCreate reads the item id and background image from the
 * launching Intent, derives the bare id and media type, loads the poster with Glide and starts a
 * PageLoader whose DetailMovieSourceListener receives the fetched data along with a prepared
 * background-image request. The play button passes the same id and media type to
 * MovieRepository.loadMovie with a MovieDetailLoadListener. The options menu toggles a row for the
 * item in MovieDatabase. itemId, mediaType and movieBackgroundImage are static, so they belong to
 * the class and the most recently created instance overwrites them.
 */
package com.fentalia.like.views.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import c.a.a.d_2;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.Cast;
import com.fentalia.like.model.Movie;
import com.fentalia.like.model.NewSeason;
import com.fentalia.like.model.Series;
import com.fentalia.like.model.SeriesUrl;
import com.fentalia.like.model.VideoUrl;
import com.fentalia.like.tmdb.ItemParsed;

import app.db.movies.MovieDatabase;
import app.movie.data.MovieRepository;
import app.tmdb.loader.PageLoader;
import app.like.ui.DetailMovieSourceListener;
import app.like.ui.DownloadCallback;
import app.like.ui.MovieDetailLoadListener;
import app.like.ui.ValidationCallback;
import app.pager.TitledPagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class DetailMovieActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Declaration variable global
     */
    public Context context;
    public ImageView itemImage, viewPagerImage, playButton;
    public String selectedVideoUrl = "";
    public ProgressBar progressBar;
    /**
     * Static, so it holds the id of the last detail screen opened in the process, not a
     * per-instance value.
     */
    public static String itemId;
    public static String movieBackgroundImage;
    public static String synopsis;
    public static String mediaType;
    public ItemParsed parsedItem;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleView;
    public TitledPagerAdapter pagerAdapter;
    public MovieDatabase favoritesDbHelper;
    public final Movie movie = new Movie();
    public final Series series = new Series();
    public boolean isSeries = false;
    public ArrayList<VideoUrl> videoUrls = new ArrayList<>();
    public ArrayList<SeriesUrl> seriesUrls = new ArrayList<>();
    public static ArrayList<Cast> castList;
    public final ArrayList<NewSeason> newSeasons = new ArrayList<>();
    public int currentIndex = -1;
    public int unnumberedSeasonCount;
    /**
     * Mirrors the favorite icon: onOptionsItemSelected inserts a database row when this is false
     * and deletes the row when it is true, flipping it each time.
     */
    public boolean isFavorite = false;
    public PiracyChecker piracyChecker;
    public String extraText;
    public Menu optionsMenu;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
            // Disabling the button blocks a second load while one is pending; the progress bar
            // shown next is hidden again in onResume.
            v.setClickable(false);
            progressBar.setVisibility(View.VISIBLE);
            MovieDetailLoadListener listener = new MovieDetailLoadListener(this, v);
            MovieRepository.loadMovie(this, itemId, mediaType, listener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The memory cache is cleared after the back navigation is handled, so the images are
        // released as the screen closes.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // For Full Screen (Hidden StatusBar)
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GlobalFunctions.crashHandle();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        setContentView(R.layout.activity_detail_movie);
        itemImage = findViewById(R.id.image_item);
        titleView = findViewById(R.id.tv_title);
        viewPagerImage = findViewById(R.id.image_viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        String version = getResources().getString(R.string.download_valid);
        DownloadCallback validCallback = new DownloadCallback(this, this, version);
        // The resource string goes into a DownloadCallback, which is wrapped by a
        // ValidationCallback before the check starts.
        d_2.check(this, new ValidationCallback(this, this, validCallback), false);

        playButton = findViewById(R.id.btn_play);
        progressBar = findViewById(R.id.progress_bar);
        collapsingToolbar = findViewById(R.id.main_collapsing);
        toolbar = findViewById(R.id.main_toolbar);
        appBarLayout = findViewById(R.id.main_appbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The empty title keeps the toolbar from showing a label; the up arrow enabled above is
        // handled by the android.R.id.home branch of onOptionsItemSelected.
        getSupportActionBar().setTitle("");

        // Database favorite
        favoritesDbHelper = MovieDatabase.getInstance(this);

        // Play Button
        playButton.setOnClickListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Intent intent = getIntent();

        if (intent != null) {
            // The tmdb_id extra is required, since id is dereferenced below without a null check.
            String id = intent.getStringExtra("tmdb_id");
            movieBackgroundImage = intent.getStringExtra("movie_bg_image");
            String category = intent.getStringExtra("category");

            // Object ItemParsed
            parsedItem = new ItemParsed(id, movieBackgroundImage, movieBackgroundImage);

            // Strips the path prefix and language query: "/movie/550?language=es" becomes "550",
            // and "/tv/1399" becomes "1399".
            itemId = id.replace("/movie/", "").replace("/tv/", "").replace("?language=es", "");

            // Any id without "/movie/" is treated as "tv", including one that has no "/tv/"
            // either.
            if ((id.contains("/movie/"))) {
                mediaType = "movie";
            } else {
                mediaType = "tv";
            }

            loadStaticImage(movieBackgroundImage, itemImage);

            // Adapter TabLayout
            pagerAdapter = new TitledPagerAdapter(getSupportFragmentManager());

            // The request is only configured at 200x100 with a placeholder and has no target here,
            // so it loads wherever DetailMovieSourceListener applies it.
            RequestBuilder<Drawable> request = Glide.with(this).asDrawable().override(200, 100)
                    .placeholder(R.drawable.like_bg_loading_min).load(movieBackgroundImage);
            // PageLoader gets the raw id with its path and query, not the stripped itemId.
            PageLoader pageLoader = new PageLoader(getApplicationContext(), id, new DetailMovieSourceListener(this, request));
        }
    }

    /**
     * Sizes the poster from a 130x200 base scaled by the thumbnail factor; with a factor of 1.5
     * the override is 195x300. Any exception is logged and the view keeps whatever it showed.
     */
    private void loadStaticImage(String image, ImageView img1) {
        try {
            float scale1 = GlobalFunctions.getThumbnailValue(this);
            Glide.with(this).asDrawable().load(image).sizeMultiplier(scale1)
                    .override((int) (130 * scale1), (int) (200 * scale1))
                    .placeholder(R.drawable.like_bg_loading_min).into(img1);
        } catch (Exception e) {
            GlobalFunctions.logger("GLIDE", e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.item_menu, menu);
        // The inflated menu is kept so its items can be reached outside the menu callbacks.
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The favorite item is found by its title, so this branch runs only if that item's title
        // in item_menu is exactly "Search".
        if (item.getTitle().equals("Search")) {
            //favorite function start
            if (!isFavorite) {
                isFavorite = true;
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite));
                SQLiteOpenHelper helper = favoritesDbHelper;
                // The row holds the item id and poster URL in the movies table; the database is
                // closed right after the single insert.
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                ContentValues values = new ContentValues();
                GlobalFunctions.logger("Add db", parsedItem.getId());
                values.put("imdb_id", parsedItem.getId());
                values.put("poster_path", parsedItem.getImage1());
                writableDatabase.insert("movies", null, values);
                writableDatabase.close();
                GlobalFunctions.toaster(this, "Se Agrego a Favoritos");
            } else {
                isFavorite = false;
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_unfavorite));
                // Removal goes through the helper's deleteMovie using the same id that was stored
                // on insert.
                favoritesDbHelper.deleteMovie(parsedItem.getId() + "");
                GlobalFunctions.toaster(this, "Se Elimino de Favoritos");
            }
            //End favorite Function
        }

        // Favorite taps also reach the superclass after being handled, so the method returns
        // whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clear Cache Images
        Glide.get(this).clearMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This class never assigns the field, so the call runs only if other code has set it.
        if (piracyChecker != null) {
            piracyChecker.b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any spinner left visible by onClick each time the screen returns to the
        // foreground.
        progressBar.setVisibility(View.GONE);
    }
}
