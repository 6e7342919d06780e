/*
 * Keeps the activity's currentIndex in step with the language radio group; the checked id is used
 * directly as the index because each button's id was set to its list position.
 */
package app.like.ui;

import android.widget.RadioGroup;

import com.fentalia.like.views.activity.DetailMovieActivity;

public final class LanguageCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final DetailMovieActivity activity;

    public LanguageCheckListener(DetailMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.currentIndex = checkedId;
    }
}
