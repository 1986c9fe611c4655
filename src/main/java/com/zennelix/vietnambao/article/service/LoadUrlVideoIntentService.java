/*
 * Fetches the contents of a URL off the main thread and broadcasts the result. The input URL comes
 * from PARAM_URL_INPUT. The reply carries the fetched string under PARAM_URL_OUTPUT and echoes
 * PARAM_INDEX_URL (0 when absent) so a receiver can match it to its request.
 */
package com.zennelix.vietnambao.article.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;

import unnamed.ArticleParser;

public class LoadUrlVideoIntentService extends IntentService {
    public static final String PARAM_URL_INPUT = "url_in";
    public static final String PARAM_URL_OUTPUT = "url_out";
    public static final String PARAM_INDEX_URL = "index_url";

    public LoadUrlVideoIntentService() {
        super("LoadUrlVideoIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent != null) {
            // getUrlContents runs in doInBackground, and the broadcast is sent from onPostExecute
            // with its result.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    return ArticleParser.getUrlContents(intent.getStringExtra(PARAM_URL_INPUT));
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    Intent inBroadcast = new Intent();
                    inBroadcast.setAction("com.zennelix.vietnambao.intent.action.VIDEO_URL_PROCESSED");
                    // A receiver's intent filter must match both this action and CATEGORY_DEFAULT.
                    inBroadcast.addCategory(Intent.CATEGORY_DEFAULT);
                    inBroadcast.putExtra(PARAM_URL_OUTPUT, s);
                    inBroadcast.putExtra(PARAM_INDEX_URL, intent.getIntExtra(PARAM_INDEX_URL, 0));
                    sendBroadcast(inBroadcast);
                }
            }.execute();
        }
    }
}
