// Stand-in for androidx.viewpager.widget.ViewPager: a FrameLayout showing the adapter's current
// page only (no swiping); TabLayout.setupWithViewPager switches pages with the tabs. As the real one
// does, it makes its first page only once it is in a window, not in setAdapter.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int current;
    private Object currentPage;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentPage != null) this.adapter.destroyItem(this, current, currentPage);
        this.adapter = adapter;
        current = 0;
        currentPage = null;
        if (isAttachedToWindow()) populate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    private void populate() {
        // Only the current page is made; the library also makes the neighbouring pages within its
        // offscreen limit, one on each side by default.
        if (currentPage == null && adapter != null && adapter.getCount() > 0) currentPage = adapter.instantiateItem(this, current);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) return;
        if (currentPage != null) adapter.destroyItem(this, current, currentPage);
        current = item;
        currentPage = null;
        if (isAttachedToWindow()) populate();
    }
}
