package app.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fentalia.like.R;

public class SynopsisFragment extends Fragment {

    public String content;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        Bundle b = getArguments();
        if (b != null) {
            // A missing "content" key gives an empty string. If getArguments() is null, content stays null and
            // the TextView shows empty text.
            content = b.getString("content", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sinopsis, container, false);

        TextView tv = v.findViewById(R.id.tv_content);
        tv.setText(content);

        return v;
    }
}
