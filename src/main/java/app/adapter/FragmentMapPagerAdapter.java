/*
 * Shows a map's fragments as pages and its keys as page titles, matched by iteration position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Map;

public class FragmentMapPagerAdapter<T extends String, R extends Fragment> extends FragmentPagerAdapter {
    public Map<T, R> fragments;

    public FragmentMapPagerAdapter(FragmentManager fm, Map<T, R> map) {
        super(fm);
        this.fragments = map;
    }

    @Override
    public Fragment getItem(int position) {
        // Values and keys are copied to arrays on each call and indexed by position. Pages and
        // titles line up only if the map keeps a stable order: with a LinkedHashMap holding A then
        // B, position 0 gives A's fragment and title A.
        return (Fragment) fragments.values().toArray()[position];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) fragments.keySet().toArray()[position];
    }
}
