/*
 * Handles the result of a request for a single article by reducing each outcome of BaseCallback to
 * two listener calls. On success the listener receives the body's ArticleInfo, which may be null
 * if the body carried none. Error responses, thrown failures and network errors all call
 * onGetOneArticleFail. A null listener makes every outcome a no-op.
 */
package unnamed;

import android.content.Context;

import retrofit2.Response;

public class GetOneArticleRequest extends BaseCallback<GetOneArticleResponse> {
    private Context context;
    private GetOneArticleListener listenner;

    public GetOneArticleRequest(Context context, GetOneArticleListener listenner) {
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "get one article";
    }

    @Override
    public void onError(int errorCode, Response<GetOneArticleResponse> response) {
        if (listenner != null)
            listenner.onGetOneArticleFail();
    }

    @Override
    public void onFail(Throwable t) {
        if (listenner != null)
            listenner.onGetOneArticleFail();
    }

    @Override
    protected void onNetworkError(String message, int statusCode) {
        // The base handling runs first, then the listener is told of the failure.
        super.onNetworkError(message, statusCode);
        if (listenner != null)
            listenner.onGetOneArticleFail();
    }

    @Override
    public void onSuccess(Response<GetOneArticleResponse> result) {
        // Assumes a non-null body; if it is null, a NullPointerException is thrown before the
        // listener is reached.
        if (listenner != null)
            listenner.onGetOneArticleSuccess(result.body().data);
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    public interface GetOneArticleListener {
        void onGetOneArticleFail();

        void onGetOneArticleSuccess(ArticleInfo data);
    }
}
