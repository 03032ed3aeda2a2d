/*
 * Shows queue entries as paged, scaled cards, or an empty-state image for an empty list; each card
 * has an image, a QR code, a project name, a number and a count of people ahead. initView
 * registers with EventBus and asks the injected ListPresenter to load, but only when the "token"
 * config value is non-empty. The result comes back through showLineUpList, which installs a fresh
 * LineUpIngAdapter and LineUpIngScaleTransformer, swaps in a logging page listener, resets the dot
 * indicator to position 0 and ties it to the pager. A "refreshLineUpIng" event reloads the same
 * way, and onDestroy ends the EventBus registration.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.MyLineUp;
import com.gx.aiclassify.widget.CircleIndicatorView;
import com.lancewu.graceviewpager.GracePagerAdapter;
import com.lancewu.graceviewpager.GracePageTransformer;
import com.lancewu.graceviewpager.GraceViewPager;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.view.LineUpListView;
import app.presenter.ListPresenter;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class LineUpIngFragment extends BaseMvpFragment<ListPresenter> implements LineUpListView {
    @BindView(R.id.iv_emtper)
    public ImageView ivEmpter;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.btn_go)
    public Button btnGo;
    @BindView(R.id.indicator)
    public CircleIndicatorView indicator;

    @BindView(R.id.viewPager)
    public GraceViewPager viewPager;
    /**
     * Rebuilt on every non-empty list; null until the first one arrives.
     */
    public LineUpIngAdapter adapter;
    /**
     * Holds the listener added by the last non-empty load so the next load can remove it; null
     * before then.
     */
    private ViewPager.OnPageChangeListener pageListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_up_ing;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectLineUpIngFragment(this);
    }



    @Override
    public void showLineUpList(List<MyLineUp> mLineUpList) {

        // An empty list shows the empty image, hides the content and returns early, leaving the
        // pager, its adapter and its listener as they were.
        if(mLineUpList.size()==0){
            ivEmpter.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
            return;
        }
        ivEmpter.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        adapter = new LineUpIngAdapter(mLineUpList);

        viewPager.setGraceAdapter(adapter);
        viewPager.setGracePageTransformer(false, new LineUpIngScaleTransformer(adapter));
        // The limit equals the item count, so all cards stay instantiated; 5 items keep up to 5
        // pages alive on each side.
        viewPager.setOffscreenPageLimit(mLineUpList.size());
        // This listener only logs the page index, the scroll state and the scroll events; nothing
        // else reads them. The one added by an earlier load is removed first.
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        // The assignment inside the call stores the new listener for removal on the next load.
        viewPager.addOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.logError("onPageScrolled:"+position);

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.logError("onPageSelected:"+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.logError("onPageScrollStateChanged:"+state);
            }
        });
        // The indicator's selection is set to position 0 before it is linked to the pager.
        indicator.setSelectPosition(0);
        indicator.setUpWithViewPager(viewPager);
    }


    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        // No token means no request, so the views keep the visibility the layout gives them.
        boolean isLogined=StringUtils.isNotEmpty(App.getInstance().readConfig("token"));
        if(isLogined) {
            // Same request as the refresh event sends.
            presenter.loadList(3);
        }
    }

    public class LineUpIngAdapter extends GracePagerAdapter<MyLineUp> {
        public LineUpIngAdapter(List<MyLineUp> dataList) {
            super(dataList);
        }

        @Override
        public View instantiateItemView(ViewGroup container, MyLineUp data, int position) {
            return getLayoutInflater().inflate(R.layout.item_line_up, container, false);
        }

        @Override
        public void bindItemView(View view, MyLineUp data, int position, boolean scrolling) {
            // Views are found again on every bind; nothing is cached on the card.
            ImageView iv_image = view.findViewById(R.id.iv_image);
            ImageView iv_qrcode=view.findViewById(R.id.iv_qrcode);
            TextView tv_project_name = view.findViewById(R.id.tv_project_name);
            TextView tv_number = view.findViewById(R.id.tv_number);
            TextView tv_waiting= view.findViewById(R.id.tv_waiting);

            ImageLoader.loadImage(getActivity(),iv_image,data.getImages());
            ImageLoader.loadImage(getActivity(),iv_qrcode,data.getQrcode_image());

            tv_project_name.setText(data.getProject_name());
            tv_number.setText(data.getNumber());
            // The waiting count comes from getPeople_ahead, whereas LineUpEndFragment's adapter
            // reads getGroup.
            tv_waiting.setText("您前面还有"+data.getPeople_ahead()+"组在等候");
        }
    }

    public class LineUpIngScaleTransformer extends GracePageTransformer {
        public LineUpIngScaleTransformer(GracePagerAdapter adapter) {
            super(adapter);
        }

        private static final float MIN_SCALE = 0.90f;

        /**
         * Scales a page linearly from full size at the center down to MIN_SCALE
         * at one page away; pages further away stay at MIN_SCALE.
         */
        @Override
        public void transformPageWithCorrectPosition(View view, float position) {
            if (position >= -1 && position <= 1) {
                // For example, position -0.3 gives 0.7 × 0.1 + 0.9 = 0.97, and position ±1 gives
                // exactly MIN_SCALE.
                float scale = (1 - Math.abs(position)) * (1 - MIN_SCALE) + MIN_SCALE;
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else {
                // Pages further than one away are held at MIN_SCALE.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    @OnClick(R.id.btn_go)
    public void onClick() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            // Only this event type reloads; other types match no case and are ignored.
            case "refreshLineUpIng": {

                presenter.loadList(3);
                break;
            }
        }
    }
}
