/*
 * Shows queue entries as paged, scaled cards, or an empty-state image when the list is empty; each
 * card has an image, a QR code, a project name, a number and a count of groups waiting ahead.
 * initView registers with EventBus and asks the injected ListPresenter to load, but only when the
 * "token" config value is non-empty. The presenter answers through showLineUpList, which builds a
 * fresh LineUpEndAdapter and LineUpEndScaleTransformer and ties them and the dot indicator to the
 * pager. A "refreshLineUpEnd" event repeats the same load, and onDestroy ends the EventBus
 * registration.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import app.util.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class LineUpEndFragment extends BaseMvpFragment<ListPresenter> implements LineUpListView {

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
     * Replaced by a new adapter on every non-empty list; stays null until the first one arrives.
     */
    public LineUpEndAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_up_end;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectLineUpEndFragment(this);
    }

    @Override
    public void initView(View view) {
        // Must happen before a refresh event can reach onMessageEvent; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        // Without a token nothing is requested, so the empty image and the content keep whatever
        // visibility the layout gives them.
        boolean isLogined=StringUtils.isNotEmpty(App.getInstance().readConfig("token"));
        if(isLogined) {
            // Same request that the refresh event sends.
            presenter.loadList(3);
        }
    }

    @Override
    public void showLineUpList(List<MyLineUp> mLineUpList) {
        // An empty list shows the empty image, hides the content and returns before touching the
        // pager, so any earlier adapter stays attached but hidden.
        if(mLineUpList.size()==0){
            ivEmpter.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
            return;
        }
        ivEmpter.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        adapter = new LineUpEndAdapter(mLineUpList);

        viewPager.setGraceAdapter(adapter);
        viewPager.setGracePageTransformer(false, new LineUpEndScaleTransformer(adapter));
        // The limit equals the item count, so every card stays instantiated; with 4 items the
        // pager keeps up to 4 pages on each side of the current one.
        viewPager.setOffscreenPageLimit(mLineUpList.size());
        // Done after setGraceAdapter, so the indicator is tied to a pager that already holds this
        // list's adapter.
        indicator.setUpWithViewPager(viewPager);
    }

    public class LineUpEndScaleTransformer extends GracePageTransformer {
        public LineUpEndScaleTransformer(GracePagerAdapter adapter) {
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
                // Linear blend from 1.0 at position 0 down to MIN_SCALE at ±1; for example,
                // position 0.5 gives 0.5 × 0.1 + 0.9 = 0.95.
                float scale = (1 - Math.abs(position)) * (1 - MIN_SCALE) + MIN_SCALE;
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else {
                // Beyond one page away the scale is clamped, which matches the 0.9 the formula
                // reaches at ±1.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }

    public class LineUpEndAdapter extends GracePagerAdapter<MyLineUp> {
        public LineUpEndAdapter(List<MyLineUp> dataList) {
            super(dataList);
        }

        @Override
        public View instantiateItemView(ViewGroup container, MyLineUp data, int position) {
            // attachToRoot is false, so the inflated card is returned without being added to the
            // container here.
            return getLayoutInflater().inflate(R.layout.item_line_up, container, false);
        }

        @Override
        public void bindItemView(View view, MyLineUp data, int position, boolean scrolling) {
            // Child views are looked up again on every bind; nothing is cached on the card view.
            ImageView iv_image = view.findViewById(R.id.iv_image);
            ImageView iv_qrcode=view.findViewById(R.id.iv_qrcode);
            TextView tv_project_name = view.findViewById(R.id.tv_project_name);
            TextView tv_number = view.findViewById(R.id.tv_number);
            TextView tv_waiting= view.findViewById(R.id.tv_waiting);

            ImageLoader.loadImage(getActivity(),iv_image,data.getImages());
            ImageLoader.loadImage(getActivity(),iv_qrcode,data.getQrcode_image());

            tv_project_name.setText(data.getProject_name());
            tv_number.setText(data.getNumber());
            // The waiting count comes from getGroup, whereas LineUpIngFragment's adapter reads
            // getPeople_ahead.
            tv_waiting.setText("您前面还有"+data.getGroup()+"组在等候");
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
            // Only this event type reloads; every other type matches no case and is ignored.
            case "refreshLineUpEnd": {
                presenter.loadList(3);
                break;
            }
        }
    }
}
