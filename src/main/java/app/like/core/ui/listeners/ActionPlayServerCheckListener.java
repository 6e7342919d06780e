package app.like.core.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.fentalia.like.views.activity.ActionPlayActivity;

/**
 * A picked server (radio id = its index in servers) becomes selectedIndex, and the play, download
 * and tv buttons show.
 */
public final class ActionPlayServerCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final ActionPlayActivity activity;
    public final LinearLayout actionContainer;

    public ActionPlayServerCheckListener(ActionPlayActivity activity, LinearLayout actionContainer) {
        this.activity = activity;
        this.actionContainer = actionContainer;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.selectedIndex = checkedId;
        actionContainer.setVisibility(View.VISIBLE);
    }
}
