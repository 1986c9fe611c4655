/*
 * Adapts BaseCallback for the website list request. It calls onGetWebsiteSuccess with the parsed
 * websites, or onGetWebsiteFail on an error code, failure or network problem. The listener is
 * called with no null check, so it must be set.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import retrofit2.Response;

public class WebsiteCallback extends BaseCallback<WebsiteResponse> {

    public WebsiteListener listenner;
    public Context context;

    public interface WebsiteListener{
        void onGetWebsiteSuccess(ArrayList<WebsiteResponse.WebsiteData.WebsiteInfo> data);
        void onGetWebsiteFail();
    }

    public WebsiteCallback(Context context, WebsiteListener listenner) {
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    public void onFail(Throwable error) {
        listenner.onGetWebsiteFail();
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    @Override
    protected Context getContext() {
        return this.context;
    }

    /**
     * The base method shows a toast unless the request was cancelled; the listener is told of the
     * failure after that.
     */
    @Override
    protected void onNetworkError(String msg, int type) {
        super.onNetworkError(msg, type);
        listenner.onGetWebsiteFail();
    }

    @Override
    public String getRequestName() {
        return "get website";
    }

    @Override
    public void onError(int error, Response<WebsiteResponse> response) {
        listenner.onGetWebsiteFail();
    }

    @Override
    public void onSuccess(Response<WebsiteResponse> response) {
        // Hands the websites list from the parsed body straight to the listener.
        listenner.onGetWebsiteSuccess(response.body().data.websites);
    }
}
