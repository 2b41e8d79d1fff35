// Stand-in for com.google.android.material.tabs.TabLayout: a horizontal strip of clickable tab
// texts; selecting a tab tells the selected listeners. getTabAt is null out of range.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public final ArrayList<Tab> tabs = new ArrayList<>();
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();

    private final LinearLayout strip;
    private Tab selected;
    private ViewPager pager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Unselected tabs are dimmed to 0.6 alpha; the library instead changes the tab's text
        // colour and draws an indicator under the selected tab.
        tab.view.setAlpha(0.6f);
        if (setSelected) tab.select();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    /**
     * Fills the tabs from the adapter once and follows neither later swipes nor adapter changes,
     * while the library listens to both and moves the selected tab to match.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = null;
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null) {
            for (int n = 0; n < adapter.getCount(); n++) {
                addTab(newTab().setText(adapter.getPageTitle(n)), n == viewPager.getCurrentItem());
            }
        }
        pager = viewPager;
    }

    private void select(Tab tab) {
        Tab old = selected;
        if (old == tab) {
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabReselected(tab);
            return;
        }
        selected = tab;
        if (old != null) old.view.setAlpha(0.6f);
        tab.view.setAlpha(1f);
        if (old != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabUnselected(old);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) listener.onTabSelected(tab);
        if (pager != null) pager.setCurrentItem(tab.position);
    }

    public static class Tab {
        public int position = -1;
        final TabLayout parent;
        final TextView view;

        Tab(final TabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public void select() {
            parent.select(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
