// Stand-in for androidx.viewpager.widget.PagerAdapter: pages counted and titled, one page made
// or put away at a time by the ViewPager stand-in.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    public int getCount() {
        // The library declares this abstract; here it defaults to zero pages.
        return 0;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return null;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
