/*
 * Hosts two tabs whose content is a pair of FreeLineUpFragment children, created with arguments 0
 * and 1. Both children are added once to the same container in initView and then swapped by hiding
 * one and showing the other. A tab click restyles both headers and, when the tab changes, commits
 * a child transaction and moves the selected state between tabLayouts. lastIndex and
 * selectedIndex, together with the parallel fragments and tabLayouts arrays indexed 0 and 1, carry
 * the current tab between clicks, so initView must run before any click.
 */
package com.gx.aiclassify.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import com.gx.aiclassify.R;
import com.gx.aiclassify.model.MyLineUp;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.view.LineUpListView;
import app.presenter.ListPresenter;

import java.util.List;

public class LineUpFragment extends BaseMvpFragment<ListPresenter> implements LineUpListView {
    @BindView(R.id.line_up_ing)
    public View lineUpIng;
    @BindView(R.id.tv_line_up_ing)
    public TextView tvLineUpIng;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.line_up_end)
    public View lineUpEnd;
    @BindView(R.id.tv_line_up_end)
    public TextView tvLineUpEnd;
    @BindView(R.id.fragment_line_up_container)
    public RelativeLayout fragmentLineUpContainer;

    public FreeLineUpFragment ingFragment;
    public FreeLineUpFragment endFragment;

    /**
     * Indexes 0 and 1 match tabLayouts and the two values selectedIndex takes.
     */
    public Fragment[] fragments;
    /**
     * Starts at 0 because initView shows fragments[0] first.
     */
    public int lastIndex = 0;
    public int selectedIndex;

    public RelativeLayout[] tabLayouts;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_up;
    }

    @Override
    public void showLineUpList(List<MyLineUp> mLineUpList) {

    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectLineUpFragment(this);
    }

    @Override
    public void initView(View view) {

        tabLayouts = new RelativeLayout[2];
        tabLayouts[0] = view.findViewById(R.id.tab_ingLayout);
        tabLayouts[1] = view.findViewById(R.id.tab_endLayout);

        //设置第一个选中
        tabLayouts[0].setSelected(true);

        ingFragment = FreeLineUpFragment.newInstance(0);
        endFragment = FreeLineUpFragment.newInstance(1);
        fragments = new Fragment[]{ingFragment, endFragment};

        //开启事务
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //添加fragment

        transaction.add(R.id.fragment_line_up_container, ingFragment);
        // Both children are added up front, so the isAdded check in onClick finds them already
        // added.
        transaction.add(R.id.fragment_line_up_container, endFragment);

        // This initial state agrees with lastIndex = 0.
        transaction.hide(endFragment);
        transaction.show(ingFragment);
        //提交事务
        transaction.commit();
    }

    @OnClick({R.id.tab_ingLayout, R.id.tab_endLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_ingLayout: {
                selectedIndex = 0;
                lineUpIng.setVisibility(View.VISIBLE);
                // The selected header gets #333333, size 20 (setTextSize(float) is in sp) and
                // bold; the other header gets #C8C8C8, size 16 and normal.
                tvLineUpIng.setTextColor(Color.parseColor("#333333"));
                tvLineUpIng.setTextSize(20);
                tvLineUpIng.setTypeface(null, Typeface.BOLD);

                lineUpEnd.setVisibility(View.INVISIBLE);
                tvLineUpEnd.setTextColor(Color.parseColor("#C8C8C8"));
                tvLineUpEnd.setTextSize(16);
                tvLineUpEnd.setTypeface(null, Typeface.NORMAL);

                break;
            }
            case R.id.tab_endLayout: {
                selectedIndex = 1;
                lineUpEnd.setVisibility(View.VISIBLE);
                tvLineUpEnd.setTextColor(Color.parseColor("#333333"));
                tvLineUpEnd.setTextSize(20);
                tvLineUpEnd.setTypeface(null, Typeface.BOLD);

                lineUpIng.setVisibility(View.INVISIBLE);
                tvLineUpIng.setTextColor(Color.parseColor("#C8C8C8"));
                tvLineUpIng.setTextSize(16);
                tvLineUpIng.setTypeface(null, Typeface.NORMAL);
                break;
            }
        }
        // Clicking the current tab only reapplies the styling. From lastIndex 0, a click on
        // tab_endLayout hides fragments[0], shows fragments[1] and sets lastIndex to 1.
        if (lastIndex != selectedIndex) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(fragments[lastIndex]);
            // Avoids adding a fragment that the manager already holds, which FragmentManager
            // rejects.
            if (!fragments[selectedIndex].isAdded()) {
                transaction.add(R.id.fragment_line_up_container, fragments[selectedIndex]);
            }
            transaction.show(fragments[selectedIndex]);
            transaction.commit();

            // Moves the selected flag from the previous tab's layout to the clicked one.
            tabLayouts[lastIndex].setSelected(false);
            tabLayouts[selectedIndex].setSelected(true);

            lastIndex = selectedIndex;
        }
    }
}
