/*
 * Opens the photo slider at the last of its photos and exercises saving the shown photo. Saving
 * asks for storage permission first and, once it is granted, writes the photo into a "VNBao"
 * folder on external storage and reports the outcome in a toast. A refused permission shows a
 * snackbar whose action opens the app's details in settings. Each test builds the slider through
 * open(), which passes the photos as JSON and the index of the last one.
 */
package com.zennelix.vietnambao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennelix.vietnambao.article.ui.ImageSliderActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the photo slider, opened at the tapped photo; saving the shown photo after the permission. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSliderTest {
    /**
     * The only permission the save asks for, compared exactly against the request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void swipesFromTappedPhotoAndSavesShownOne() throws Exception {
        String first = TestApp.server().getBaseUrl() + "img/icon-1.png";
        ImageSliderActivity slider = open(first, "/2.png");
        ViewPager pager = slider.findViewById(R.id.pager);
        // Two photos with index 1 open the slider on the second.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        slider.findViewById(R.id.ivSave).performClick();
        // Without permission, the click only requests it.
        assertArrayEquals(STORAGE, shadowOf(slider).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The granted result is delivered by hand with request code 10, as the slider's request
        // would get it.
        slider.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        File dir = new File(Environment.getExternalStorageDirectory(), "VNBao");
        TestApp.waitFor(() -> "Lưu ảnh thành công!".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file holds the same bytes the server serves for the first photo, the one shown
        // when saving.
        assertArrayEquals(new URL(first).openStream().readAllBytes(), Files.readAllBytes(dir.listFiles()[0].toPath()));
    }

    @Test
    public void failedSaveShowsOnlyTheFailure() throws Exception {
        ImageSliderActivity slider = open(TestApp.server().getBaseUrl() + "missing.png");
        // Granting first makes the click go straight to the download, which fails for a missing
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        slider.findViewById(R.id.ivSave).performClick();
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The short sleep and idle leave time for any later toast, so the count proves only the
        // failure toast appears.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Lưu ảnh không thành công!", ShadowToast.getTextOfLatestToast());
        // A failed save leaves the folder without files.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "VNBao").list().length);
    }

    @Test
    public void refusedPermissionShowsSnackbarLeadingToSettings() {
        ImageSliderActivity slider = open("/1.png");
        slider.findViewById(R.id.ivSave).performClick();
        // Denying shows a snackbar, added as the last child of the content view.
        slider.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = slider.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Vui lòng cấp quyền truy cập bộ nhớ để sử dụng chức năng.", ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString());
        bar.findViewById(R.id.snackbar_action).performClick();
        // The snackbar's action opens the application details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(slider).getNextStartedActivity().getAction());
    }

    private static ImageSliderActivity open(String... photos) {
        ImageSliderActivity slider = Robolectric.buildActivity(ImageSliderActivity.class, new Intent()
                .putExtra("index", photos.length - 1).putExtra("photos", new Gson().toJson(Arrays.asList(photos)))).setup().get();
        // Half a second lets the pager and its first images settle before the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return slider;
    }
}
