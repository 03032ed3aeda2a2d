/*
 * Exercises the search flow across the main, search and result screens. Screens are opened through
 * open, which keeps each controller for tearDown, and setUp first points the app at the backend.
 * The first test follows one query from typing to picking a result. It checks that the first two
 * tabs of the main screen, opened at the start, then show the picked area. The other tests cover
 * paging results until an empty page and the eight-entry history kept by HistorySearchRepository.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.gx.aiclassify.model.HistorySearch;
import com.gx.aiclassify.ui.activity.MainActivity;
import com.gx.aiclassify.ui.activity.SearchResultActivity;
import com.gx.aiclassify.ui.activity.SearchSceneActivity;
import com.gx.aiclassify.ui.fragment.CustomerFragment;
import com.gx.aiclassify.ui.fragment.RealSceneFragment;
import com.gx.aiclassify.ui.fragment.SearchHistoryFragment;
import com.gx.aiclassify.ui.fragment.SearchResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.util.HistorySearchRepository;

/**
 * Searching an area: history and hot searches, suggestions while typing, paged results, and
 * picking a result reloads the area tabs; the history keeps at most 8 entries.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSceneTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.backend();
        RealSceneTest.freshDatabase();
    }

    @After
    public void tearDown() {
        RealSceneTest.destroy(started);
    }

    /**
     * Builds and sets up the activity with the given intent, records the controller for teardown
     * and returns the instance.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    @Test
    public void searchSuggestsOpensResultsAndPickingReloadsTheArea() {
        MainActivity main = open(MainActivity.class, null);
        RealSceneFragment tab = (RealSceneFragment) main.fragments.get(0);
        // The main screen is opened first and its first tab must have loaded an area, so that a
        // later pick can be seen replacing it.
        TestSupport.waitFor(() -> tab.realScene != null);

        SearchSceneActivity search = open(SearchSceneActivity.class, null);
        SearchHistoryFragment history = search.historyFragment;
        TestSupport.waitFor(() -> history.flowlayoutHot.getAdapter() != null);
        // The backend serves four hot searches; with an empty history, the history tag layout
        // stays hidden.
        assertEquals(4, history.flowlayoutHot.getAdapter().getCount());
        assertEquals(View.GONE, history.flowlayout.getVisibility());

        search.editQuery.setText("灵隐");
        // Idling runs the text-change handling that brings the suggestion fragment forward.
        shadowOf(Looper.getMainLooper()).idle();
        SearchResultFragment hints = search.resultFragment;
        assertTrue(hints.isVisible());
        // Suggestions come from the backend, where "灵隐" matches a single entry, "灵隐寺".
        TestSupport.waitFor(() -> hints.hotAdapter.getData().size() == 1);
        assertEquals("灵隐寺", hints.hotAdapter.getItem(0).getValue());

        // The search action both stores the query as the newest history entry and opens the result
        // screen with the query as its content extra.
        search.editQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("灵隐", new HistorySearchRepository().queryAll().get(0).getText());
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("灵隐", next.getStringExtra("content"));

        // The result screen is started with the very intent the search produced.
        SearchResultActivity results = open(SearchResultActivity.class, next);
        TestSupport.waitFor(() -> results.adapter.getData().size() == 1);
        // Calls the adapter's own click listener for the first result, which brings the main
        // screen forward.
        results.adapter.getOnItemClickListener().onItemClick(results.adapter, results.recyclerView, 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
        // The pick reaches the already open main screen asynchronously; the area with scenic id
        // "2" then names itself in both tab headers.
        TestSupport.waitFor(() -> "2".equals(tab.realScene.getScenic_id()));
        assertEquals("杭州市·灵隐寺", tab.tvSceneName.getText().toString());
        assertEquals("杭州市·灵隐寺", ((CustomerFragment) main.fragments.get(1)).tvSceneName.getText().toString());
    }

    @Test
    public void resultsArePagedUntilAnEmptyPage() {
        // "州" matches two areas on the backend.
        SearchResultActivity results = open(SearchResultActivity.class, new Intent().putExtra("content", "州"));
        // two hits fill less than a screen, so the list asks for page 2 at once, which ends it
        TestSupport.waitFor(() -> results.adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        // page has advanced to 2: that page came back empty, which set the load-more status to End
        // and ended paging.
        assertEquals(2, results.page);
        assertEquals(2, results.adapter.getData().size());
    }

    @Test
    public void historyKeepsAtMostEightAndClears() {
        HistorySearchRepository store = new HistorySearchRepository();
        // Fills the history to its limit of eight before the screen opens, so all eight show as
        // tags.
        for (int i = 1; i <= 8; i++) {
            HistorySearch h = new HistorySearch();
            h.setText("s" + i);
            store.insert(h);
        }
        SearchSceneActivity search = open(SearchSceneActivity.class, null);
        assertEquals(8, search.historyFragment.flowlayout.getAdapter().getCount());
        search.editQuery.setText("黄山");
        // A ninth search evicts the oldest entry: s1 goes, s2 becomes first and the new query is
        // eighth.
        search.editQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<HistorySearch> kept = store.queryAll();
        assertEquals(8, kept.size());
        assertEquals("s2", kept.get(0).getText());
        assertEquals("黄山", kept.get(7).getText());
        // two hot-tag taps change the store, not the shown tags: a shown tag searches its own text
        SearchHistoryFragment history = search.historyFragment;
        TestSupport.waitFor(() -> history.flowlayoutHot.getAdapter() != null);
        // Each hot-tag tap runs a search and so inserts into the store, but the history tags
        // already on screen are not rebuilt.
        history.flowlayoutHot.getChildAt(0).performClick();
        history.flowlayoutHot.getChildAt(1).performClick();
        // Discards the activities those taps started, so the next one read is the one from the
        // history tap.
        shadowOf(App.getInstance()).clearNextStartedActivities();
        history.flowlayout.getChildAt(0).performClick();
        // The first shown history tag still reads s1, already evicted from the store, and searches
        // that text.
        assertEquals("s1", shadowOf(App.getInstance()).getNextStartedActivity().getStringExtra("content"));

        // Clearing empties the store and hides the clear row along with it.
        RealSceneTest.tap(search.historyFragment.getView().findViewById(R.id.tv_clear));
        assertEquals(0, store.queryAll().size());
        assertEquals(View.GONE, search.historyFragment.rlClear.getVisibility());
    }
}
