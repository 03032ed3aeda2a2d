package com.lancewu.graceviewpager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.lancewu:graceviewpager's GracePagerAdapter (not on Maven Central): a
 * PagerAdapter over a list whose page views are made by instantiateItemView and filled by
 * bindItemView (again, with refresh true, on notifyDataSetChanged).
 */
public abstract class GracePagerAdapter<Item> extends PagerAdapter {

    private final List<Item> items;
    private final SparseArray<View> pages = new SparseArray<>();

    public GracePagerAdapter(List<Item> items) {
        this.items = items == null ? new ArrayList<Item>() : items;
    }

    public abstract View instantiateItemView(ViewGroup container, Item item, int position);

    public abstract void bindItemView(View view, Item item, int position, boolean refresh);

    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Item item = items.get(position);
        View view = instantiateItemView(container, item, position);
        bindItemView(view, item, position, false);
        container.addView(view);
        pages.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages still in range are rebound in place; the others are dropped and rebuilt. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = pages.indexOfValue((View) object);
        if (index < 0) return POSITION_NONE;
        int position = pages.keyAt(index);
        if (position >= items.size()) return POSITION_NONE;
        bindItemView((View) object, items.get(position), position, true);
        return POSITION_UNCHANGED;
    }
}
