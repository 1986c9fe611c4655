/*
 * Opens ReadArticleActivity with one built article for source 11 and checks how stored reading
 * settings shape it. One test moves the sheet's slider and flips its night switch, then expects
 * the store updated and the open reader restyled at once. The other saves settings first and
 * expects them applied on open, both for split views and for a WebView page. setUp inserts website
 * 11 so the article's source resolves.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.database.DBHelpers;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ArticleInfo;
import unnamed.SettingConfig;
import unnamed.SettingConfigStore;
import unnamed.WebsiteEntity;

/** Job 8: the reading-settings sheet, and the stored settings the reader applies (text size = base * font_size / 4). */
@RunWith(RobolectricTestRunner.class)
public class ReadingSettingsTest {
    @Before
    public void setUp() throws Exception {
        DBHelpers.getAppDatabase(RuntimeEnvironment.getApplication()).daoWebsite().insertAll(new WebsiteEntity(11, "S", "/i.png", "[]"));
    }

    @Test
    public void sliderAndSwitchAreSavedAndAppliedAtOnce() {
        ReadArticleActivity r = open("<p>x</p>");
        shadowOf(r).clickMenuItem(R.id.setting);
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is a DialogFragment tagged "menu"; its controls live in its dialog, reachable
        // only after idle has shown it.
        Dialog sheet = ((DialogFragment) r.getSupportFragmentManager().findFragmentByTag("menu")).getDialog();
        SeekBar slider = sheet.findViewById(R.id.seekbar);
        // Progress 0 is stored as 1 while progress 6 is stored as 6, so the stored size is raised
        // to 1 at the bottom of the slider.
        slider.setProgress(0);
        assertEquals(1, SettingConfigStore.getInstance(r).getSettingConfigs().font_size);
        slider.setProgress(6);
        sheet.findViewById(R.id.swNightMode).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SettingConfig saved = SettingConfigStore.getInstance(r).getSettingConfigs();
        assertEquals(6, saved.font_size);
        assertTrue(saved.isNightMode);
        TextView p = (TextView) ((ViewGroup) r.findViewById(R.id.container)).getChildAt(0);
        // With font_size 6, base * 6 / 4 gives 1.5 times the normal size.
        assertEquals(r.getResources().getDimension(R.dimen.textsize_normal) * 1.5f, p.getTextSize(), 0.01f);
        // Night mode turns paragraph text white.
        assertEquals(r.getResources().getColor(R.color.white), p.getCurrentTextColor());
    }

    @Test
    public void storedSettingsApplyOnOpen() {
        // As the checks below read it, this is font size 2 with night mode on, so 2 / 4 halves
        // every size.
        SettingConfigStore.getInstance(RuntimeEnvironment.getApplication()).saveSettingConfigs(new SettingConfig(2, true));
        ReadArticleActivity r = open("<p>x</p>");
        TextView title = r.findViewById(R.id.tvTitle), p = (TextView) ((ViewGroup) r.findViewById(R.id.container)).getChildAt(0);
        // The title scales from its own larger base dimension by the same factor.
        assertEquals(r.getResources().getDimension(R.dimen.textsize_normal_l) / 2, title.getTextSize(), 0.01f);
        assertEquals(r.getResources().getDimension(R.dimen.textsize_normal) / 2, p.getTextSize(), 0.01f);
        assertEquals(r.getResources().getColor(R.color.white), p.getCurrentTextColor());

        WebView web = (WebView) ((ViewGroup) open("<html><head></head><body></body></html>").findViewById(R.id.container)).getChildAt(0);
        // A WebView page has no split views, so the factor becomes text zoom (2 / 4 = 50 percent),
        // and night mode puts a dark background into the loaded page.
        assertEquals(50, web.getSettings().getTextZoom());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("background-color:#212121"));
    }

    private ReadArticleActivity open(String content) {
        Bundle bundle = new Bundle();
        // Post time 0 and link "u"; the other fields match ReaderTest's built article.
        bundle.putString("json", new Gson().toJson(new ArticleInfo(0, 0, "", "9", "", "T", "u", content, 1, 11, "D", 0)));
        ReadArticleActivity r = Robolectric.buildActivity(ReadArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadArticleActivity.class).putExtra("data", bundle)).setup().get();
        // 600 ms of main-looper time lets the reader's delayed rendering finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return r;
    }
}
