/*
 * Drives the message list and detail screens under Robolectric against the backend replacement.
 * setUp logs a fixed phone in over plain HTTP and stores the returned token with writeConfig, so
 * every activity the tests then build makes its requests as that user. One test opens the first
 * row, checks the detail screen and then checks that the row reads as read after the list resumes.
 * The other pages the list to its end and then refreshes it back to page 1.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonParser;
import com.gx.aiclassify.ui.activity.MessageInfoActivity;
import com.gx.aiclassify.ui.activity.SystemMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Proxy;

import app.net.ApiClient;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Messages: the paged list from app/user/msg (read/unread icons, refresh, load-more to the end)
 * and one message's detail from app/msg/details.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * One client is shared by every post; requests go straight to ApiClient.BASE_URL rather than
     * through ApiClient.getClient().
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Before
    public void setUp() throws IOException {
        // Called for its effect before any request is made; the returned backend is not used here.
        TestSupport.backend();
        String phone = "13900000007";
        // The code has to be requested first, because codeFor in the next call reads the code that
        // this send produced.
        post("app/phone/send", new FormBody.Builder().add("phone", phone).build());
        String login = post("app/login", new FormBody.Builder().add("phone", phone)
                .add("verify", TestSupport.backend().codeFor(phone)).build());
        // Login answers an envelope whose data.token is stored under the key the app reads; if any
        // field on that path is missing, this line throws and setup fails.
        App.getInstance().writeConfig("token", JsonParser.parseString(login).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString());
    }

    /**
     * Returns the raw body text; try-with-resources closes the response once the body has been
     * read.
     */
    private static String post(String path, FormBody body) throws IOException {
        try (okhttp3.Response r = HTTP.newCall(new Request.Builder().url(ApiClient.BASE_URL + path).post(body).build()).execute()) {
            return r.body().string();
        }
    }

    /**
     * A RecyclerView creates no view holders until it has a size and a layout pass; the exact 1080
     * by 4000 specs give it room for the first rows, so findViewHolderForAdapterPosition(0) is not
     * null.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void rowOpensTheMessageWhichIsThenRead() {
        // The controller is kept so that the list can be paused and resumed later in the test.
        ActivityController<SystemMessageActivity> screen = Robolectric.buildActivity(SystemMessageActivity.class).setup();
        SystemMessageActivity list = screen.get();
        // The wait is at least 10 rather than exactly 10, because the load-more fetch may already
        // have appended page 2.
        TestSupport.waitFor(() -> list.adapter.getData().size() >= 10);
        // Before it is opened, item 0 is unread: isStatus is false and its icon is built from
        // color_line_up.
        assertFalse(list.adapter.getItem(0).isStatus());
        layout(list.recyclerView);
        View row = list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(R.mipmap.color_line_up, shadowOf(row.findViewById(R.id.status_icon).getBackground()).getCreatedFromResId());
        row.performClick();
        // Laying out the list showed the load-more footer, which fetches page 2.
        TestSupport.waitFor(() -> !list.adapter.getLoadMoreModule().isLoading());
        Intent open = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), open.getComponent().getClassName());
        // The msgId extra must equal the row's id; 0 is only the default for a missing extra.
        int id = list.adapter.getItem(0).getId();
        assertEquals(id, open.getIntExtra("msgId", 0));

        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, open).setup().get();
        // The detail arrives asynchronously, and a non-empty title marks that it has landed.
        TestSupport.waitFor(() -> info.tvTitle.getText().length() > 0);
        assertEquals(list.adapter.getItem(0).getTitle(), info.tvTitle.getText().toString());
        assertEquals(list.adapter.getItem(0).getTime(), info.tvTime.getText().toString());
        assertTrue(shadowOf(info.webview).getLastLoadDataWithBaseURL().data.length() > 0);
        // an image of the message that fails to load leaves the message shown
        info.webViewClient.onPageStarted(info.webview, null, null);
        // The proxy answers false to every method, so boolean queries such as isForMainFrame read
        // false; the error argument is null.
        info.webViewClient.onReceivedError(info.webview, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> false), null);
        info.webViewClient.onPageFinished(info.webview, null);
        assertEquals(View.VISIBLE, info.webview.getVisibility());

        // Back on the list, page 1 is reloaded and the message shows as read.
        screen.pause().resume();
        // The list reaches read state only after the refetch triggered by the resume lands.
        TestSupport.waitFor(() -> list.adapter.getItem(0).isStatus());
    }

    /**
     * Page 1 holds 10 messages and page 2 the last 2. The third request returns nothing, so the
     * module reports End; pageNum has already advanced to 3 and the list stays at 12.
     */
    @Test
    public void loadMoreAppendsPagesAndStopsAtTheLast() {
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        TestSupport.waitFor(() -> list.adapter.getData().size() == 10);
        list.adapter.getLoadMoreModule().loadMoreToLoading();
        TestSupport.waitFor(() -> list.adapter.getData().size() == 12);
        assertEquals(2, list.pageNum);
        list.adapter.getLoadMoreModule().loadMoreToLoading();
        TestSupport.waitFor(() -> list.adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(3, list.pageNum);
        assertEquals(12, list.adapter.getData().size());

        // Refreshing is set first so that the wait below has a spinner to watch turn off. Refresh
        // resets pageNum to 1 and replaces the 12 rows with page 1's 10.
        list.swipeRefreshLayout.setRefreshing(true);
        list.onRefresh();
        TestSupport.waitFor(() -> !list.swipeRefreshLayout.isRefreshing());
        assertEquals(1, list.pageNum);
        assertEquals(10, list.adapter.getData().size());
    }
}
