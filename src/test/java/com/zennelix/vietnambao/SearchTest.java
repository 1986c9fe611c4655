/*
 * Exercises SearchMain against the news API replacement, with two history entries preloaded. A
 * query is entered by setting the search field and firing IME_ACTION_SEARCH. A blank query is
 * ignored; a real one is appended to history and its results replace the history list, and a
 * result row opens the reader with its article as JSON. Other tests cover an empty result, a
 * stopped server, and deleting or re-running a history row. Results arrive asynchronously, so
 * checks poll with TestApp.waitFor.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.database.DBHelpers;
import com.zennelix.vietnambao.search.SearchMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.EntityHistory;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The activity under test, set up fresh before each test.
     */
    private SearchMain search;

    @Before
    public void open() throws Exception {
        // Inserted before setup, so the history list shows both rows on launch.
        DBHelpers.getAppDatabase(RuntimeEnvironment.getApplication()).daoHistory().insertAll(new EntityHistory("Đà Nẵng"), new EntityHistory("bóng đá"));
        search = Robolectric.setupActivity(SearchMain.class);
    }

    private View view(int id) {
        return search.findViewById(id);
    }

    /**
     * Mimics the keyboard's search key: set the text, then deliver IME_ACTION_SEARCH through
     * onEditorAction.
     */
    private void searchKey(String query) {
        ((TextView) view(R.id.edt_searchID)).setText(query);
        ((TextView) view(R.id.edt_searchID)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchKeyStoresQueryAndAResultOpensTheReader() throws Exception {
        // A single space is not stored: history still holds only the two preloaded rows and stays
        // visible.
        searchKey(" ");
        assertEquals(2, DBHelpers.getAppDatabase(search).daoHistory().getAll().size());
        assertEquals(View.VISIBLE, view(R.id.recycler_history_id).getVisibility());
        searchKey("hà nội");
        final RecyclerView news = (RecyclerView) view(R.id.recyler_newspaper_searchID);
        TestApp.waitFor(() -> news.getVisibility() == View.VISIBLE && news.getChildCount() > 0);
        // The new query is appended as the third row, index 2, after the preloaded ones.
        assertEquals("hà nội", DBHelpers.getAppDatabase(search).daoHistory().getAll().get(2).getTitle());
        assertEquals(View.GONE, view(R.id.tvNullSearch).getVisibility());
        news.getChildAt(0).performClick();
        Intent read = shadowOf(search).getNextStartedActivity();
        assertEquals(ReadArticleActivity.class.getName(), read.getComponent().getClassName());
        // The first result's JSON holds a title the server returns for this query.
        assertTrue(read.getBundleExtra("data").getString("json").contains("Hà Nội mở thêm ba tuyến xe buýt"));
    }

    @Test
    public void emptyResultShowsNothingFoundAndClearReturnsToHistory() throws Exception {
        // A query the server has no article for brings up the nothing-found text.
        searchKey("không có bài nào");
        TestApp.waitFor(() -> view(R.id.tvNullSearch).getVisibility() == View.VISIBLE);
        // The clear icon empties the field and returns to the history view, hiding the results and
        // the nothing-found text.
        view(R.id.img_icon_cleanID).performClick();
        assertEquals(View.VISIBLE, view(R.id.recycler_history_id).getVisibility());
        assertEquals(View.GONE, view(R.id.recyler_newspaper_searchID).getVisibility());
        assertEquals(View.GONE, view(R.id.tvNullSearch).getVisibility());
        assertEquals("", ((TextView) view(R.id.edt_searchID)).getText().toString());
    }

    @Test
    public void failedSearchSaysTryAgain() throws Exception {
        // Inside withServerDown every request fails; the activity shows the try-again toast, not
        // the nothing-found text.
        TestApp.withServerDown(() -> {
            searchKey("hà nội");
            TestApp.waitFor(() -> "Thử lại".equals(ShadowToast.getTextOfLatestToast()));
            return null;
        });
        assertEquals(View.GONE, view(R.id.tvNullSearch).getVisibility());
    }

    @Test
    public void historyRowReRunsOrDeletes() throws Exception {
        RecyclerView history = (RecyclerView) view(R.id.recycler_history_id);
        // Deleting row 1 leaves one stored row; row 0, holding the first inserted title, is then
        // re-run as a query.
        history.getChildAt(1).findViewById(R.id.delete_id).performClick();
        assertEquals(1, DBHelpers.getAppDatabase(search).daoHistory().getAll().size());
        history.getChildAt(0).performClick();
        assertEquals("Đà Nẵng", ((TextView) view(R.id.edt_searchID)).getText().toString());
        final RecyclerView news = (RecyclerView) view(R.id.recyler_newspaper_searchID);
        TestApp.waitFor(() -> news.getVisibility() == View.VISIBLE && news.getChildCount() > 0);
        // The first result row's title contains the re-run query.
        assertTrue(((TextView) news.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString().contains("Đà Nẵng"));
    }
}
