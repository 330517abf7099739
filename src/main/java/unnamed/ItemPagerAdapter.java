/*
 * Gives a ViewPager one OnboardingFragment per OnboardingItem, in list order, with a page count
 * equal to the list size. Items that report a custom layout also receive the stored layoutRes; the
 * rest receive only the style.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

class ItemPagerAdapter extends FragmentPagerAdapter {
    private final List<OnboardingItem> items;
    private final int style;
    private final int layoutRes;

    ItemPagerAdapter(FragmentManager fm, List<OnboardingItem> items, int style, int layoutRes) {
        super(fm);
        this.items = items;
        this.style = style;
        this.layoutRes = layoutRes;
    }

    @Override
    public Fragment getItem(int position) {
        // The choice is made per item, so one pager can mix custom-layout pages with style-only
        // pages.
        if (items.get(position).hasCustomLayout()) {
            return OnboardingFragment.newInstance(items.get(position), style, layoutRes);
        }

        return OnboardingFragment.newInstance(items.get(position), style);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
