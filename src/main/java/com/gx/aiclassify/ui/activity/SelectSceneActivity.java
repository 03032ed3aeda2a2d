/*
 * Lets the user pick a scenic spot from a two-pane list: provinces on the left, and on the right
 * each province's header row followed by its scenes. initView passes the location extras to the
 * presenter, and the data arrives in showSelectScenes, which flattens it into sortBeans and
 * sortItems, indexes the header rows, then builds both lists. Tapping a province scrolls the right
 * list to its header, and scrolling the right list moves the left selection. Tapping a scene posts
 * it as JSON in a refreshScene event and closes the screen, while the search controls open
 * SearchSceneActivity.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.SelectScene;
import com.gx.aiclassify.model.SortBean;
import com.gx.aiclassify.model.SortItem;

import app.adapter.BigSortAdapter;
import app.adapter.ClickableListAdapter;
import app.adapter.SortItemAdapter;
import app.view.SceneSelectView;
import app.presenter.SelectScenePresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.RecyclerViewScroller;
import app.util.StatusBarUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择景点
 */
public class SelectSceneActivity extends BaseActivity<SelectScenePresenter> implements SceneSelectView{

    @BindView(R.id.rv_left)
    public RecyclerView leftRecyclerView;
    @BindView(R.id.rv_right)
    public RecyclerView rightRecyclerView;

    public SortItemAdapter rightAdapter;
    public BigSortAdapter leftAdapter;

    /**
     * Left-pane entries, one per province, in the order received; a province's index here is also
     * its header's position value.
     */
    public final List<SortBean> sortBeans = new ArrayList<>();
    /**
     * Flattened right-pane rows, headers and scenes together, in display order.
     */
    public final List<SortItem> sortItems = new ArrayList<>();
    /**
     * Maps a province index to the row of its header in sortItems. For example, province 0 with
     * two scenes and province 1 with one give rows [header0, scene, scene, header1, scene] and the
     * map {0→0, 1→3}.
     */
    public final Map<Integer, Integer> sortPositions = new HashMap<>();

    public String longitude;//地图 经度
    public String latitude;//地图 纬度
    public String province;//地图 省份
    public String city;//地图 市城

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_scene;
    }


    @Override
    public void beforeBindViews() {
        activityComponent.injectSelectSceneActivity(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");

        presenter.loadScenes(longitude, latitude, province, city);


    }

    @OnClick({R.id.iv_back, R.id.ll_search, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.tv_search:
            case R.id.ll_search:
                ActivityNavigator.startActivity(SearchSceneActivity.class);
                break;
        }
    }


    public final void buildPositionIndex() {
        // Only header rows carry a position other than -1, so only they are indexed.
        for (int i = 0; i < sortItems.size(); i++) {
            if (sortItems.get(i).position != -1) {
                sortPositions.put(sortItems.get(i).position, i);
            }
        }
    }


    public final void buildSortBeans(List<SelectScene> selectScenes) {
        for (int i = 0; i < selectScenes.size(); i++) {
            SortBean sortBean = new SortBean(i, selectScenes.get(i).getProvince_name(),
                    buildSortItems(i, selectScenes.get(i).getProvince_name(), selectScenes.get(i).getList()));
            sortBeans.add(sortBean);
            // Each province's rows are appended right after the previous province's, keeping
            // headers and their scenes grouped in order.
            sortItems.addAll(sortBean.list);
        }
    }

    public final List<SortItem> buildSortItems(int provinceIndex, String title, List<SelectScene.ListDTO> list) {
        SortItem item;
        List<SortItem> items = new ArrayList<>();
        // The header row carries its province index. Scene rows below pass -1 in that slot,
        // which marks them as non-headers for buildPositionIndex and syncLeftWithScroll.
        items.add(new SortItem(0, provinceIndex, title, provinceIndex));
        for (int j = 0; j < list.size(); j++) {
            item = new SortItem(1, list.get(j).getId(), list.get(j).getScenic_name(), -1,
                    list.get(j).getLogo_image(),
                    list.get(j).getLongitude(), list.get(j).getLatitude(), title, list.get(j).getCity());
            items.add(item);
        }
        return items;
    }


    public final void initLeftList() {
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) leftRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        leftAdapter = new BigSortAdapter();
        leftAdapter.setItems(sortBeans);
        leftRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<SortBean>() {
            @Override
            public void onItemClick(SortBean item, int position) {
                scrollToSection(position);
            }
        });
    }

    public final void initRightList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = sortItems.get(position).viewType;
                // With a span count of 1 both branches return 1, so every row, header or scene,
                // fills the whole width.
                return viewType == 0 ? 1 : 1;
            }
        });
        rightRecyclerView.setLayoutManager(layoutManager);
        rightAdapter = new SortItemAdapter();
        rightAdapter.setItems(sortItems);
        rightRecyclerView.setAdapter(rightAdapter);

        rightAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(SortItem item, int position) {
                // The tapped scene is serialised with Gson as the refreshScene payload before this
                // screen is closed.
                EventBus.getDefault()
                        .post(new MessageEvent("refreshScene", new Gson().toJson(item)));
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });

        rightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step, so the left selection follows the right list as it
                // moves.
                syncLeftWithScroll();
            }
        });
    }

    public final void scrollToSection(int position) {
        leftAdapter.selectPosition(position);
        RecyclerViewScroller.scrollToCenter(leftRecyclerView, position);
        GridLayoutManager layoutManager = (GridLayoutManager) rightRecyclerView.getLayoutManager();
        // The header row for the left position comes from sortPositions, filled by
        // buildPositionIndex; offset 0 puts that row at the top.
        layoutManager.scrollToPositionWithOffset(sortPositions.get(position), 0);
    }

    public final void syncLeftWithScroll() {
        GridLayoutManager layoutManager = (GridLayoutManager) rightRecyclerView.getLayoutManager();
        // Looks at the row just above the first visible one; with the rows from the sortPositions
        // example, first visible row 4 gives index 3, which is province 1's header, so the left
        // list selects 1.
        int index = layoutManager.findFirstVisibleItemPosition() - 1;
        // the first item is at the top, nothing to sync yet
        if (index < 0) {
            return;
        }
        int position = sortItems.get(index).position;

        // Scene rows carry -1 and leave the left selection unchanged.
        if (position != -1) {
            RecyclerViewScroller.scrollToCenter(leftRecyclerView, position);
            leftAdapter.selectPosition(position);
        }
    }

    @Override
    public void showSelectScenes(List<SelectScene> selectScenes) {
        // An empty reply leaves both lists unset.
        if (selectScenes.size()==0){

        }else {
            // Order matters: the position index needs sortItems filled, and both lists take their
            // data when they are set up.
            buildSortBeans(selectScenes);
            buildPositionIndex();
            initLeftList();
            initRightList();
        }

    }
}
