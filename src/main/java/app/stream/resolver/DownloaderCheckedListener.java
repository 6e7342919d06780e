package app.stream.resolver;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fentalia.like.video.ExoPlayerView;

public final class DownloaderCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final ExoPlayerView player;

    public DownloaderCheckedListener(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        ExoPlayerView self = this.player;

        RadioButton radioButton = group.findViewById(checkedId);
        CharSequence choiceLabel = radioButton.getText();
        String choice = choiceLabel.toString().trim();
        if (choice.equals("ADM")) {
            self.downloaderChoice = "ADM";
        } else {
            self.downloaderChoice = "IDM";
        }

    }
}
