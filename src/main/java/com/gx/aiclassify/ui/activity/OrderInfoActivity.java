/*
 * Shows one queue order: it reads a line id, order id and message from the launching intent, asks
 * PayPresenter for the order, and renders each Details that comes back through the DetailsView
 * callbacks in showDetails. The last rendered Details is kept in the details field and read by
 * every click branch that acts on the order, so those branches rely on showDetails having run
 * first. Passed orders can be rebooked, queued or checking orders can be cancelled through a
 * confirm dialog, and queued VIP orders open a grid dialog to pick a head count and pay. Rebooking
 * and payment both end in a fresh load of the details.
 */
package com.gx.aiclassify.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.Details;
import com.gx.aiclassify.model.HomeDialog;
import com.gx.aiclassify.model.WxPay;
import com.gx.aiclassify.ui.adapter.HomeDialogAdapter;

import com.blankj.utilcode.util.NetworkUtils;
import app.view.DetailsView;
import app.presenter.PayPresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.DimensionUtils;
import app.util.ImageLoader;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import com.app.core.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends BaseActivity<PayPresenter> implements DetailsView {
    @BindView(R.id.ll_not_net_work)
    public LinearLayout llNotNetWork;
    @BindView(R.id.tv_up_line_num)
    public TextView tvUpLineNum;
    @BindView(R.id.rl_no)
    public RelativeLayout rlNo;
    @BindView(R.id.tv_no)
    public TextView tvNo;
    @BindView(R.id.rl_scan)
    public RelativeLayout rlScan;
    @BindView(R.id.iv_top)
    public ImageView ivTop;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_peoplenum)
    public TextView tvPeopleNum;
    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.mySwitch)
    public Switch mySwitch;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.tv_cancer_order)
    public TextView tvCancerOrder;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_tx)
    public TextView tvTx;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.ll_time)
    public RelativeLayout llTime;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.ll_refresh)
    public LinearLayout llRefresh;
    @BindView(R.id.iv_refresh)
    public ImageView ivRefresh;

    /**
     * Holds only the cancel-order dialog built in onClick; the pay dialog stays local to
     * showPayDialog, so onPayCancel can only dismiss the cancel dialog.
     */
    public MaterialDialog dialog;
    /**
     * Set by showDetails and then read by the click handlers and dialog setup; the reminder switch
     * also flips its jpush_alias flag in place.
     */
    public Details details;
    /**
     * Zero-based index into the head-count list, so the head count is selectedPeople + 1;
     * submitQueueRequest treats -1 as nothing chosen.
     */
    public int selectedPeople;
    /**
     * Any non-empty message makes back navigation open MainActivity instead of just finishing this
     * activity.
     */
    public String lineId, orderId,message;

    @Override
    public void beforeBindViews() {
        activityComponent.injectOrderInfoActivity(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }


    /**
     * The switch state was already changed in details before the report was sent, so the result
     * needs no handling here.
     */
    @Override
    public void onPushStatusReported() {

    }

    @Override
    public void onLineRebooked(Details details) {
        // Reloads by the line id of the rebooked Details with an empty order id, the same call
        // loadOrderDetails makes for a line id.
        presenter.loadDetails(details.getLine_id(), "");
    }

    @Override
    public void showDetails(Details detail) {
        // Receiving data swaps the offline view for the content, undoing what initView shows when
        // there is no network.
        rlContent.setVisibility(View.VISIBLE);
        llNotNetWork.setVisibility(View.GONE);
        this.details = detail;
        ImageLoader.loadImage(this, ivTop, detail.getImages());
        ImageLoader.loadImage(this, ivScan, detail.getQrcode_image());
        tvName.setText(detail.getProject_name());
        // For example game_people 4 and game_time 10 give "4人/次  单次10分钟".
        tvAddress.setText(detail.getGame_people() + "人/次" + "  单次" + detail.getGame_time() + "分钟");
        tvDate.setText(detail.getCreatetime());
        tvPeopleNum.setText(detail.getPeople() + "位");
        tvNo.setText("排队号码 " + detail.getLine_number());
        tvRemark.setText(detail.getRemake());
        String is_vip = detail.getIs_vip();
        String text;
        // The switch mirrors the server's reminder flag; onClick later toggles the same flag
        // locally.
        if (detail.isJpush_alias()) {
            mySwitch.setChecked(true);
        } else {
            mySwitch.setChecked(false);
        }
        // The invalid status decides the entire look. Only 0 and 7 show the people-ahead count,
        // only 3 turns the button into a white requeue action, and 1, 2, 4 and 8 fade the QR code
        // to 0.4 and hide the reminder switch. A status with no case leaves every view as the
        // layout or an earlier call set it.
        switch (detail.getInvalid_status()) {
            case 6://检票中
                text = "";
                tvUpLineNum.setText(text);
                ivBg.setBackgroundResource(R.drawable.bg_state_checking);
                rlNo.setBackgroundColor(Color.parseColor("#FF5C16"));
                tvCancerOrder.setTextColor(Color.parseColor("#CCCCCC"));
                tvCancerOrder.setBackgroundResource(R.drawable.bg_btn_gray);
                tvCancerOrder.setText("放弃排队");
                tvTips.setBackgroundResource(R.drawable.bg_tips);
                tvState.setText("检票中");
                // Html.fromHtml turns the font and bold tags into styled text, so the title shows
                // bold in orange.
                String content = "<b><font color=\"#FF5C16\">" + detail.getTitle() + "</font></b>";
                tvTitle.setText(Html.fromHtml(content));
                ivScan.setAlpha(1.0f);
                tv1.setTextColor(Color.parseColor("#333333"));
                rlScan.setBackgroundResource(R.drawable.bg_scan_active);
                mySwitch.setVisibility(View.VISIBLE);
                tvTx.setVisibility(View.VISIBLE);
                break;
            case 0://排队中
                text = "前面还有" + detail.getPeople_ahead() + "人排队";
                tvUpLineNum.setText(text);
                ivBg.setBackgroundResource(R.drawable.bg_state_queue);
                rlNo.setBackgroundColor(Color.parseColor("#68CA0F"));
                tvCancerOrder.setTextColor(Color.parseColor("#CCCCCC"));
                tvCancerOrder.setBackgroundResource(R.drawable.bg_btn_gray);
                tvCancerOrder.setText("放弃排队");
                tvState.setText("排队中");
                // With line_time 15 this renders "预计等待15分钟入场" with the 15 in orange and the rest
                // in dark gray.
                String content1 = "<b><font color=\"#333333\">预计等待</font></b><b><font color=\"#FF5C16\">" + detail.getLine_time() + "</font></b><b><font color=\"#333333\">分钟入场</font></b>";
                tvTitle.setText(Html.fromHtml(content1));
                ivScan.setAlpha(1.0f);
                rlScan.setBackgroundResource(R.drawable.bg_scan_active);
                tv1.setTextColor(Color.parseColor("#333333"));
                // The comparison is against the string "0", so a null is_vip takes the else
                // branch, the same as a VIP.
                if ("0".equals(is_vip)) {
                    tvTips.setBackgroundResource(R.drawable.bg_tips_queue);
                } else {
                    tvTips.setBackgroundResource(R.drawable.bg_tips);
                }
                mySwitch.setVisibility(View.VISIBLE);
                tvTx.setVisibility(View.VISIBLE);

                break;
            // Statuses 1 and 4 share the cancelled look.
            case 1:
            case 4://已取消
                text = "";
                tvUpLineNum.setText(text);
                ivBg.setBackgroundResource(R.drawable.bg_state_gray);
                rlNo.setBackgroundColor(Color.parseColor("#cccccc"));
                tvCancerOrder.setTextColor(Color.parseColor("#CCCCCC"));
                tvCancerOrder.setBackgroundResource(R.drawable.bg_btn_gray);
                tvCancerOrder.setText("放弃排队");
                tvTips.setBackgroundResource(R.drawable.bg_tips);
                tvState.setText("已取消");
                String content2 = "<b><font color=\"#CCCCCC\">" + detail.getTitle() + "</font></b>";
                tvTitle.setText(Html.fromHtml(content2));
                ivScan.setAlpha(0.4f);
                rlScan.setBackgroundResource(R.drawable.bg_scan_inactive);
                tv1.setTextColor(Color.parseColor("#CCCCCC"));
                mySwitch.setVisibility(View.GONE);
                tvTx.setVisibility(View.GONE);

                break;
            case 2://已检票
                text = "";
                tvUpLineNum.setText(text);
                ivBg.setBackgroundResource(R.drawable.bg_state_gray);
                rlNo.setBackgroundColor(Color.parseColor("#cccccc"));
                ivScan.setAlpha(0.4f);
                tv1.setTextColor(Color.parseColor("#CCCCCC"));
                tvCancerOrder.setTextColor(Color.parseColor("#CCCCCC"));
                tvCancerOrder.setBackgroundResource(R.drawable.bg_btn_gray);
                tvCancerOrder.setText("放弃排队");
                tvTips.setBackgroundResource(R.drawable.bg_tips);
                tvState.setText("已检票");
                String content3 = "<b><font color=\"#CCCCCC\">" + detail.getTitle() + "</font></b>";
                tvTitle.setText(Html.fromHtml(content3));
                rlScan.setBackgroundResource(R.drawable.bg_scan_inactive);
                mySwitch.setVisibility(View.GONE);
                tvTx.setVisibility(View.GONE);
                break;
            // The only state whose button onClick treats as a rebook instead of a cancel.
            case 3://已过号
                text = "";
                tvUpLineNum.setText(text);
                ivBg.setBackgroundResource(R.drawable.bg_state_passed);
                rlNo.setBackgroundColor(Color.parseColor("#0066FF"));
                tvCancerOrder.setTextColor(Color.parseColor("#FFFFFF"));
                tvCancerOrder.setBackgroundResource(R.drawable.bg_btn_requeue);
                tvCancerOrder.setText("重新排队");
                tvTips.setBackgroundResource(R.drawable.bg_tips);
                tvState.setText("已过号");
                String content4 = "<b><font color=\"#CCCCCC\">" + detail.getTitle() + "</font></b>";
                tvTitle.setText(Html.fromHtml(content4));
                ivScan.setAlpha(1.0f);
                tv1.setTextColor(Color.parseColor("#333333"));
                rlScan.setBackgroundResource(R.drawable.bg_scan_active);
                mySwitch.setVisibility(View.GONE);
                tvTx.setVisibility(View.GONE);
                break;
            case 7://已暂停
                text = "前面还有" + detail.getPeople_ahead() + "人排队";
                tvUpLineNum.setText(text);
                ivBg.setBackgroundResource(R.drawable.bg_state_gray);
                rlNo.setBackgroundColor(Color.parseColor("#cccccc"));
                tvCancerOrder.setTextColor(Color.parseColor("#CCCCCC"));
                tvCancerOrder.setBackgroundResource(R.drawable.bg_btn_gray);
                tvCancerOrder.setText("放弃排队");
                tvTips.setBackgroundResource(R.drawable.bg_tips);
                tvState.setText("已暂停");
                String content5 = "<b><font color=\"#CCCCCC\">" + detail.getTitle() + "</font></b>";
                tvTitle.setText(Html.fromHtml(content5));
                ivScan.setAlpha(1.0f);
                tv1.setTextColor(Color.parseColor("#333333"));
                rlScan.setBackgroundResource(R.drawable.bg_scan_active);
                mySwitch.setVisibility(View.VISIBLE);
                tvTx.setVisibility(View.VISIBLE);
                break;
            case 8://已停运
                text = "";
                tvUpLineNum.setText(text);
                ivBg.setBackgroundResource(R.drawable.bg_state_gray);
                rlNo.setBackgroundColor(Color.parseColor("#cccccc"));
                tvCancerOrder.setTextColor(Color.parseColor("#CCCCCC"));
                tvCancerOrder.setBackgroundResource(R.drawable.bg_btn_gray);
                tvCancerOrder.setText("放弃排队");
                tvTips.setBackgroundResource(R.drawable.bg_tips);
                tvState.setText("已停运");
                String content6 = "<b><font color=\"#CCCCCC\">" + detail.getTitle() + "</font></b>";
                tvTitle.setText(Html.fromHtml(content6));
                ivScan.setAlpha(0.4f);
                tv1.setTextColor(Color.parseColor("#CCCCCC"));
                rlScan.setBackgroundResource(R.drawable.bg_scan_inactive);
                mySwitch.setVisibility(View.GONE);
                tvTx.setVisibility(View.GONE);
                break;
        }
        // INVISIBLE keeps the badge's space in the layout, so nearby views do not shift between
        // VIP and non-VIP orders.
        if ("0".equals(is_vip)) {
            ivVip.setVisibility(View.INVISIBLE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPayResult(WxPay pay) {
        //重新加载详情
        presenter.loadDetails("", pay.getOrder_sn());
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarFitsSystemWindows(this, false);
        lineId = getIntent().getStringExtra("lineId");
        orderId = getIntent().getStringExtra("orderId");
        message=getIntent().getStringExtra("message");
        // Without a network the offline view is shown and no load is attempted. showDetails
        // swaps the two views back once data arrives.
        if (!NetworkUtils.isConnected()) {
            // No retry is started here; the refresh control in onClick calls loadOrderDetails
            // again.
            rlContent.setVisibility(View.GONE);
            llNotNetWork.setVisibility(View.VISIBLE);
        } else {
            loadOrderDetails();
        }
    }

    @Override
    public void onPayCancel() {
        // Only the dismiss is guarded by the null check; the jump to MainActivity happens in every
        // case.
        if (dialog != null)
            dialog.dismiss();

            ActivityNavigator.startActivity(MainActivity.class);
    }

    @OnClick({R.id.iv_back, R.id.tv_cancer_order, R.id.tv_tips, R.id.ll_refresh, R.id.mySwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            // Does the same as the hardware back key in onKeyDown.
            case R.id.iv_back:
                if (StringUtils.isNotEmpty(message)) {
                    ActivityNavigator.startActivity(MainActivity.class);
                }else {
                    ActivityStackManager.getInstance().finishTopActivity();
                }
                break;
            case R.id.tv_cancer_order:
                // Reads the stored details, so this works only after showDetails has run.
                int status = details.getInvalid_status();
                // Project id becomes a string by appending "". Statuses other than 0, 3 and 6 make
                // the click do nothing, matching the gray button they show.
                if (status == 3) {
                    //已过号时点击重新排队下单
                    presenter.rebookLine(details.getScenic_id(), details.getLine_id(), details.getProject_id() + "");
                } else if (status == 0 || status == 6) {
                    // Kept in the field so onPayCancel can dismiss it later.
                    dialog = new MaterialDialog.Builder(this).customView(R.layout.dialog_cancel_order,false).show();
                    setupCancelDialog(dialog);
                }
                break;
            case R.id.tv_tips: //vip开启提示
                int invalidStatus = details.getInvalid_status();
                String is_vip = details.getIs_vip();
                // The pay dialog opens only for a queued order (status 0) whose is_vip is exactly
                // "1"; every other case ignores the tap.
                if (invalidStatus == 0) {
                    if ("1".equals(is_vip)) {
                        //会员排队中时弹框选择人数，默认选中2人
                        showPayDialog();
                    }
                }
                break;
            case R.id.ll_refresh: //刷新数据
                // The spinner shows at once and the reload runs after 1000 ms. The what=1 message
                // then hides the spinner right after the requests are sent, not when the data
                // arrives.
                ivRefresh.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_refresh);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                ivRefresh.startAnimation(animation);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrderDetails();
                        Message message = new Message();
                        message.what =1;
                        handler.sendMessage(message);
                    }
                },1000);

                break;
            case R.id.mySwitch://叫号提醒开关
                if (details.isJpush_alias()) {
                    details.setJpush_alias(false);
                    // The local flag flips before the report is sent, so the next tap sees the new
                    // state whatever the server replies; the last argument is 2 when switching off
                    // and 1 when switching on.
                    presenter.reportPushStatus("" + details.getLine_id(), 1, 2);
                } else {
                    details.setJpush_alias(true);
                    presenter.reportPushStatus("" + details.getLine_id(), 1, 1);
                }
                break;

        }

    }

    @SuppressLint("HandlerLeak")
    public Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                ivRefresh.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 重新加载订单详情
     */
    public final void loadOrderDetails() {
        // Both ids can be set, and then two loads are sent; whichever result reaches showDetails
        // last decides what the screen shows.
        if (StringUtils.isNotEmpty(lineId))
            presenter.loadDetails(lineId, "");
        if (StringUtils.isNotEmpty(orderId))
            presenter.loadDetails("", orderId);
    }

    /**
     * 弹框选人
     */
    public final void showPayDialog() {
        // selectedPeople is a zero-based index into the dialog list: 1 pre-selects the item
        // numbered 2, or the last item when fewer are allowed; setupPayDialog marks it selected.
        selectedPeople = Math.min(1, details.getChange_people() - 1);
        MaterialDialog dialog = new MaterialDialog.Builder(this).customView(R.layout.dialog_pay_people, false).show();
        setupPayDialog(dialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key with the same logic as the back button, and swallows the menu key
        // so it does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StringUtils.isNotEmpty(message)) {
                ActivityNavigator.startActivity(MainActivity.class);
            }else {
                ActivityStackManager.getInstance().finishTopActivity();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh runnable and spinner message so they do not run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置取消订单
     */
    public final void setupCancelDialog(MaterialDialog dialog) {
        TextView tv_back = (TextView) dialog.findViewById(R.id.tv_dialog_back);
        TextView tv_cancer = (TextView) dialog.findViewById(R.id.tv_cancer_order);
        // The back button only closes the dialog. The confirm listener only sends the cancel
        // request and leaves the dialog open; it is stored in the dialog field that onPayCancel
        // dismisses.
        tv_back.setOnClickListener(v -> dialog.dismiss());
        tv_cancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.cancelLine(details.getLine_id(), details.getScenic_id(), details.getProject_id() + "");
            }
        });
    }

    /**
     * 设置付费选人弹框
     */
    @SuppressLint("WrongConstant")
    public final void setupPayDialog(MaterialDialog dialog) {
        List<HomeDialog> homedata = new ArrayList<>();
        TextView tv_tip = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView tv_price = (TextView) dialog.findViewById(R.id.tv_price);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        Button btn = (Button) dialog.findViewById(R.id.btn_sure);
        // Lays the head-count choices out three per row.
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DimensionUtils.dpToPx(10.0F))); // 设置item的间距
        recyclerView.setLayoutManager(layoutManager);
        int change_people = details.getChange_people(); //几人可叫号
        tv_tip.setText(String.valueOf(details.getLine_vip_time())); //开通时间
        double price = details.getPrice(); //单人标准
        tv_price.setText("收费标准：" + price + "元/位");
        // Builds items numbered 1 to change_people and marks the one at selectedPeople. With
        // change_people 4 and selectedPeople 1, items 1 to 4 appear with 2 selected, and at price
        // 10.0 the button reads "立即支付20.0元".
        for (int i = 1; i < change_people + 1; i++) {
            HomeDialog data = new HomeDialog();
            data.setNum(i);
            if (i == selectedPeople + 1) {
                data.setSelect(true);
            } else {
                data.setSelect(false);
            }
            homedata.add(data);
        }
        btn.setText("立即支付" + (selectedPeople + 1) * price + "元"); //初始化 可更改选中人数
        HomeDialogAdapter adapter = new HomeDialogAdapter(R.layout.item_home_dialog, homedata);
        recyclerView.setAdapter(adapter);
        // The adapter position i is passed on and becomes the new zero-based selectedPeople.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> selectPeopleCount(price, btn, adapter, baseQuickAdapter, view, i));
        btn.setOnClickListener(v -> {
            submitQueueRequest(dialog, v);
        });
    }

    /**
     * 选择排队人数
     */
    private void selectPeopleCount(double price, Button btn, HomeDialogAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The button text updates before the duplicate check, so tapping the current item still
        // rewrites the same amount.
        btn.setText("立即支付" + (i + 1) * price + "元");
        if (selectedPeople == i) //如果当前选中条目重复 不处理
            return;
        // The new item is selected before the old one is cleared; both indices refer to the same
        // list that setupPayDialog built.
        adapter.getData().get(i).setSelect(true);
        adapter.getData().get(selectedPeople).setSelect(false);
        adapter.notifyDataSetChanged();
        selectedPeople = i;
    }

    /**
     * 提交排队请求
     */
    private void submitQueueRequest(MaterialDialog dialog, View v) {
        // -1 comes from showPayDialog when change_people is 0: min(1, 0 - 1) gives -1 and the list
        // is empty, so this toast is the only result.
        if (selectedPeople == -1) {
            ToastUtils.showToast("请选择排队人数");
            return;
        }
        String scenicId = details.getScenic_id(); //景点ID
        // Converts the zero-based index back into a head count, e.g. index 1 gives 2 people.
        int peopleCount = selectedPeople + 1;
        int projectId = details.getProject_id(); //项目id
        // The dialog closes right after the request is sent; the result arrives through
        // onPayResult, which reloads, or onPayCancel, which returns to MainActivity.
        presenter.createPayment(scenicId, peopleCount, projectId, 2); //支付开通vip
        dialog.dismiss();
    }


}
