/*
 * Handles the result of an insert-article request, reducing each outcome of BaseCallback to
 * success or failure on the listener. Success passes the body's Boolean data, unboxed to a
 * boolean. Error responses, thrown failures and network errors all call onInsertArticleFail. A
 * null listener ignores every outcome.
 */
package unnamed;

import android.content.Context;

import retrofit2.Response;

public class InsertArticleRequest extends BaseCallback<InsertArticleResponse> {
    private Context context;
    private InsertArticleListener listenner;

    public InsertArticleRequest(Context context, InsertArticleListener listenner) {
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public String getRequestName() {
        return "insert article";
    }

    @Override
    public void onError(int errorCode, Response<InsertArticleResponse> response) {
        if (listenner != null)
            listenner.onInsertArticleFail();
    }

    @Override
    public void onFail(Throwable t) {
        if (listenner != null)
            listenner.onInsertArticleFail();
    }

    @Override
    protected void onNetworkError(String message, int statusCode) {
        // The base handling runs first, then the listener is told of the failure.
        super.onNetworkError(message, statusCode);
        if (listenner != null)
            listenner.onInsertArticleFail();
    }

    @Override
    public void onSuccess(Response<InsertArticleResponse> result) {
        // The boxed data is unboxed for the listener, so a null body or null data throws a
        // NullPointerException instead of reporting failure.
        if (listenner != null)
            listenner.onInsertArticleSuccess(result.body().data);
    }

    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    public interface InsertArticleListener {
        void onInsertArticleFail();

        void onInsertArticleSuccess(boolean data);
    }
}
