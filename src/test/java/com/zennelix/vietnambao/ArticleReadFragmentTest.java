/*
 * Shows ArticleReadFragment as a dialog over a bare AppCompatActivity, giving it a title, a
 * description and HTML content as arguments. The tests check how the content is turned into views.
 * Top-level tags become child views of the container in order, and a whole HTML page goes to the
 * WebView instead. Hiding the bottom sheet must remove the fragment. Each call to show replaces
 * the activity and sheet fields, so a test can show the sheet twice.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelix.vietnambao.article.ui.ArticleReadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleReadFragmentTest {
    private AppCompatActivity activity;
    private ArticleReadFragment sheet;

    // Shows the sheet with the arguments its caller gives and returns the sheet's own view.
    private View show(String content) {
        // A fresh activity on each call, so the second show in one test does not stack on top of
        // the first.
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        sheet = new ArticleReadFragment();
        Bundle args = new Bundle();
        args.putString("title", "Tiêu đề");
        args.putString("desc", "Tóm tắt");
        args.putString("content", content);
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "read");
        // Idling commits the show transaction, so the dialog and its views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The title's parent is taken as the sheet's own view, and every later lookup searches
        // from it.
        return (View) sheet.getDialog().findViewById(R.id.tvTitle).getParent();
    }

    private String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void rendersTitleDescAndContentAsViews() throws Exception {
        // Five top-level tags are expected to give five container children in the same order. The
        // image source points at the test server so that the picture can load.
        View view = show("<p>Mở đầu</p><strong>Điểm nhấn</strong><img src=\"" + TestApp.server().getBaseUrl() + "img/a.png\">"
                + "<em>Chú thích</em><video onclick=\"play('v.mp4')\"></video>");
        assertEquals("Tiêu đề", text(view.findViewById(R.id.tvTitle)));
        assertEquals("Tóm tắt", text(view.findViewById(R.id.tvSortDesc)));
        LinearLayout c = view.findViewById(R.id.container);
        assertEquals(5, c.getChildCount());
        assertEquals("Mở đầu", text(c.getChildAt(0)));
        assertEquals("Điểm nhấn", text(c.getChildAt(1)));
        // The third child is an ImageView, and its picture arrives later, hence the wait for a
        // drawable.
        TestApp.waitFor(() -> ((ImageView) c.getChildAt(2)).getDrawable() != null);
        assertEquals("Chú thích", text(c.getChildAt(3)));
        // The video tag becomes a text view that shows the value of its onclick attribute.
        assertEquals("play('v.mp4')", text(c.getChildAt(4)));
    }

    @Test
    public void wholePageGoesToWebViewAndNestedTagsGetOwnViews() {
        String page = "<html><body><p>Trang #1: 100%</p></body></html>";
        View view = show(page);
        // A page with html and body tags is passed whole, unchanged, to the WebView, and the
        // container stays empty.
        assertEquals(page, shadowOf((WebView) view.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
        assertEquals(0, ((LinearLayout) view.findViewById(R.id.container)).getChildCount());

        // Here the tag is in upper case and the page has no body. The paragraph yields a view with
        // all of its text, and the nested strong tag yields its own view after it.
        LinearLayout c = show("<HTML><p>Một <strong>hai</strong></p></HTML>").findViewById(R.id.container);
        assertEquals("Một hai", text(c.getChildAt(0)));
        assertEquals("hai", text(c.getChildAt(1)));
    }

    @Test
    public void hidingTheSheetDismissesIt() {
        View view = show("<p>x</p>");
        // The view two levels above the sheet's own view carries the BottomSheetBehavior;
        // BottomSheetBehavior.from throws if it does not.
        BottomSheetBehavior.from((View) view.getParent().getParent()).setState(BottomSheetBehavior.STATE_HIDDEN);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("read"));
    }
}
