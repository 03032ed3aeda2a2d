/*
 * Drives queue booking, queue tickets, order lists, the my-queue tabs, push openings and
 * notifications under Robolectric, against the backend that TestSupport.backend() returns. Before
 * each test, setUp registers a new phone number and logs in with the code the backend reports for
 * it, so each test sees only its own lines and orders. The helpers build screens (ticket, host),
 * read started intents (started) and tap past the click throttle (tap). Tests poll with
 * TestSupport.waitFor because network results arrive asynchronously. offline() cuts the network
 * that NetworkUtils sees, and the @After method online() puts it back.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.gx.aiclassify.model.Home;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.UserModel;
import com.gx.aiclassify.ui.activity.LineUpSuccessActivity;
import com.gx.aiclassify.ui.activity.MainActivity;
import com.gx.aiclassify.ui.activity.MyOrderActivity;
import com.gx.aiclassify.ui.activity.OpenClickActivity;
import com.gx.aiclassify.ui.activity.OrderActivity;
import com.gx.aiclassify.ui.activity.OrderInfoActivity;
import com.gx.aiclassify.ui.fragment.HomeFragment;
import com.gx.aiclassify.ui.fragment.LineUpFragment;
import com.gx.aiclassify.ui.fragment.LineUpIngFragment;
import com.gx.aiclassify.ui.fragment.OrderFragment;
import com.gx.aiclassify.ui.fragment.OtherOrderFragment;
import com.gx.aiclassify.ui.fragment.VipOrderFragment;
import com.gx.aiclassify.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import com.blankj.utilcode.util.Utils;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.ActivityStackManager;
import app.util.ClickThrottle;
import app.util.NotificationUtils;
import backend.BackendServer;

/**
 * Queue booking, queue tickets, orders, my queues, the push opening and notifications, against
 * the backend replacement with a freshly logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueJobsTest {
    /**
     * Static, so the counter carries across the tests of a run, and it starts at a random value
     * below 9000 so that separate runs are unlikely to reuse numbers; setUp pre-increments it and
     * takes the result modulo 10000, so the suffix wraps from 9999 to 0000.
     */
    private static int phones = new java.util.Random().nextInt(9000);
    private BackendServer backend;
    private ApiService api;
    private NetworkInfo network;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        api = ApiClient.createService(ApiService.class);
        // For example, if phones was 41, it becomes 42 and the number is "13800110042".
        String phone = "1380011" + String.format("%04d", ++phones % 10000);
        // The code must be sent before login, because login uses the code the backend generated
        // for this phone in response to sendCode.
        api.sendCode(phone).blockingFirst();
        UserModel user = api.login(phone, backend.codeFor(phone), "test").blockingFirst().getData();
        // Written before any screen is built, so every screen in the test starts logged in as this
        // user in area "1", the area that book also passes to getWxline; clearing the token later
        // makes the home list ask for a login.
        App.getInstance().writeConfig("token", user.getToken());
        App.getInstance().writeConfig("userId", "" + user.getId());
        App.getInstance().writeConfig("scenicId", "1");
    }

    /**
     * Queues people for project in area "1" directly through the API, with no screen involved, and
     * returns the new line id as a string.
     */
    private String book(int project, int people) {
        return api.getWxline("1", people, project).blockingFirst().getData().getLine_id();
    }

    /**
     * Each call takes intents off the application's queue of started activities, so two calls
     * return two successive starts. Permission-request intents are consumed and skipped.
     */
    private Intent started() {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] got = new Intent[1];
        // permission requests also arrive as started intents: skip them
        TestSupport.waitFor(() -> (got[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(got[0].getAction()));
        return got[0];
    }

    /**
     * Builds the ticket screen from any extras (lineId, orderId, or a started intent's extras) and
     * waits until details has loaded, so callers can read its views at once; if loading never
     * succeeds, this waits until waitFor gives up.
     */
    private OrderInfoActivity ticket(Intent extras) {
        OrderInfoActivity t = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(App.getInstance(), OrderInfoActivity.class).putExtras(extras)).setup().get();
        TestSupport.waitFor(() -> t.details != null);
        return t;
    }

    private OrderInfoActivity ticket(String lineId) {
        return ticket(new Intent().putExtra("lineId", lineId));
    }

    /**
     * Attaches the fragment synchronously with commitNow, so its views exist on return. The host
     * activity is pushed on ActivityStackManager so that code asking that stack for the current
     * activity gets it.
     */
    private <F extends Fragment> F host(F fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityStackManager.getInstance().push(a);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Measures and lays out the list at a fixed 1080×4000 so the view holder at position is bound;
     * without layout, findViewHolderForAdapterPosition returns null and this throws. An id of 0
     * returns the whole row, and any other id returns that child view.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /**
     * Resets ClickThrottle so that taps in quick succession are not dropped as repeats, then runs
     * the work the click posted to the main looper.
     */
    private static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** NetworkUtils asks the Application it was given first: its network goes off until @After. */
    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The saved info is what online() restores. Clearing it through the shadow makes
        // getActiveNetworkInfo return null.
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @After
    public void online() {
        // A null value means offline() was not called in this test, so there is nothing to
        // restore.
        if (network != null) {
            ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }

    /**
     * Hosts a HomeFragment and posts a "location" event carrying a fix at 30.2431, 120.15. It then
     * waits for three project rows, which callers reach by indexes 0 and 1.
     */
    private HomeFragment homeNearWestLake() {
        HomeFragment home = host(new HomeFragment());
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(30.2431);
        location.setLongitude(120.15);
        MessageEvent event = new MessageEvent("location", "location");
        event.setLocation(location);
        EventBus.getDefault().post(event);
        TestSupport.waitFor(() -> home.homeAdapter.getData().size() == 3);
        return home;
    }

    @Test
    public void ordersListTypesVipLinesPaidOrdersCallAndMenu() {
        // The first VIP order is marked paid and the second is left unpaid, so the other-orders
        // page later shows one unpaid row followed by one paid row.
        String sn = api.getWxPay("1", 2, 11, 2).blockingFirst().getData().getOrder_sn();
        backend.markPaid(sn);
        api.getWxPay("1", 3, 11, 2).blockingFirst();
        // Granted before the screen is built, so the call button at the end starts a dial intent
        // directly.
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        TestSupport.waitFor(() -> orders.viewPager.getAdapter() != null);
        assertEquals("会员排队", orders.viewPager.getAdapter().getPageTitle(0));
        // Pages 0 and 1 of the pager are the VIP list and the other-orders list.
        VipOrderFragment vip = (VipOrderFragment) ((app.adapter.FragmentMapPagerAdapter<?, ?>) orders.viewPager.getAdapter()).getItem(0);
        OtherOrderFragment other = (OtherOrderFragment) ((app.adapter.FragmentMapPagerAdapter<?, ?>) orders.viewPager.getAdapter()).getItem(1);

        vip.onRefresh();
        TestSupport.waitFor(() -> vip.orderAdapter.getData().size() == 1);
        String lineId = "" + vip.orderAdapter.getItem(0).getLine_id();
        tap(row(vip.recyclerView, 0, 0));
        assertEquals(lineId, started().getStringExtra("lineId"));
        // Turning the reminder off is checked twice: on the backend, and in the list after it has
        // refreshed and stopped its spinner.
        tap(row(vip.recyclerView, 0, R.id.switchBtn));
        TestSupport.waitFor(() -> !api.getLineDetails(lineId, "").blockingFirst().getData().isJpush_alias());
        TestSupport.waitFor(() -> !vip.swipeRefreshLayout.isRefreshing() && !vip.orderAdapter.getItem(0).isJpush_alias());

        TestSupport.waitFor(() -> other.orderAdapter.getData().size() == 2);
        TextView status = (TextView) row(other.recyclerView, 0, R.id.tv_status);
        assertEquals("未支付", status.getText().toString());
        // An unpaid status is drawn in the orange #FF5C16.
        assertEquals(Color.parseColor("#FF5C16"), status.getCurrentTextColor());
        assertEquals("已支付", ((TextView) row(other.recyclerView, 1, R.id.tv_status)).getText().toString());

        tap(orders.findViewById(R.id.order_type_ab_call));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + orders.phone, dial.getDataString());
        assertFalse(orders.phone.isEmpty());

        // The menu icon is checked on page 1. The bottom sheet is added by a fragment transaction,
        // which executePendingTransactions forces to complete before the lookup by tag
        // "BottomDialog".
        orders.viewPager.setCurrentItem(1);
        assertEquals(View.VISIBLE, orders.ivMenu.getVisibility());
        tap(orders.ivMenu);
        orders.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(orders.getSupportFragmentManager().findFragmentByTag("BottomDialog"));
    }

    @Test
    public void reminderSwitchIsRefusedForClosedStatuses() {
        // The line is booked and shown in an OrderFragment before its status is changed to 3;
        // after that, the VIP list of type 1 holds it.
        String lineId = book(12, 2);
        OrderFragment list = host(new OrderFragment());
        TestSupport.waitFor(() -> list.adapter.getData().size() == 1);
        backend.setStatus(Integer.parseInt(lineId), 3);
        VipOrderFragment vip = host(VipOrderFragment.newInstance(1));
        vip.onRefresh();
        TestSupport.waitFor(() -> vip.orderAdapter.getData().size() == 1);
        tap(row(vip.recyclerView, 0, R.id.switchBtn));
        // For a closed status the switch only shows a toast, and the backend keeps the reminder
        // on.
        assertEquals("当前状态不可打开消息提醒", ShadowToast.getTextOfLatestToast());
        assertTrue(api.getLineDetails(lineId, "").blockingFirst().getData().isJpush_alias());
        // re-created by the system, the list keeps its type (1: ended lines)
        org.robolectric.android.controller.ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The tag "vip" is how the fragment is found again in the activity that recreate()
        // returns.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, VipOrderFragment.newInstance(1), "vip").commitNow();
        VipOrderFragment again = (VipOrderFragment) c.recreate().get().getSupportFragmentManager().findFragmentByTag("vip");
        TestSupport.waitFor(() -> again.orderAdapter.getData().size() == 1);
    }

    @Test
    public void ticketShowsEachStatusAndItsButtonRules() {
        String lineId = book(12, 2);
        int id = Integer.parseInt(lineId);
        // Indexed by status code, for example states[6] is "检票中". Index 0 is unused, and 5 maps to
        // an empty label.
        String[] states = {"排队中", "已取消", "已检票", "已过号", "已取消", "", "检票中", "已暂停", "已停运"};
        for (int s : new int[]{1, 2, 6, 7, 8}) {
            backend.setStatus(id, s);
            OrderInfoActivity t = ticket(lineId);
            assertEquals(states[s], t.tvState.getText().toString());
            // The reminder switch is visible only for statuses 6 and 7.
            assertEquals(s == 6 || s == 7 ? View.VISIBLE : View.GONE, t.mySwitch.getVisibility());
        }
        // After the loop the status is still 8 (停运). Tapping the bottom button opens no dialog, so
        // the latest dialog is unchanged.
        OrderInfoActivity checked = ticket(lineId);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(checked.tvCancerOrder);
        assertEquals(before, ShadowDialog.getLatestDialog());

        backend.setStatus(id, 3);
        OrderInfoActivity passed = ticket(lineId);
        // At status 3 the bottom button becomes "重新排队". Tapping it books again, so details
        // switches to a new line id whose state is "排队中".
        assertEquals("重新排队", passed.tvCancerOrder.getText().toString());
        tap(passed.tvCancerOrder);
        TestSupport.waitFor(() -> !passed.details.getLine_id().equals(lineId));
        assertEquals("排队中", passed.tvState.getText().toString());

        // On the new, active line the same button opens the cancel dialog. Confirming it returns
        // to MainActivity, and the backend records invalid_status 4 for the new line.
        tap(passed.tvCancerOrder);
        Dialog cancel = ShadowDialog.getLatestDialog();
        tap(cancel.findViewById(R.id.tv_cancer_order));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(4, api.getLineDetails(passed.details.getLine_id(), "").blockingFirst().getData().getInvalid_status());
    }

    @Test
    public void ticketVipTipRefreshSwitchOfflineAndBackFromNotification() {
        String sn = api.getWxPay("1", 2, 11, 2).blockingFirst().getData().getOrder_sn();
        backend.markPaid(sn);
        // Opened by order number, not by line id; a paid VIP order shows the VIP badge.
        OrderInfoActivity t = ticket(new Intent().putExtra("orderId", sn));
        assertEquals(View.VISIBLE, t.ivVip.getVisibility());
        tap(t.tvTips);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The tips dialog offers payment of 30.0 yuan; pressing pay ends with the "订单未支付" toast,
        // which the test waits for.
        assertEquals("立即支付30.0元", ((TextView) pay.findViewById(R.id.btn_sure)).getText().toString());
        tap(pay.findViewById(R.id.btn_sure));
        TestSupport.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        String lineId = t.details.getLine_id();
        tap(t.mySwitch);
        TestSupport.waitFor(() -> !api.getLineDetails(lineId, "").blockingFirst().getData().isJpush_alias());
        // Tapping refresh shows the spinner at once. Advancing the looper by one second lets its
        // delayed work run, after which the spinner hides and the switch reflects the backend's
        // reminder, now off.
        t.llRefresh.performClick();
        assertEquals(View.VISIBLE, t.ivRefresh.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> !t.mySwitch.isChecked() && t.ivRefresh.getVisibility() == View.GONE);

        // The "message" extra marks a ticket opened from a push. For such a ticket, the back key
        // starts MainActivity.
        OrderInfoActivity fromPush = ticket(new Intent().putExtra("lineId", lineId).putExtra("message", "message"));
        fromPush.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        offline();
        // Built directly rather than through ticket(), because with no network details never loads
        // and ticket() would wait for it. The screen shows the no-network layout in place of the
        // content.
        OrderInfoActivity none = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent(App.getInstance(), OrderInfoActivity.class).putExtra("lineId", lineId)).setup().get();
        assertEquals(View.VISIBLE, none.llNotNetWork.getVisibility());
        assertEquals(View.GONE, none.rlContent.getVisibility());
    }

    @Test
    public void bookingQueuesAndPaysThenOpensTheTicket() {
        HomeFragment home = homeNearWestLake();
        assertEquals("西湖游船", home.homeAdapter.getItem(0).getProject_name());
        // Row 1's queue button opens a head-count dialog. Confirming it unchanged books two
        // people, so the ticket shows "2位".
        tap(row(home.recyclerView, 1, R.id.tv_queue_nums));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_warmUp));
        OrderInfoActivity queued = ticket(started());
        assertEquals("2位", queued.tvPeopleNum.getText().toString());

        // Row 0's warm-up button creates a pay order whose number the fragment keeps in orderSn.
        // Until the order is paid, the backend answers detail requests with "订单未支付".
        tap(row(home.recyclerView, 0, R.id.btn_warmUp));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_warmUp));
        TestSupport.waitFor(() -> home.orderSn != null);
        assertEquals("订单未支付", api.getLineDetails("", home.orderSn).blockingFirst().getMsg());
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp failed = new PayResp();
        // errCode -2 is a failed payment. The resulting dialog's tv_submit opens a dialog that has
        // a tv_desc view.
        failed.errCode = -2;
        callback.onResp(failed);
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc));

        backend.markPaid(home.orderSn);
        // A PayResp left at its default errCode of 0 counts as success once the backend has the
        // order paid, and the ticket it opens has a number that starts with V.
        callback.onResp(new PayResp());
        ShadowLooper.idleMainLooper();
        OrderInfoActivity paid = ticket(started());
        assertTrue(paid.tvNo.getText().toString().startsWith("排队号码 V"));

        // With an empty token, the queue button shows the login prompt instead of a booking
        // dialog.
        App.getInstance().writeConfig("token", "");
        tap(row(home.recyclerView, 0, R.id.tv_queue_nums));
        assertEquals("您还没有登录，请先登录.", ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        offline();
        // Offline, a new HomeFragment has three rows without any wait, so they come from data kept
        // after the earlier load.
        HomeFragment cached = host(new HomeFragment());
        assertEquals(3, cached.homeAdapter.getData().size());
    }

    @Test
    public void paidDialogPaysForItsRowAfterAReloadAndAnEmptyReloadStopsTheSpinner() {
        HomeFragment home = homeNearWestLake();
        home.swipeRefreshLayout.setRefreshing(true);
        // An empty result still stops the refresh spinner.
        home.showHome(new java.util.ArrayList<>());
        assertFalse(home.swipeRefreshLayout.isRefreshing());
        tap(row(home.recyclerView, 0, R.id.btn_warmUp));
        // The dialog is opened for row 0 and the list is then reversed, so row 0 becomes a
        // different project. The check below shows that the order is still for "西湖游船", the row
        // that was tapped.
        java.util.List<Home> reloaded = new java.util.ArrayList<>(home.homeAdapter.getData());
        java.util.Collections.reverse(reloaded);
        home.showHome(reloaded);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_warmUp));
        TestSupport.waitFor(() -> home.orderSn != null);
        backend.markPaid(home.orderSn);
        assertEquals("西湖游船", api.getLineDetails("", home.orderSn).blockingFirst().getData().getProject_name());
        // a failed payment offers the same row again
        PayResp failed = new PayResp();
        failed.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(failed);
        ShadowLooper.idleMainLooper();
        // Retrying from the failure dialog creates a new order, so the test waits for orderSn to
        // differ from the first one, and checks that the new order is for the same row.
        String first = home.orderSn;
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_warmUp));
        TestSupport.waitFor(() -> !first.equals(home.orderSn));
        backend.markPaid(home.orderSn);
        assertEquals("西湖游船", api.getLineDetails("", home.orderSn).blockingFirst().getData().getProject_name());
    }

    @Test
    public void headCountDefaultsToTwoWithinTheRowBounds() {
        HomeFragment home = homeNearWestLake();
        Home row = home.homeAdapter.getItem(1);
        // selectedPeople is an index into the head-count choices: index 1 (two people) by default,
        // and index 0 (one person) when the row allows only one.
        home.showQueueDialog(row);
        assertEquals(1, home.selectedPeople);
        row.setChange_people(1);
        home.showQueueDialog(row);
        assertEquals(0, home.selectedPeople);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_warmUp));
        assertEquals("1位", ticket(started()).tvPeopleNum.getText().toString());
        // A row that allows no head count leaves nothing selected, so confirming shows "请选择排队人数".
        row.setChange_people(0);
        home.showQueueDialog(row);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_warmUp));
        assertEquals("请选择排队人数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myQueuesListToggleAndOpenTickets() {
        String active = book(11, 2);
        String ended = book(12, 3);
        // Status 4 moves the second line from the in-progress list to the ended list.
        backend.setStatus(Integer.parseInt(ended), 4);
        LineUpFragment tabs = host(new LineUpFragment());
        tabs.ingFragment.onRefresh();
        tabs.endFragment.onRefresh();
        TestSupport.waitFor(() -> tabs.ingFragment.lineUpAdapter.getData().size() == 1
                && tabs.endFragment.lineUpAdapter.getData().size() == 1);
        // Switching to the ended tab hides the in-progress fragment. Its rows still handle taps,
        // which turns off the reminder for the active line.
        tap(tabs.getView().findViewById(R.id.tab_endLayout));
        assertTrue(tabs.ingFragment.isHidden() && !tabs.endFragment.isHidden());
        tap(row(tabs.ingFragment.recyclerView, 0, R.id.switchBtn));
        TestSupport.waitFor(() -> !api.getLineDetails(active, "").blockingFirst().getData().isJpush_alias());
        tap(row(tabs.endFragment.recyclerView, 0, 0));
        assertEquals(ended, started().getStringExtra("lineId"));

        MyOrderActivity mine = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TestSupport.waitFor(() -> mine.ingFragment.orderAdapter.getData().size() == 1
                && mine.endFragment.orderAdapter.getData().size() == 1);
        assertEquals(active, "" + mine.ingFragment.orderAdapter.getItem(0).getLine_id());
        assertEquals(ended, "" + mine.endFragment.orderAdapter.getItem(0).getLine_id());
        // recreated (e.g. turned), it holds one pair of lists again
        MyOrderActivity turned = Robolectric.buildActivity(MyOrderActivity.class).setup().recreate().get();
        assertEquals(2, turned.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipOrderFragment).count());

        // The card pagers show area 3's ended lines
        LineUpIngFragment cards = host(new LineUpIngFragment());
        // The list starts empty. After a line in area 3 is booked and ended, posting
        // "refreshLineUpIng" makes the fragment reload, create its adapter and show the content.
        TestSupport.waitFor(() -> cards.ivEmpter.getVisibility() == View.VISIBLE);
        String wuzhen = api.getWxline("3", 2, 32).blockingFirst().getData().getLine_id();
        backend.setStatus(Integer.parseInt(wuzhen), 4);
        EventBus.getDefault().post(new MessageEvent("refreshLineUpIng", ""));
        TestSupport.waitFor(() -> cards.adapter != null);
        assertEquals(View.VISIBLE, cards.rlContent.getVisibility());

        // Type 2 with number "A001" shows that number. The order-info button opens the ticket for
        // the given line.
        LineUpSuccessActivity success = Robolectric.buildActivity(LineUpSuccessActivity.class, new Intent(App.getInstance(),
                LineUpSuccessActivity.class).putExtra("type", 2).putExtra("lineId", active).putExtra("number", "A001")).setup().get();
        assertEquals("排队号码 A001", ((TextView) success.findViewById(R.id.tv_no)).getText().toString());
        tap(success.findViewById(R.id.tv_order_info));
        assertEquals(active, started().getStringExtra("lineId"));
    }

    @Test
    public void pushOpeningOpensTheTicketAndAlwaysCloses() {
        // The payload's n_extras carry type 1 and line_id 42, and a ticket is opened only for type
        // 1.
        String extra = "{\"msg_id\":\"m7\",\"rom_type\":0,\"n_extras\":{\"type\":1,\"line_id\":42}}";
        OpenClickActivity open = Robolectric.buildActivity(OpenClickActivity.class,
                new Intent(App.getInstance(), OpenClickActivity.class).putExtra("JMessageExtra", extra)).setup().get();
        Intent opened = started();
        assertEquals("42", opened.getStringExtra("lineId"));
        assertEquals("message", opened.getStringExtra("message"));
        assertTrue(open.isFinishing());
        // the opening is reported to the push SDK (its stand-in keeps the last one)
        assertEquals("m7", App.getInstance().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("opened_msg_id", ""));

        OpenClickActivity other = Robolectric.buildActivity(OpenClickActivity.class, new Intent(App.getInstance(),
                OpenClickActivity.class).putExtra("JMessageExtra", extra.replace("\"type\":1", "\"type\":2"))).setup().get();
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(App.getInstance()).getNextStartedActivity());
    }

    @Test
    public void notificationIsPostedOnItsChannel() {
        // Posted with id 7 on channel "queue". The channel exists afterwards, so showNotification
        // creates it when it is missing.
        NotificationUtils.showNotification(App.getInstance(), 7, "queue", "叫号提醒", "请到入口检票");
        NotificationManager nm = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("queue", shadowOf(nm).getNotification(7).getChannelId());
        assertNotNull(nm.getNotificationChannel("queue"));
    }
}
