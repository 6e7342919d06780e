/*
 * Runs a movie and TV search screen: typing, the keyboard action and scrolling are handled by
 * helper listeners, and loadResults builds a search request for a page and the current query and
 * queues it on a shared Volley request queue. Results and errors go to separate listener objects.
 * onCreate binds the views, starts the license check through d_2.check, and attaches the adapter,
 * layout manager and scroll listener. onResume attaches the text listeners and shows the keyboard.
 * The listeners are each given this activity, and page, pageCount, isLoading and movies are public
 * fields they can reach.
 */
package com.fentalia.like.views.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.d_2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.globals.interfaces.MyOnClick;
import com.fentalia.like.model.Movie;

import app.like.core.ui.RequestQueueSingleton;
import app.like.ui.SearchEditorActionListener;
import app.like.ui.SearchErrorListener;
import app.like.ui.SearchGitListener;
import app.like.ui.SearchPaginationListener;
import app.like.ui.SearchPiracyCallback;
import app.like.ui.SearchResponseListener;
import app.like.ui.SearchTextWatcher;
import app.pager.SearchAdapter;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity
        implements View.OnClickListener, MyOnClick {
    public Movie movie = new Movie();
    public int page = 1;
    public int pageCount = 0;
    public LinearLayoutManager layoutManager;
    public ArrayList<Movie> movies;
    public SearchAdapter adapter;
    public RecyclerView resultsList;
    public ImageView clearButton, backButton;
    public SwipeRefreshLayout swipeRefresh;
    public EditText searchField;
    public boolean isLoading = false;
    public int loadingRowIndex = 0;
    public PiracyChecker piracyChecker;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Glide's memory cache is cleared after the back navigation, so images loaded for the
        // result list are released as the screen closes.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_clear:
                // setText goes through any text watcher on the field, so clearing counts as a text
                // change just like a typed edit.
                searchField.setText("");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        GlobalFunctions.crashHandle();
        backButton = findViewById(R.id.btn_back);
        searchField = findViewById(R.id.edt_search);
        clearButton = findViewById(R.id.btn_clear);
        resultsList = findViewById(R.id.rcv_data);
        swipeRefresh = findViewById(R.id.swiperefresh);

        // The key string goes to the piracy callback, that callback goes into the listener, and
        // the listener goes to d_2.check; each object needs the one built before it, so this order
        // must hold.
        String encryptedBase64Key =
                getResources().getString(R.string.download_valid);

        SearchPiracyCallback piracyCallback =
                new SearchPiracyCallback(
                        this,
                        this,
                        encryptedBase64Key);

        SearchGitListener callback =
                new SearchGitListener(
                        this,
                        this,
                        piracyCallback);

        d_2.check(
                this,
                callback,
                false);

        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The adapter is created with null as its second argument, so it holds no data when the
        // list is set up here.
        adapter = new SearchAdapter(this, null);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultsList.setLayoutManager(layoutManager);
        resultsList.setAdapter(adapter);

        // The scroll listener receives the whole activity rather than single values.
        resultsList.addOnScrollListener(new SearchPaginationListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GlobalFunctions.hideKeyboardEditText(
                this,
                searchField);

        // This class never assigns piracyChecker, so it may still be null here; b() runs only when
        // another object has set the field.
        if (piracyChecker != null) {
            piracyChecker.b();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        Glide.get(this).clearMemory();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus and a disabled swipe refresh are applied every time the screen comes back, so a
        // pull gesture does not start a reload.
        searchField.setFocusable(true);
        swipeRefresh.setEnabled(false);

        searchField.addTextChangedListener(new SearchTextWatcher(this));

        // setOnEditorActionListener replaces any listener set earlier, while
        // addTextChangedListener adds to a list of watchers.
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));

        GlobalFunctions.showKeyboardEditText(
                this,
                searchField);

    }

    @Override
    public void onStop() {
        super.onStop();

        Glide.get(this).clearMemory();

    }

    /**
     * Both MyOnClick callbacks have empty bodies, so a call to either has no effect.
     */
    @Override
    public void setOnLongClick(int position) {

    }

    @Override
    public void setOncClick(int position) {

    }

    /**
     * Builds the search URL from the tab chosen by the launching screen, the page number and the
     * current text, then sends a GET request. isAfterClear and mediaType go to the response
     * listener together with this activity, and failures go to the error listener. For example,
     * current_tab 1, page 2 and the text "star wars" select the tv search path and end the URL in
     * "&language=es&page=2&query=star%20wars".
     */
    public void loadResults(final boolean isAfterClear, final int pageNo) {
        String URL = "https://api.themoviedb.org/3/search/movie/?api_key=YOUR_TMDB_API_KEY";
        final String mediaType;
        // The media type comes from the launching intent's "current_tab" on every call: 0
        // maps to movie, 1 to tv, and any other value to multi.
        int currentTab = getIntent().getIntExtra("current_tab", 0);

        if (currentTab == 0) {
            mediaType = "movie";
        } else if (currentTab == 1) {
            mediaType = "tv";
            URL = "https://api.themoviedb.org/3/search/tv/?api_key=YOUR_TMDB_API_KEY";
        } else {
            mediaType = "multi";
            URL = "https://api.themoviedb.org/3/search/multi/?api_key=YOUR_TMDB_API_KEY";

        }
        // Results are requested in Spanish. Uri.encode escapes the typed text, so spaces and
        // symbols such as & stay inside the query value.
        URL += "&language=es&page=" + pageNo + "&query=" + Uri.encode(searchField.getText().toString());
        URL = URL.replaceAll(" ", "%20");

        StringRequest getRequest = new StringRequest(Request.Method.GET, URL, new SearchResponseListener(this, isAfterClear, mediaType), new SearchErrorListener(this));
        // Each attempt times out after 5000 ms and uses Volley's default retry count and backoff
        // multiplier, so a slow server is retried before the error listener runs.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Lazily create the shared request queue holder
        RequestQueueSingleton requestQueueSingleton;
        // The null check and the creation share one lock on the class, so two callers cannot both
        // see null and build two holders. The queue itself is used after the lock is released.
        synchronized (RequestQueueSingleton.class) {
            if (RequestQueueSingleton.instance == null) {
                RequestQueueSingleton.instance = new RequestQueueSingleton(this);
            }
            requestQueueSingleton = RequestQueueSingleton.instance;
        }
        requestQueueSingleton.requestQueue.add(getRequest);


    }

}
