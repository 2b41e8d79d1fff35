// Stand-in for the obfuscated FragmentPagerAdapter (b.l.a.q): each page is the fragment getItem
// gives, added into the pager under a tag and shown or hidden as the pager moves.
package b.l.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

public class q extends PagerAdapter {
    private final j fm;

    public q(j fm) {
        this.fm = fm;
    }

    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fm.a(tag);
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
        if (object != null) fm.beginTransaction().hide((Fragment) object).commit();
    }
}
