/*
 * Shows the saved favourite movies in a grid and keeps that grid in step with the local movies
 * table. onCreate records screen traits, and onCreateView uses them to size the grid and build a
 * MovieAdapter. reloadFavorites runs from onCreateView and again in each onResume; it reads the
 * table into a fresh list that the fragment and the adapter then share. A tap opens the detail
 * screen, and a long press deletes the row and removes it from that shared list.
 */
package app.favorites.ui;

import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.globals.interfaces.MyOnClick;
import com.fentalia.like.tmdb.ItemParsed;
import com.fentalia.like.views.activity.DetailMovieActivity;
import com.fentalia.like.views.activity.MainActivity;

import app.movie.data.GridSpacingDecoration;
import app.pager.MovieAdapter;
import app.db.movies.MovieDatabase;

import app.media.MediaUtils;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment implements MyOnClick {
	public MovieDatabase dbHelper;
	public MovieAdapter adapter;
    public MainActivity mainActivity;

	public int orientation;
	public boolean isTablet;
	public boolean isLargeScreen;
	public boolean isSmallMobile;
	/**
	 * After each reloadFavorites this is the same list object as adapter.items, so a removal here
	 * also changes what the adapter shows.
	 */
	public ArrayList<ItemParsed> items;
	public RecyclerView recyclerView;

	public FavoritesFragment() {
		items = new ArrayList<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.isTablet = requireContext().getResources().getBoolean(R.bool.isTablet);
		this.isLargeScreen = MediaUtils.isLargeScreen(requireActivity());
		this.isSmallMobile = requireContext().getResources().getBoolean(R.bool.isSmallMobile);
		// Orientation is read once here, and onCreateView sizes the grid from this stored value.
		this.orientation = getResources().getConfiguration().orientation;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View v = inflater.inflate(R.layout.fragment_favorite, container, false);

    	mainActivity = (MainActivity) getActivity();

		dbHelper = MovieDatabase.getInstance(mainActivity);

		recyclerView = v.findViewById(R.id.rcv_data);

		//GridSpacingDecoration
		int width;
		int numberCols;
		int spaceByMarginPx;
		// Landscape on a tablet or large screen passes 100 to calculateColumns, and every other
		// case passes 106.
		if (orientation != Configuration.ORIENTATION_PORTRAIT && (isTablet || isLargeScreen)) {
			width = 100;
		} else {
			width = 106;
		}
		numberCols = MediaUtils.calculateColumns(requireContext(), width);
		// In portrait, a normal phone showing 3 columns gets 24 and one showing 4 gets 12. A small
		// phone gets 12 for 3 columns and 8 for 4. In landscape the value is 8 on a tablet or
		// large screen, otherwise 12.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (isSmallMobile) {
				spaceByMarginPx = (numberCols <= 3) ? 12 : 8;
			} else {
				spaceByMarginPx = (numberCols <= 3) ? 24 : 12;
			}
		} else {
			spaceByMarginPx = (isTablet || isLargeScreen) ? 8 : 12;
		}

		GridLayoutManager gridLayoutManager = new GridLayoutManager(mainActivity, numberCols);
		// The decoration and the layout manager take the same numberCols, so the spacing matches
		// the span count.
		recyclerView.addItemDecoration(new GridSpacingDecoration(numberCols, spaceByMarginPx, true));

		recyclerView.setHasFixedSize(true);
		adapter = new MovieAdapter(requireActivity(), this);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// The first display loads twice, once here and once in the onResume that follows.
		reloadFavorites();

    	return v;
    }

	@Override
	public void onResume() {
		super.onResume();
		reloadFavorites();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Glide.get(requireActivity()).clearMemory();
	}

	public final void reloadFavorites() {
		View currentFocus = requireActivity().getCurrentFocus();
		if (currentFocus != null) {
			currentFocus.clearFocus();
		}

		// Reads every stored favourite; rows without an id are skipped
		ArrayList<ItemParsed> list = new ArrayList<>();
		// On an empty table, moveToFirst leaves the cursor after the last row, so the loop never
		// runs and the list stays empty. Each item is built from the row's second and third
		// columns.
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM movies", null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ItemParsed parsed = new ItemParsed(cursor.getString(1), cursor.getString(2), cursor.getString(2));
			if (parsed.getId() != null) {
				list.add(parsed);
			}
			cursor.moveToNext();
		}
		cursor.close();

		items = list;
		// Both fields now point to the same new list, which the long-press removal relies on.
		adapter.items = list;
		adapter.focusFirst = true;
		adapter.notifyDataSetChanged();

		// Every reload, including the one on each resume, returns the grid to the top.
		recyclerView.scrollToPosition(0);
	}

	@Override
	public void setOnLongClick(int position) {
		String id = String.valueOf(items.get(position).getId());
		dbHelper.deleteMovie(id);
		items.remove(position);
		adapter.notifyItemRangeRemoved(position, 1);
		// For example, with 5 items and a long press at position 1, the list shrinks to 4 and rows
		// 1 to 3 (count 3) are rebound.
		adapter.notifyItemRangeChanged(position, items.size() - position);
		GlobalFunctions.toaster(requireActivity(), "Se Elimino de Favoritos");
	}

	@Override
	public void setOncClick(int position) {
		ItemParsed movie = items.get(position);
		Bundle b = new Bundle();
		// The id and the first image are passed as extras under these keys to the detail activity.
		b.putString("tmdb_id", movie.getId());
		b.putString("movie_bg_image",movie.getImage1());
		GlobalFunctions.startActivity(getContext(), DetailMovieActivity.class,b);
	}
}
