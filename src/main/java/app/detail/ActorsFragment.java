/*
 * Shows a vertical list of cast members taken from a serialized list passed in the fragment
 * arguments under "casts". onCreate reads the list, onCreateView binds the RecyclerView with a
 * linear layout, and onResume attaches a new CastAdapter each time the fragment resumes.
 */
package app.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.Cast;

import app.pager.CastAdapter;

import java.util.ArrayList;

public class ActorsFragment extends Fragment {
    public ArrayList<Cast> casts;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        try {
            // If the arguments are null or the stored value is not an ArrayList, the exception is
            // logged and casts stays null. That null is then handed to CastAdapter.
            casts = (ArrayList<Cast>) getArguments().getSerializable("casts");
        } catch (Exception e) {
            GlobalFunctions.logger("ActorsFragment", e.toString());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_actors, container, false);
        recyclerView = view.findViewById(R.id.rvActor);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This relies on recyclerView being bound in onCreateView, which runs before onResume. A
        // fresh adapter on every resume shows the list from its first item again.
        CastAdapter adapter = new CastAdapter(requireActivity(), casts);
        recyclerView.setAdapter(adapter);
    }
}
