package app.like.ui.list;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import b.o.b.d0;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends d0 {
    public final List<String> titles;
    public final ArrayList<Fragment> fragments;
    public final SparseArray<Fragment> registeredFragments;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        registeredFragments = new SparseArray<>();
    }

    @Override
    public Fragment k(int position) {
        if (registeredFragments.get(position) != null) return registeredFragments.get(position);
        else return fragments.get(position);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence d(int position) {
        return titles.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Object e(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.e(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);
        registeredFragments.remove(position);
    }
}
