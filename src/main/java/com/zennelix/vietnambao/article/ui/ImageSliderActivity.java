/*
 * Shows a swipeable pager of photo URLs, which the launching intent passes as a JSON string list,
 * with a dot indicator under it, and can download the photo on screen to external storage.
 * onCreate parses the list and, after a 500 ms delay, attaches a PhotosPagerAdapter that builds
 * one PhotosFragment per URL. A page listener keeps index on the visible page. On API 23 and later
 * the save button first checks the storage write permission, and either asks for it or shows the
 * settings snackbar. saveImage copies photos.get(index) to a timestamped file on a background
 * task, and onRequestPermissionsResult resumes the save once the grant arrives.
 */
package com.zennelix.vietnambao.article.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennelix.vietnambao.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import me.relex.circleindicator.CircleIndicator;

public class ImageSliderActivity extends AppCompatActivity {
    /*[ ---------------------------------------------------------------
        Field ] ---------------------------------------------------------------*/

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.root)
    View root;
    /**
     * Assigned only inside the delayed runnable in onCreate, so it stays null for the first 500 ms
     * after creation.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * Built once in onCreate with an indefinite length, so it stays on screen until dismissed. It
     * is shown when a rationale is due or the permission is denied, and dismissed after a grant.
     */
    private Snackbar mSnackbar;

    /**
     * Position of the photo that saveImage downloads. It starts from the "index" extra (default 0)
     * and then follows onPageSelected.
     */
    private int index = 0;
    /**
     * Raw JSON text from the "photos" extra; onCreate parses it into photos with Gson.
     */
    private String photos_json = "";
    /**
     * Page count the adapter reports, set once from photos.size() in onCreate before the adapter
     * exists.
     */
    private int num_pages = 0;
    private ArrayList<String> photos = new ArrayList<>();

    private String TAG = "Photos";
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult so that only this
     * request's answer triggers a save.
     */
    private final int PERMISSION_REQUEST_CODE = 10;

     /*[ ---------------------------------------------------------------
        Private method ] ---------------------------------------------------------------*/

    private boolean checkPermission() {
        // True only if WRITE_EXTERNAL_STORAGE is granted at the moment of the call.
        int result = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // When the system says a rationale is due, the snackbar with its settings action is shown
        // instead of the system dialog. Otherwise the dialog is requested, and its answer arrives
        // in onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mSnackbar.show();
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);

        }
    }

     /*[ ---------------------------------------------------------------
        Listener ] ---------------------------------------------------------------*/

    @OnClick(R.id.ivClose)
    void onClickClose() {
        finish();
    }

    @OnClick(R.id.ivSave)
    void onClickSave() {
        // Below API 23 permissions are granted at install time, so the save runs without a runtime
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
            } else {
                saveImage();
            }
        } else {
            saveImage();
        }
    }

     /*[ ---------------------------------------------------------------
        Override method ] ---------------------------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);
        ButterKnife.bind(this);
        // The snackbar's action opens this app's system details screen, built from a "package" URI
        // with getPackageName(), so the user can grant storage access there.
        mSnackbar = Snackbar.make(root, "Vui lòng cấp quyền truy cập bộ nhớ để sử dụng chức năng.", Snackbar.LENGTH_INDEFINITE)
                .setAction("CÀI ĐẶT", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
        // Reads the photo list and the start page; a missing "index" extra falls back to page 0.
        if (getIntent() != null) {
            photos_json = getIntent().getStringExtra("photos");
            index = getIntent().getIntExtra("index", 0);
        }
        photos = new Gson().fromJson(photos_json, new TypeToken<ArrayList<String>>() {
        }.getType());
        num_pages = photos.size();
        // The adapter is attached 500 ms later on the main thread. It must be set before
        // indicator.setViewPager and setCurrentItem, or the indicator and the jump have no pages.
        // Example: with 5 photos and index 3, the pager opens on the fourth photo.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPagerAdapter = new PhotosPagerAdapter(getSupportFragmentManager());
                mPager.setAdapter(mPagerAdapter);
                indicator.setViewPager(mPager);
                mPager.setCurrentItem(index);
                mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeping index in step with swipes makes Save download the photo that is
                        // on screen.
                        index = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }, 500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array, as when the request is interrupted, takes the
                // denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                    // On a grant the save the user tapped for continues without a second tap, and
                    // the rationale snackbar is removed.
                    saveImage();
                    mSnackbar.dismiss();
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                    mSnackbar.show();
                }
                break;
        }
    }

     /*[ ---------------------------------------------------------------
        Method ] ---------------------------------------------------------------*/

    void saveImage() {
        // The URL is photos.get(index), read when the task is started, so swiping while the
        // download runs does not change which photo is saved.
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String[] params) {
                try {
                    URL url = new URL(params[0]);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // The file is named img_ followed by the current epoch milliseconds with a
                    // .jpg suffix, so saves made at different moments write separate files.
                    long timestamp = Calendar.getInstance().getTimeInMillis();
                    String fileName = String.format("img_%s.jpg", timestamp);
                    connection.getContentLength();

                    // The target is the VNBao folder at the root of external storage. mkdir
                    // creates only this last path level.
                    String folderPath = Environment.getExternalStorageDirectory() + "/VNBao/";
                    File folder = new File(folderPath);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    // The bytes are read through url.openStream(), a stream separate from
                    // connection. The loop copies up to 1024 bytes per read until read returns -1
                    // at the end of the stream.
                    InputStream input = new BufferedInputStream(url.openStream());
                    OutputStream output = new FileOutputStream(folderPath + fileName);

                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } catch (Exception e) {
                    // Toasts must be shown from the UI thread
                    ImageSliderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ImageSliderActivity.this, "Lưu ảnh không thành công!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // A cancelled task skips onPostExecute, so only the failure is shown.
                    cancel(false);
                }
                return null;
            }

            // Runs on the UI thread only when the task was not cancelled, so the success toast
            // appears only after the copy finished without an exception.
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Toast.makeText(ImageSliderActivity.this, "Lưu ảnh thành công!", Toast.LENGTH_SHORT).show();
            }
        }.execute(photos.get(index));
    }

    /*[ ---------------------------------------------------------------
       Class ] ---------------------------------------------------------------*/

    class PhotosPagerAdapter extends FragmentStatePagerAdapter {
        public PhotosPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentStatePagerAdapter may destroy off-screen pages and ask for them again; each call
         * builds a fresh PhotosFragment from the URL at that position.
         */
        @Override
        public Fragment getItem(int position) {
            return PhotosFragment.newInstance(photos.get(position));
        }

        /**
         * Returns the count fixed in onCreate, which is set before the delayed adapter creation
         * reads it.
         */
        @Override
        public int getCount() {
            return num_pages;
        }
    }
}
