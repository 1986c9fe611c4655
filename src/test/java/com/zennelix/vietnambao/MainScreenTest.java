/*
 * Drives the whole main screen in Robolectric against the test server, starting from the splash so
 * launch extras reach the main activity the way a real launch passes them. Helpers find pager
 * pages, list rows, header cards and tab names. They also let drawers settle, drag category chips
 * and fire a pull-to-refresh, with the paused main looper advanced by hand through idle(). Several
 * tests rebuild the activity with the server down to show what the local cache and stored settings
 * supply. Others check the dialogs, back-press handling and push extras that decide whether the
 * reader opens.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelix.vietnambao.article.adapter.ArticleViewAdapter;
import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.database.DBHelpers;
import com.zennelix.vietnambao.main.ui.MainActivity;
import com.zennelix.vietnambao.main.ui.SplashActivity;
import com.zennelix.vietnambao.menu.person.PersonActivity;
import com.zennelix.vietnambao.search.SearchMain;
import com.zennelix.vietnambao.services.InsertArticlesIntentService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.ArticleInfo;
import unnamed.CategoriesConfigStore;
import unnamed.SettingConfig;
import unnamed.SettingConfigStore;
import unnamed.SystemConfigStore;
import unnamed.WebsiteResponse.WebsiteData.WebsiteInfo.CategoryInfo;

/** The main screen: category lists, header, both drawers, its buttons, back press, prompts and push launches. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The activity under test; tests that build a fresh activity reassign it so the helpers read
     * the new screen.
     */
    private MainActivity main;
    /**
     * Kept from open() so a test can walk the first activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;

    private static void idle(long ms) {
        // Advances the main looper's clock by the given time and runs whatever becomes due; with
        // zero it runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Launches the app at the splash with the launch's extras and follows it to the main screen. */
    private void open(Intent launch) throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Gives the splash's posted work a second to run before polling for the activity it
        // starts.
        idle(1000);
        // A one-element array lets the lambda store the intent, since a captured local must stay
        // effectively final.
        final Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Building the main activity from the splash's own intent carries any launch extras
        // through.
        controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        main = controller.get();
    }

    private View page(int id, int position) {
        ViewPager pager = main.findViewById(id);
        // instantiateItem returns the pager's fragment for that position, whose view is the page.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** The article list of a tab, once it shows something. */
    private RecyclerView list(int tab) throws Exception {
        // Half a second lets the pager create its pages and start the first request before the
        // list is looked up.
        idle(500);
        final RecyclerView list = page(R.id.viewpager_content_id, tab).findViewById(R.id.list);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** A header card, once its title shows. */
    private View card(int position) throws Exception {
        View card = page(R.id.pager_head_id, position);
        final TextView title = card.findViewById(R.id.txt_title_head);
        TestApp.waitFor(() -> title.length() > 0);
        return card;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolling and then idling lets layout run, so the holder exists;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(position);
        idle(0);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String lid(RecyclerView.ViewHolder row) throws Exception {
        // getField finds only public fields, so the holder's article must sit in a public field
        // named mItem.
        return ((ArticleInfo) row.getClass().getField("mItem").get(row)).getLid();
    }

    private String openedLid() {
        // getNextStartedActivity also takes the intent off the queue, so each call sees the next
        // launch only once.
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadArticleActivity.class.getName(), reader.getComponent().getClassName());
        // The reader receives the article as JSON under "json" in the "data" bundle, and only its
        // lid is compared.
        return new Gson().fromJson(reader.getBundleExtra("data").getString("json"), ArticleInfo.class).getLid();
    }

    private String tabs() {
        TabLayout tabs = main.findViewById(R.id.tab_layout_id);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Names are joined with "|" so the order and text of every tab check in one assertion.
            names.append(i > 0 ? "|" : "").append(tabs.getTabAt(i).getText());
        }
        return names.toString();
    }

    /** Lets a drawer's slide finish, which runs on the frames the host draws. */
    private static DrawerLayout settled(DrawerLayout drawers) {
        // Fifty steps of 20 ms cover one second; computeScroll drives the drawer's settle
        // animation, which otherwise advances on drawn frames that never come here.
        for (int i = 0; i < 50; i++) {
            idle(20);
            drawers.computeScroll();
        }
        return drawers;
    }

    /** Long-presses one chip, drags it past another and lets go. */
    private static void drag(RecyclerView chips, int from, int to) {
        View a = chips.findViewHolderForAdapterPosition(from).itemView;
        View b = chips.findViewHolderForAdapterPosition(to).itemView;
        // The touch starts at the centre of the first chip, and dx, dy is the offset to the second
        // chip.
        float x = a.getX() + a.getWidth() / 2f, y = a.getY() + a.getHeight() / 2f, dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
        long down = SystemClock.uptimeMillis();
        chips.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for a second passes the long-press timeout, so the moves that follow drag
        // the chip instead of scrolling the list.
        idle(1000);
        for (int i = 1; i <= 10; i++) {
            // Each step moves i/8 of the offset, so the tenth ends at 10/8 = 1.25 times the gap,
            // past the target chip.
            chips.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 8, y + dy * i / 8, 0));
            idle(20);
        }
        // Lifting at 1.25 times the offset matches the last move, so the drop lands where the drag
        // ended.
        chips.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx * 1.25f, y + dy * 1.25f, 0));
        idle(1000);
    }

    /** A completed pull, as the refresh layout reports it. */
    static void pull(RecyclerView list) throws Exception {
        // The listener is read from the private field and called directly, skipping the gesture;
        // the list's parent must be the SwipeRefreshLayout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    @Test
    public void tabListsPageByTheLastLidRefreshOnPullAndOpenTheReader() throws Exception {
        open(new Intent());
        assertEquals("Tin Mới|Thời Sự|Thể Thao|Pháp Luật|Giải Trí|Công Nghệ", tabs());
        final RecyclerView list = list(0);
        // The first row uses the photo layout and the next the small one.
        assertTrue(row(list, 0) instanceof ArticleViewAdapter.ViewHolderPhoto);
        assertTrue(row(list, 1) instanceof ArticleViewAdapter.ViewHolderSmall);
        // Scrolling far past the end triggers the next page, which is asked for by the last lid;
        // it brings the count from 11 to 21.
        list.scrollBy(0, 20000);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("10038", lid(row(list, 10)));
        pull(list);
        // After a refresh the count returns to 11, so the first page replaces the loaded rows
        // rather than adding to them.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 11);
        row(list, 0).itemView.performClick();
        assertEquals("10048", openedLid());
    }

    @Test
    public void pagesCachedByTheServiceShowWhenRequestsFail() throws Exception {
        open(new Intent());
        list(0);
        final CharSequence title = ((TextView) card(0).findViewById(R.id.txt_title_head)).getText();
        Intent started;
        // Drains every queued service start and runs only the article-insert service,
        // synchronously, so the articles it caches are stored before the server goes down.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(InsertArticlesIntentService.class.getName())) {
                Robolectric.buildIntentService(InsertArticlesIntentService.class, started).create().handleIntent();
            }
        }
        // Stored settings are changed before the rebuild, and the cached first row must then show
        // in the large layout.
        SettingConfigStore.getInstance(main).saveSettingConfigs(new SettingConfig(4, false, false, true));
        TestApp.withServerDown(() -> {
            // A new activity with requests failing can fill its list and header only from what the
            // service stored.
            main = Robolectric.setupActivity(MainActivity.class);
            RecyclerView.ViewHolder first = row(list(0), 0);
            assertTrue(first instanceof ArticleViewAdapter.ViewHolderLarge);
            assertEquals("10048", lid(first));
            assertEquals(title, ((TextView) card(0).findViewById(R.id.txt_title_head)).getText());
            return null;
        });
    }

    @Test
    public void headerRotatesItsFiveCardsAndOpensTheOneTapped() throws Exception {
        open(new Intent());
        ViewPager head = main.findViewById(R.id.pager_head_id);
        int[] shown = new int[6];
        for (int i = 0; i < shown.length; i++) {
            // Each five seconds the header moves one card, and after the fifth it wraps to the
            // first, giving 1, 2, 3, 4, 0, 1.
            idle(5000);
            shown[i] = head.getCurrentItem();
        }
        assertArrayEquals(new int[]{1, 2, 3, 4, 0, 1}, shown);
        card(3).performClick();
        assertEquals("10045", openedLid());
        // Once the activity is destroyed, ten more seconds leave the header on card 1, so rotation
        // stops with the screen.
        controller.pause().stop().destroy();
        idle(10000);
        assertEquals(1, head.getCurrentItem());
    }

    @Test
    public void withRequestsFailingACachedArticleWithoutCoverShowsAndAnEmptyCardOpensNothing() throws Exception {
        open(new Intent());
        // The cached article gets no cover and only the fields set here.
        ArticleInfo cached = new ArticleInfo();
        cached.setTitle("Bài không ảnh");
        cached.setSsid(999);
        cached.setCcid(999);
        DBHelpers.getAppDatabase(main).daoArticle().insertAll(cached);
        TestApp.withServerDown(() -> {
            main = Robolectric.setupActivity(MainActivity.class);
            // With no cover the article takes the small layout, and it also fills the first header
            // card.
            RecyclerView.ViewHolder row = row(list(0), 0);
            assertTrue(row instanceof ArticleViewAdapter.ViewHolderSmall);
            assertEquals("Bài không ảnh", ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals("Bài không ảnh", ((TextView) card(0).findViewById(R.id.txt_title_head)).getText().toString());
            // Tapping an empty header card must start no activity.
            page(R.id.pager_head_id, 1).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
            return null;
        });
    }

    @Test
    public void siteDrawerFiltersIgnoringAccentsAndSwitchesTheSite() throws Exception {
        open(new Intent());
        main.findViewById(R.id.img_menu_id).performClick();
        assertTrue(settled((DrawerLayout) main.findViewById(R.id.drawable)).isDrawerOpen(Gravity.START));
        RecyclerView sites = main.findViewById(R.id.menu_drawable_id).findViewById(R.id.list);
        EditText search = main.findViewById(R.id.edtSearch);
        // An upper-case query still matches, and exactly one site remains in the drawer.
        search.setText("PHƯƠNG");
        assertEquals(1, sites.getAdapter().getItemCount());
        row(sites, 0).itemView.performClick();
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawable)).isDrawerOpen(Gravity.START));
        // Picking the site closes the drawer and swaps the tabs for that site's four categories.
        assertEquals("Tin Mới|Thời Sự|Thể Thao|Công Nghệ", tabs());
        RecyclerView.ViewHolder newest = row(list(0), 0);
        assertEquals("10047", lid(newest));
        assertEquals(((TextView) newest.itemView.findViewById(R.id.tvTitle)).getText(), ((TextView) card(0).findViewById(R.id.txt_title_head)).getText());
        // Clearing the query brings back all four sites.
        search.setText("");
        assertEquals(4, sites.getAdapter().getItemCount());
    }

    @Test
    public void categoryDrawerSwitchesAndReordersTabsSavedByCloseAndClosesOnBack() throws Exception {
        open(new Intent());
        DrawerLayout drawers = main.findViewById(R.id.drawable);
        main.findViewById(R.id.plus_category_id).performClick();
        assertTrue(settled(drawers).isDrawerOpen(Gravity.END));
        // The category drawer's fragment is found by its tag, "category".
        View drawer = main.getSupportFragmentManager().findFragmentByTag("category").getView();
        RecyclerView chips = drawer.findViewById(R.id.list);
        // The three drags, then taps on the first and third chips, reorder and change the chosen
        // categories; the expected tabs show the result once the drawer closes.
        drag(chips, 2, 1);
        drag(chips, 1, 0);
        drag(chips, 1, 4);
        row(chips, 0).itemView.performClick();
        row(chips, 2).itemView.performClick();
        drawer.findViewById(R.id.btnClose).performClick();
        // Runs the posted close so the drawer state and tabs are checked after it.
        idle(0);
        assertFalse(drawers.isDrawerOpen(Gravity.END));
        assertEquals("Tin Mới|Thời Sự|Giải Trí|Thể Thao|Công Nghệ", tabs());
        main.findViewById(R.id.plus_category_id).performClick();
        assertTrue(settled(drawers).isDrawerOpen(Gravity.END));
        // The back button in the drawer also closes it.
        drawer.findViewById(R.id.btnBack).performClick();
        idle(0);
        assertFalse(drawers.isDrawerOpen(Gravity.END));
    }

    @Test
    public void storedCategoryChoicesFilterOnlyTheHomeSitesTabs() throws Exception {
        open(new Intent());
        ArrayList<CategoryInfo> choices = CategoriesConfigStore.getInstance(main).getData();
        // Unchecking the second stored category must drop its tab from the home site after a
        // rebuild.
        choices.get(1).setChooice(0);
        CategoriesConfigStore.getInstance(main).saveData(choices);
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Tin Mới|Thể Thao|Pháp Luật|Giải Trí|Công Nghệ", tabs());
        // The view beside the category button, which must hide while another site is shown.
        View word = ((ViewGroup) main.findViewById(R.id.plus_category_id).getParent()).getChildAt(1);
        // Switching to site 11 shows its tabs without the stored filter.
        main.update(new int[]{11});
        assertEquals("Tin Mới|Thời Sự|Pháp Luật|Giải Trí", tabs());
        assertFalse(word.isShown());
        // With 999 the filtered tabs of the home site and the hidden view return.
        main.update(new int[]{999});
        assertEquals("Tin Mới|Thể Thao|Pháp Luật|Giải Trí|Công Nghệ", tabs());
        assertTrue(word.isShown());
    }

    @Test
    public void buttonsOpenSearchAndSettingsAndBackAsksForRatingThenTwoPresses() throws Exception {
        open(new Intent());
        main.findViewById(R.id.float_action_search).performClick();
        assertEquals(SearchMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ivPerson).performClick();
        assertEquals(PersonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The first back press shows a rating dialog instead of finishing.
        main.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(main.isFinishing());
        // Accepting finishes the screen and starts a VIEW intent.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(main.isFinishing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        // A press, a wait of 2.1 s, then a second press leaves the screen open, so the first press
        // has expired; only a third press close behind the second finishes it.
        again.onBackPressed();
        idle(2100);
        again.onBackPressed();
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    private static void answer(int button) {
        // Asserts that the newest dialog is on screen before pressing the button, then runs what
        // the click posts.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(button).performClick();
        idle(0);
    }

    @Test
    public void batteryPromptReturnsUntilAcceptedAndStoresTheAnswer() throws Exception {
        // Registers a settings activity that accepts the request to ignore battery optimizations
        // with a package data scheme, so the prompt's intent can resolve.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.BatteryOptimization");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        packages.addIntentFilterForActivity(settings, filter);
        open(new Intent());
        // Declining stores false, and the next launch prompts again.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(SystemConfigStore.getInstance(main).get().isRunBackground);
        main = Robolectric.setupActivity(MainActivity.class);
        // Accepting stores true and starts the intent that resolves to the registered settings
        // activity.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(SystemConfigStore.getInstance(main).get().isRunBackground);
        assertEquals(settings, shadowOf(main).getNextStartedActivity().resolveActivity(main.getPackageManager()));
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // A third launch shows no new dialog, so the latest one stays the same object.
        Robolectric.setupActivity(MainActivity.class);
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pushLaunchOpensItsArticleWithContentFromGetOne() throws Exception {
        // Push extras carry the news type, category, site and article ids.
        open(new Intent().putExtra("fcm_type", "1").putExtra("cid", "3").putExtra("sid", "12").putExtra("lid", "10047"));
        idle(500);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertTrue(reader.getBooleanExtra("isFCM", false));
        ReadArticleActivity read = Robolectric.buildActivity(ReadArticleActivity.class, reader).setup().get();
        final LinearLayout content = read.findViewById(R.id.container);
        // Each poll idles 100 ms so the article's content request can finish and its views be
        // added.
        TestApp.waitFor(() -> {
            idle(100);
            return content.getChildCount() > 0;
        });
        // Saving must store the bookmark with HTML content obtained for the push article.
        shadowOf(read).clickMenuItem(R.id.save);
        assertTrue(DBHelpers.getAppDatabase(read).daoArticleBookmark().getArticleById("10047").content.contains("<p>"));
    }

    @Test
    public void pushExtrasOpenNothingUnlessNewsWithCidAndSid() throws Exception {
        open(new Intent());
        // Each intent misses one condition, being the wrong type, a category of "0", no site or no
        // type, and none may open the reader.
        for (Intent push : new Intent[]{
                new Intent().putExtra("fcm_type", "2").putExtra("cid", "3").putExtra("sid", "12"),
                new Intent().putExtra("fcm_type", "1").putExtra("cid", "0").putExtra("sid", "12"),
                new Intent().putExtra("fcm_type", "1").putExtra("cid", "3"),
                new Intent().putExtra("cid", "3").putExtra("sid", "12")}) {
            MainActivity launched = Robolectric.buildActivity(MainActivity.class, push).setup().get();
            idle(500);
            assertNull(shadowOf(launched).getNextStartedActivity());
        }
    }
}
