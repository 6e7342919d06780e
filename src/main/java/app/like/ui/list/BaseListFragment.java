/*
 * Base fragment whose only added behaviour is calling the subclass's setupViews from onViewCreated
 * with the newly created view; the other overrides defer to Fragment.
 */
package app.like.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fentalia.like.views.activity.base.BaseActivity;

public abstract class BaseListFragment extends Fragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every view creation, after onCreateView has returned the root view.
     */
    public abstract void setupViews(View view);
}
