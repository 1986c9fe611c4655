/*
 * Handles the result of a request for a list of articles by reducing each outcome of BaseCallback
 * to two listener calls. On success the listener receives the body's data.linfos. An error
 * response, a thrown failure or a network error all call onGetArticlesFail. A null listener turns
 * every outcome into a no-op.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import retrofit2.Response;

public class GetArticlesRequest extends BaseCallback<ArticlesResponse> {
    private Context context;
    private GetArticlesListener listenner;

    public GetArticlesRequest(Context context, GetArticlesListener listenner) {
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "get article";
    }

    @Override
    public void onError(int errorCode, Response<ArticlesResponse> response) {
        if (listenner != null)
            listenner.onGetArticlesFail();
    }

    @Override
    public void onFail(Throwable t) {
        if (listenner != null)
            listenner.onGetArticlesFail();
    }

    @Override
    protected void onNetworkError(String message, int statusCode) {
        // The base handling runs before the listener hears of the failure.
        super.onNetworkError(message, statusCode);
        if (listenner != null)
            listenner.onGetArticlesFail();
    }

    @Override
    public void onSuccess(Response<ArticlesResponse> result) {
        // Assumes a body with non-null data; a null body or data throws a NullPointerException
        // here.
        if (listenner != null)
            listenner.onGetArticlesSuccess(result.body().data.linfos);
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    /**
     * Only one of the two methods is called per outcome, and nothing is called when the listener
     * is null.
     */
    public interface GetArticlesListener {
        void onGetArticlesFail();

        void onGetArticlesSuccess(ArrayList<ArticleInfo> list);
    }
}
