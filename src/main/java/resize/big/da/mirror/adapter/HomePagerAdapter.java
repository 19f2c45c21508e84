/*
 * Feeds a fixed list of fragments to a pager: position indexes straight into the list and the
 * count is its size. The list is held, not copied, so changes to it show up directly in getItem
 * and getCount.
 */
package resize.big.da.mirror.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import resize.big.da.mirror.base.BaseFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public HomePagerAdapter(FragmentManager manager, List<BaseFragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
