// Stand-in for the Facebook SDK's ShareDialog, a service not rebuilt here: it offers the link through Android's own share chooser.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public enum Mode { WEB }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        // Always true here, while the SDK checks whether this content can be shown.
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    public void show(ShareLinkContent content) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, content.getShareHashtag().getHashtag() + " " + content.getContentUrl());
        activity.startActivity(Intent.createChooser(share, null));
    }

    public void show(ShareLinkContent content, Mode mode) {
        // The mode is ignored.
        show(content);
    }
}
