package app.adapters;

import b.l.a.q;

/**
 * Adds nothing to its superclass and only passes fm to its constructor.
 */
public class ScreenPagerAdapter extends q {

    public ScreenPagerAdapter(b.l.a.j fm) {
        super(fm);
    }
}
