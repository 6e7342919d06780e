/*
 * Lists a season's episodes in a vertical RecyclerView, and a tap opens a language dialog that
 * leads to playback. Episodes arrive only through setEpisodes, which copies them into
 * displayedEpisodes and hands that copy to EpisodeAdapter. The public fields are state shared with
 * this package's listeners: loading and reachedEnd with EpisodeScrollListener, dialogOpen with
 * LanguageDialogDismissListener, and title, season, episodeNumber and language with
 * PlayEpisodeClickListener. The adapter is created in onCreate, so setEpisodes can feed it before
 * the view exists.
 */
package app.series.episodes;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentalia.like.R;
import com.fentalia.like.globals.interfaces.MyOnClick;
import com.fentalia.like.model.Episode;
import com.fentalia.like.model.NewEpisode;

import app.pager.EpisodeAdapter;

import java.util.ArrayList;

public class SeasonEpisodesFragment extends Fragment implements MyOnClick{

	public EpisodeAdapter adapter;
	public RecyclerView recyclerView;
	public String title;
	public String season;
	public String episodeNumber;
	public String language;
	/**
	 * Each entry's inner episodes list holds the per-language choices, each with a label and a
	 * video_url.
	 */
	public ArrayList<NewEpisode> episodes;
	public LinearLayoutManager layoutManager;
	public boolean loading;
	public boolean reachedEnd;
	/**
	 * This is always a separate list from episodes, so the refresh handler can clear it without
	 * emptying the source it passes back to setEpisodes.
	 */
	public ArrayList<NewEpisode> displayedEpisodes;
	/**
	 * The index of the pre-checked radio button, and the starting value of the shared selection.
	 */
	public static final int DEFAULT_LANGUAGE_INDEX = 0;
	public SwipeRefreshLayout refreshLayout;
	/**
	 * Blocks a second language dialog from opening while one is already up.
	 */
	public boolean dialogOpen;

	public SeasonEpisodesFragment() {
		this.episodes = new ArrayList<>();
		this.loading = false;
		this.reachedEnd = false;
		displayedEpisodes = new ArrayList<>();
		dialogOpen = false;
	}

	public void setEpisodes(ArrayList<NewEpisode> episodes) {
		this.episodes = episodes;
		// A new list on every call keeps displayedEpisodes distinct from the caller's list, even
		// when the caller passes this.episodes itself.
		this.displayedEpisodes = new ArrayList<>();
		this.displayedEpisodes.addAll(episodes);
		// Finish loading after data arrives
		this.loading = false;

		if (this.refreshLayout != null) {
			this.refreshLayout.setRefreshing(false);
		}

		// Show all data immediately
		if (this.adapter != null) {
			this.adapter.setEpisodes(this.displayedEpisodes);
		}
	}

	/**
	 * Once reachedEnd is true, EpisodeScrollListener stops running its end-of-list check. The
	 * current displayed list is sent to the adapter again and the spinner stops.
	 */
	public final void markEndReached() {
		this.loading = false;
		this.reachedEnd = true;

		if (this.refreshLayout != null) {
			this.refreshLayout.setRefreshing(false);
		}

		if (this.adapter != null) {
			this.adapter.setEpisodes(this.displayedEpisodes);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new EpisodeAdapter(requireContext(),this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_movies, container, false);

		// Arguments must be set before the view is created; a null bundle here throws
		// NullPointerException.
		this.title = getArguments().getString("TITLE");
		this.season = getArguments().getString("SEASON");

		recyclerView = v.findViewById(R.id.rcv_movies);
		refreshLayout = v.findViewById(R.id.swipe_refresh);
		refreshLayout.setRefreshing(true);
		ProgressBar progressBar = v.findViewById(R.id.progress_bar);

		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		// This stops the spinner started above within the same call, pushes any episodes already
		// set to the adapter, and leaves reachedEnd true from the start.
		this.markEndReached();
		recyclerView.addOnScrollListener(new EpisodeScrollListener(this));

		return v;
	}

	@Override
	public void setOnLongClick(int position) {

	}

	@Override
	public void setOncClick(int position) {
		if(!dialogOpen) {
			dialogOpen = true;
			ArrayList<Episode> episodes = this.episodes.get(position).episodes;
			// The episode number is 1-based, so position 0 becomes "1".
			episodeNumber = String.valueOf(position + 1);

			LayoutInflater inflater = requireActivity().getLayoutInflater();
			// A null parent is passed because the dialog supplies the container through setView.
			View dialogLayout = inflater.inflate(R.layout.custom_dialog_language, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
					.setView(dialogLayout);

			builder.setTitle("Seleccionar Idioma");
			builder.setCancelable(true);
			builder.setOnDismissListener(new LanguageDialogDismissListener(this));
			AlertDialog alertDialog = builder.create();

			// A one-element array lets the checked-change listener and the watch-button listener
			// share and update one choice. It starts at 0 to match the pre-checked button.
			final int[] selectedIndex = {DEFAULT_LANGUAGE_INDEX};

			RadioGroup radioGroup = dialogLayout.findViewById(R.id.radio_group_server);

			for (int i = 0; i < episodes.size(); i++) {
				RadioButton radioButton = new RadioButton(getContext());
				// Using the index as the id lets LanguageCheckedListener store checkedId directly
				// as a list index; for example, the third button has id 2 and selects
				// episodes.get(2).
				radioButton.setId(i);

				radioButton.setText(episodes.get(i).episode);
				radioButton.setTextSize(15);
				radioButton.setTextColor(Color.BLACK);

				if (i == DEFAULT_LANGUAGE_INDEX) {
					radioButton.setChecked(true);
				}

				radioGroup.addView(radioButton);
			}

			Button watchNow = dialogLayout.findViewById(R.id.button_stream_now);

			radioGroup.setOnCheckedChangeListener(new LanguageCheckedListener(selectedIndex));
			watchNow.setOnClickListener(new PlayEpisodeClickListener(this, position, selectedIndex, alertDialog));
			// The show listener is attached before show(), so it runs on this showing.
			alertDialog.setOnShowListener(new ConfirmButtonColorListener(alertDialog));

			alertDialog.show();

		}
	}

}
