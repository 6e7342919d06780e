/*
 * Records on ExoPlayerView which download manager the checked radio button names, for the player
 * to use later.
 */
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
        RadioButton radioButton = group.findViewById(checkedId);
        String choice = radioButton.getText().toString().trim();
        // Only trimmed text equal to "ADM", case included, picks ADM; any other label, such as
        // "adm", sets IDM.
        if (choice.equals("ADM")) {
            player.downloaderChoice = "ADM";
        } else {
            player.downloaderChoice = "IDM";
        }

    }
}
