/*
 * Robolectric tests of two customer-service screens driven against the test backend. The tests
 * wait for asynchronous loads, force RecyclerView layout to reach row views, and check the click
 * outcomes. Those outcomes are started intents, clipboard contents, toasts, and the tab's question
 * and answer list. Each click is followed by idling the main looper in tearDown, so a later test's
 * first click is not swallowed.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.ui.activity.CustomerActivity;
import com.gx.aiclassify.ui.activity.MainActivity;
import com.gx.aiclassify.ui.activity.SelectSceneActivity;
import com.gx.aiclassify.ui.fragment.CustomerFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The FAQ screen (app/use/aboutFaq: accordion, call, copy WeChat id) and the customer-service
 * tab (app/use/serve per scenic area: greeting card, question and answer rows, call, change scene).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Before
    public void setUp() {
        // Brings up the backend before each test so the screens' requests have something to answer
        // them.
        TestSupport.backend();
        // The call buttons are exercised with CALL_PHONE already held by the app.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        // ButterKnife's click debouncing is static and re-enabled by a post on the main looper.
        ShadowLooper.idleMainLooper();
    }

    /**
     * An exact 1080 by 4000 px pass gives every row here a bound view holder.
     * findViewHolderForAdapterPosition returns null for rows that were not laid out.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Lays out again first, because a previous click may have changed row heights or visibility.
     */
    private static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean answerShown(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.tv_content).getVisibility() == View.VISIBLE;
    }

    private static Intent nextStarted() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    @Test
    public void faqLoadsAndContactButtonsDialAndCopy() {
        CustomerActivity faq = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        // The FAQ loads asynchronously, so the test polls until all three rows have arrived.
        TestSupport.waitFor(() -> faq.customsAdapter.getData().size() == 3);
        View first = row(faq.recyclerView, 0);
        assertEquals("如何排队？", ((TextView) first.findViewById(R.id.tv_chat)).getText().toString());
        assertEquals("在首页选择项目，点击排队并选择人数即可取号。",
                ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

        faq.findViewById(R.id.iv_call).performClick();
        // The dial intent may be started after an asynchronous step, so the test waits for it
        // before reading it.
        TestSupport.waitFor(() -> shadowOf(faq).peekNextStartedActivity() != null);
        Intent dial = shadowOf(faq).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0001", dial.getDataString());

        faq.findViewById(R.id.tv_wechat).performClick();
        ClipboardManager cm = (ClipboardManager) faq.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("scenic_service", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("客服微信已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqRowsOpenOneAtATime() {
        CustomerActivity faq = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        TestSupport.waitFor(() -> faq.customsAdapter.getData().size() == 3);
        RecyclerView list = faq.recyclerView;
        // Opening row 1 closes row 0, a second tap on row 1 closes it, and a third reopens it, so
        // at most one answer is visible at any time.
        row(list, 0).performClick();
        assertTrue(answerShown(list, 0));
        row(list, 1).performClick();
        assertTrue(answerShown(list, 1));
        assertTrue(!answerShown(list, 0));
        row(list, 1).performClick();
        assertTrue(!answerShown(list, 1));
        row(list, 1).performClick();
        assertTrue(answerShown(list, 1));
        // with the open row scrolled out of sight, another row still opens
        list.scrollToPosition(2);
        // A 10 px viewport lays out only row 2, and the next assertion proves row 1 has no holder.
        // Opening row 2 must therefore not depend on the previously open row's view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10);
        View last = list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(list.findViewHolderForAdapterPosition(1) == null);
        last.performClick();
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void tabLoadsTheAreaQuestionsAndAnswersATap() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment index 1 of the main screen is the customer-service tab.
        CustomerFragment tab = (CustomerFragment) host.fragments.get(1);
        // The main screen's scene arrives first and fills the greeting card; then another area.
        TestSupport.waitFor(() -> tab.servicePhone != null);
        // A scene-change event carrying an area name and id "2". The tab must reload its greeting,
        // phone and questions for that area.
        EventBus.getDefault().post(new MessageEvent("greendao1", "杭州·灵隐寺", "2"));
        TestSupport.waitFor(() -> "0571-00000002".equals(tab.servicePhone));
        assertEquals(1, tab.serviceItems.size());
        assertEquals("灵隐寺门票多少钱？", tab.serviceItems.get(0).getTopList().get(0).getQuestion());
        assertEquals("杭州·灵隐寺", tab.tvSceneName.getText().toString());

        // The first card holds a nested list of suggested questions; row 0 is the first of them.
        RecyclerView questions = row(tab.recyclerView, 0).findViewById(R.id.recyclerView);
        row(questions, 0).performClick();
        // A tap appends two rows: the question as the visitor's message at index 1, then its
        // answer as the service reply at index 2.
        TestSupport.waitFor(() -> tab.serviceItems.size() == 3);
        assertEquals("灵隐寺门票多少钱？", tab.serviceItems.get(1).getMe_content());
        assertEquals(tab.serviceItems.get(0).getTopList().get(0).getAnswer(), tab.serviceItems.get(2).getCustom_content());
        assertEquals("灵隐寺门票多少钱？", ((TextView) row(tab.recyclerView, 1).findViewById(R.id.tv_content)).getText().toString());

        tab.getView().findViewById(R.id.tv_call).performClick();
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The call button dials the phone of the area chosen last, not the first scene loaded.
        assertEquals("tel:0571-00000002", shadowOf(host).getNextStartedActivity().getDataString());

        tab.getView().findViewById(R.id.ll_change_scene).performClick();
        // The app-level shadow is used here because the change-scene screen is started through the
        // application.
        assertEquals(SelectSceneActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
