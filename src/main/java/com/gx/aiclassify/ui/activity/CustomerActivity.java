/*
 * Shows a help screen with an expandable FAQ list and contact actions. initView sets up the list
 * and its click handling, then asks the presenter for FAQs. showFaqs fills the adapter and stores
 * the phone number and WeChat id that the call and copy buttons use. Tapping an FAQ row restyles
 * that row in place to expand it and folds the row expanded before, with selectedPosition tracking
 * the last row tapped. Calling first requests the call-phone permission and opens the dialer only
 * if it is granted.
 */
package com.gx.aiclassify.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.Faq;
import com.gx.aiclassify.model.More;
import com.gx.aiclassify.ui.adapter.CustomsAdapter;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import app.view.FaqView;
import app.presenter.FaqPresenter;
import app.util.ActivityStackManager;
import app.util.ToastUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户
 */

public class CustomerActivity extends BaseActivity<FaqPresenter> implements FaqView {

    /**
     * The backing list is handed to the adapter when it is created. showFaqs passes the
     * presenter's list to setNewData and does not add to this one.
     */
    public List<Faq> faqList = new ArrayList<>();
    /*选中的问题子项*/
    public int selectedPosition = -2;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public CustomsAdapter customsAdapter;

    /**
     * Filled only by showFaqs, from the More object the presenter supplies.
     */
    public String phone, weChat;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        initLayoutManager();
        initAdapter();
        initItemClick();
        presenter.loadFaqs();
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectCustomerActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void showFaqs(List<Faq> faqs, More more) {
        // An empty result leaves the adapter's current rows in place, but the contact details are
        // still taken from more.
        if(faqs.size() != 0){
            customsAdapter.setNewData(faqs);
        }
        phone = more.getPhone();
        weChat = more.getWeiChat();
    }

    @OnClick({R.id.iv_back, R.id.tv_wechat, R.id.iv_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                requestCallPermission(phone);
                break;
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.tv_wechat:
                // Copies the stored WeChat id to the clipboard as an unlabeled plain-text clip,
                // then confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, weChat);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("客服微信已复制");
                break;

        }
    }

    public void requestCallPermission(String phone) {
        // PermissionX shows the explain dialog after the user has denied the permission once and
        // the settings dialog after a permanent denial. The request callback then reports the
        // outcome, and dialPhone acts on it.
        PermissionBuilder permissionRequest = PermissionX.init(this).permissions("android.permission.CALL_PHONE");

        permissionRequest.onExplainRequestReason(((executor, permissions, tip) -> {
            executor.showRequestReasonDialog(permissions, "即将申请的权限是程序必须依赖的权限", "我已明白");
        }));

        permissionRequest.onForwardToSettings(((executor, permissions) -> {
            executor.showForwardToSettingsDialog(permissions, "您需要去应用程序设置当中手动开启权限", "我已明白");
        }));
        permissionRequest.request(((allGranted, grantedPermissions, deniedPermissions) -> {
            dialPhone(phone, allGranted, grantedPermissions, deniedPermissions);
        }));
    }

    private void dialPhone(String phone, boolean allGranted, List grantedPermissions, List deniedPermissions) {
        if(allGranted){
            // ACTION_DIAL only opens the dialer with the number filled in. The user still has to
            // place the call.
            Intent intent=new Intent(Intent.ACTION_DIAL);
            Uri data=Uri.parse("tel:"+ phone);
            intent.setData(data);
            startActivity(intent);
        }else{
            // The denied list is printed with its toString, for example
            // "[android.permission.CALL_PHONE]".
            ToastUtils.showToast("您拒绝了如下权限：" + deniedPermissions);
        }

    }

    public final void initLayoutManager(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

    }

    public final void initAdapter(){
        customsAdapter = new CustomsAdapter(R.layout.item_faq,faqList);
        recyclerView.setAdapter(customsAdapter);
        // Gives every item a bottom offset of -70 pixels, so the next row starts 70 pixels above
        // this row's bottom edge and the two overlap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = -70;
            }
        });
    }

    public final void initItemClick(){
        customsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // -2, the initial value, means no row has been tapped yet. After the first tap,
            // selectedPosition holds the last tapped position, whether that row is now expanded or
            // folded.
            if(selectedPosition==-2){
                // getViewByPosition finds views only for rows currently laid out. The tapped row
                // is on screen, so its views are found.
                RelativeLayout relativeLayout =  (RelativeLayout) customsAdapter.getViewByPosition(position,R.id.item_layout);
                TextView tvTitle = (TextView) customsAdapter.getViewByPosition(position,R.id.tv_title);
                TextView tvContent =  (TextView) customsAdapter.getViewByPosition(position,R.id.tv_content);
                TextView tvSubTitle = (TextView) customsAdapter.getViewByPosition(position,R.id.tv_sub_title);
                ImageView imageView = (ImageView) customsAdapter.getViewByPosition(position,R.id.iv_arrow);
                // This is the expanded style: expanded background, visible content, white title
                // and subtitle, and the expanded arrow. The folded style in the other branches
                // reverses each of these and uses #333333 text.
                relativeLayout.setBackgroundResource(R.mipmap.bg_faq_expanded);
                tvContent.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                tvSubTitle.setTextColor(Color.parseColor("#FFFFFF"));
                imageView.setImageResource(R.drawable.ic_arrow_expanded);

                selectedPosition = position;
            }else{
                RelativeLayout relativeLayoutClick =  (RelativeLayout) customsAdapter.getViewByPosition(position,R.id.item_layout);
                TextView tvTitleClick = (TextView) customsAdapter.getViewByPosition(position,R.id.tv_title);
                TextView tvContentClick =  (TextView) customsAdapter.getViewByPosition(position,R.id.tv_content);
                TextView tvSubTitleClick = (TextView) customsAdapter.getViewByPosition(position,R.id.tv_sub_title);
                ImageView imageViewClick = (ImageView) customsAdapter.getViewByPosition(position,R.id.iv_arrow);

                // For example, tapping row 2 again folds it and a third tap expands it. The toggle
                // reads the content view's current visibility, not a stored flag.
                if(selectedPosition==position){
                    // 再次点击同一项时展开或收起
                    if(tvContentClick.getVisibility()==View.VISIBLE){
                        relativeLayoutClick.setBackgroundResource(R.mipmap.bg_faq_folded);
                        tvContentClick.setVisibility(View.GONE);
                        tvTitleClick.setTextColor(Color.parseColor("#333333"));
                        tvSubTitleClick.setTextColor(Color.parseColor("#333333"));
                        imageViewClick.setImageResource(R.drawable.ic_arrow_folded);
                    }else {
                        relativeLayoutClick.setBackgroundResource(R.mipmap.bg_faq_expanded);
                        tvContentClick.setVisibility(View.VISIBLE);
                        tvTitleClick.setTextColor(Color.parseColor("#ffffff"));
                        tvSubTitleClick.setTextColor(Color.parseColor("#ffffff"));
                        imageViewClick.setImageResource(R.drawable.ic_arrow_expanded);
                    }
                }else{
                    // 展开点击项，收起之前选中的项
                    relativeLayoutClick.setBackgroundResource(R.mipmap.bg_faq_expanded);
                    tvContentClick.setVisibility(View.VISIBLE);
                    tvTitleClick.setTextColor(Color.parseColor("#ffffff"));
                    tvSubTitleClick.setTextColor(Color.parseColor("#ffffff"));
                    imageViewClick.setImageResource(R.drawable.ic_arrow_expanded);
                    // For example, with row 1 expanded and row 4 tapped, row 4 is styled as
                    // expanded first. Row 1's views are then fetched through the old
                    // selectedPosition and folded, and only then does selectedPosition become 4.
                    RelativeLayout relativeLayout =  (RelativeLayout) customsAdapter.getViewByPosition(selectedPosition,R.id.item_layout);
                    TextView tvTitle = (TextView) customsAdapter.getViewByPosition(selectedPosition,R.id.tv_title);
                    TextView tvContent =  (TextView) customsAdapter.getViewByPosition(selectedPosition,R.id.tv_content);
                    TextView tvSubTitle = (TextView) customsAdapter.getViewByPosition(selectedPosition,R.id.tv_sub_title);
                    ImageView imageView = (ImageView) customsAdapter.getViewByPosition(selectedPosition,R.id.iv_arrow);
                    // A previous item scrolled out of sight has no views to restyle.
                    if (relativeLayout != null) {
                        relativeLayout.setBackgroundResource(R.mipmap.bg_faq_folded);
                        tvContent.setVisibility(View.GONE);
                        tvTitle.setTextColor(Color.parseColor("#333333"));
                        tvSubTitle.setTextColor(Color.parseColor("#333333"));
                        imageView.setImageResource(R.drawable.ic_arrow_folded);
                    }
                    selectedPosition = position;
                }
            }
        });
    }


}
