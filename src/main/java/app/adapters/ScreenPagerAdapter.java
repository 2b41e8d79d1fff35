/*
 * Serves the profile's three fixed pages. Position 0 is discussions, 1 is comments, and any other
 * position is exams, and getPageTitle follows the same mapping. getItem builds a new fragment on
 * each call, and FragmentPagerAdapter calls it only when it holds no fragment for that position
 * yet.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.CommentsFragment;
import app.fragment.ProfileDiscussFragment;
import app.fragment.ProfileExamFragment;

/**
 * The profile's three pages; ProfileTabCallback and ProfileNewTabCallback retitle them with counts.
 */
public class ScreenPagerAdapter extends FragmentPagerAdapter {

    public ScreenPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new ProfileDiscussFragment();
        } else if (position == 1) {
            return new CommentsFragment();
        }
        // Every position other than 0 and 1 falls through to exams. With getCount at 3, that is
        // position 2.
        return new ProfileExamFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Discusses";
        } else if (position == 1) {
            return "Comments";
        }
        return "Exams";
    }
}
