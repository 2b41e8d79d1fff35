// Stand-in for androidx.fragment.app.FragmentPagerAdapter: each page is the fragment getItem
// gives, added into the pager under a tag and shown or hidden as the pager moves.
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            fm.beginTransaction().show(fragment).commit();
        } else {
            fragment = getItem(position);
            if (fragment != null) fm.beginTransaction().add(container.getId(), fragment, tag).commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides the page and keeps its view; the library detaches the fragment, which destroys its
        // view.
        if (object != null) fm.beginTransaction().hide((Fragment) object).commit();
    }
}
