/*
 * Writes two bookmarked articles straight into the app database, then reaches the bookmarks screen
 * the way a user does, by clicking the bookmark button on PersonActivity. It expects the newer
 * article listed first and checks that clicking it opens the reader with that article's title and
 * text. Each screen is built from the intent the previous one started, so the extras pass along as
 * in the app.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.bookmark.BookmarkActivity;
import com.zennelix.vietnambao.database.DBHelpers;
import com.zennelix.vietnambao.menu.person.PersonActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Article;
import unnamed.ArticleDao;
import unnamed.WebsiteEntity;

/** Job 9: the bookmarks screen, reached from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    @Test
    public void listsSavedArticlesNewestFirstAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A website with id 11, the same number that both articles below carry.
        DBHelpers.getAppDatabase(app).daoWebsite().insertAll(new WebsiteEntity(11, "S", "/i.png", "[]"));
        ArticleDao saved = DBHelpers.getAppDatabase(app).daoArticleBookmark();
        // The two articles differ only in the long value (100 and 200), title, url and content.
        // The list is expected to show "new", with 200, above "old", with 100.
        saved.insert(new Article("1", 0, 100L, "", "", "old", "u1", "<p>c1</p>", 1, 11, "d", 0));
        saved.insert(new Article("2", 0, 200L, "", "", "new", "u2", "<p>c2</p>", 1, 11, "d", 0));

        PersonActivity person = Robolectric.setupActivity(PersonActivity.class);
        person.findViewById(R.id.btnBookmark).performClick();
        // Built from the intent that the click started, so the bookmarks screen gets whatever
        // extras PersonActivity put on it.
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class, shadowOf(person).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is expected to be the first child of the screen's container.
        RecyclerView list = (RecyclerView) ((ViewGroup) bookmarks.findViewById(R.id.container)).getChildAt(0);
        assertEquals("new", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("old", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());

        list.getChildAt(0).performClick();
        ReadArticleActivity reader = Robolectric.buildActivity(ReadArticleActivity.class, shadowOf(bookmarks).getNextStartedActivity()).setup().get();
        // Moves the main looper's clock on by 600 ms, so that delayed work in the reader runs
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("new", ((TextView) reader.findViewById(R.id.tvTitle)).getText().toString());
        // The stored content "<p>c2</p>" is expected to appear as the plain text "c2" in the first
        // view of the container.
        assertEquals("c2", ((TextView) ((ViewGroup) reader.findViewById(R.id.container)).getChildAt(0)).getText().toString());
    }
}
