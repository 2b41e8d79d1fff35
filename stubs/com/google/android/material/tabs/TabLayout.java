// Stand-in for com.google.android.material.tabs.TabLayout: a horizontal strip of clickable tab
// texts. Field c holds the tabs, field G the d_2 listeners fired on select; c() newTab,
// a(Tab, boolean) addTab, b(int) getTabAt (null out of range). Tab/g_2: a(text) setText, a() select,
// d the position.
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
    public final ArrayList<g_2> c = new ArrayList<>();
    public final ArrayList<d_2> G = new ArrayList<>();

    private final LinearLayout strip;
    private g_2 selected;
    private ViewPager pager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public g_2 c() {
        return new g_2(this);
    }

    public void a(Tab tab, boolean setSelected) {
        tab.d = c.size();
        c.add((g_2) tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tab.view.setAlpha(0.6f);
        if (setSelected) tab.a();
    }

    public g_2 b(int index) {
        return index < 0 || index >= c.size() ? null : c.get(index);
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.d;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = null;
        c.clear();
        strip.removeAllViews();
        selected = null;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null) {
            for (int n = 0; n < adapter.getCount(); n++) {
                a(c().a(adapter.getPageTitle(n)), n == viewPager.getCurrentItem());
            }
        }
        pager = viewPager;
    }

    private void select(g_2 tab) {
        g_2 old = selected;
        if (old == tab) {
            for (d_2 listener : new ArrayList<>(G)) listener.a(tab);
            return;
        }
        selected = tab;
        if (old != null) old.view.setAlpha(0.6f);
        tab.view.setAlpha(1f);
        if (old != null) {
            for (d_2 listener : new ArrayList<>(G)) listener.b(old);
        }
        for (d_2 listener : new ArrayList<>(G)) listener.c(tab);
        if (pager != null) pager.setCurrentItem(tab.d);
    }

    public static class Tab {
        public int d = -1;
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
                    a();
                }
            });
        }

        public Tab a(CharSequence text) {
            view.setText(text);
            return this;
        }

        public void a() {
            parent.select((g_2) this);
        }
    }

    public static class g_2 extends Tab {
        g_2(TabLayout parent) {
            super(parent);
        }
    }

    /** OnTabSelectedListener: c selected, b unselected, a reselected; the g_2 forms are called. */
    public interface d_2 {
        default void c(Tab tab) {
        }

        default void b(Tab tab) {
        }

        default void a(Tab tab) {
        }

        default void c(g_2 tab) {
            c((Tab) tab);
        }

        default void b(g_2 tab) {
            b((Tab) tab);
        }

        default void a(g_2 tab) {
            a((Tab) tab);
        }
    }
}
