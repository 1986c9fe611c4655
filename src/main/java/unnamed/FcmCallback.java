/*
 * Adapts BaseCallback for the FCM request, turning most outcomes into one of two listener calls:
 * onFcmSuccess with the server's data string, or onFcmFail with either the server's data or the
 * text Fail. A body error code of 1007 or a cancelled request produces no call. Each path does
 * nothing when the listener is null.
 */
package unnamed;

import android.content.Context;

import retrofit2.Response;

public class FcmCallback extends BaseCallback<FcmResponse> {

    private Context context;
    private FcmListener listenner;

    public interface FcmListener {
        void onFcmSuccess(String data);

        void onFcmFail(String data);
    }

    public FcmCallback(Context context, FcmListener listenner) {
        this.context = context;
        this.listenner = listenner;
    }

    @Override
    protected Context getContext() {
        return this.context;
    }

    @Override
    public String getRequestName() {
        return "fcm";
    }

    @Override
    public void onError(int error, Response<FcmResponse> result) {
        // Codes arrive either from the body's error code or from the HTTP status; only 520 passes
        // the body's data string on.
        if (error == 520) { // special server error code.
            if (listenner == null)
                return;
            listenner.onFcmFail(result.body().data);
        } else {
            if (listenner == null)
                return;
            listenner.onFcmFail("Fail");
        }
    }

    @Override
    public void onFail(Throwable error) {
        if (listenner != null) {
            listenner.onFcmFail("Fail");
        }
    }

    /**
     * With false, a timeout goes on to the connectivity check and then to onFail.
     */
    @Override
    public boolean shouldHandleNetworkTimeout() {
        return false;
    }

    @Override
    protected void onNetworkError(String msg, int type) {
        super.onNetworkError(msg, type);
        if (listenner != null) {
            listenner.onFcmFail("Fail");
        }
    }

    @Override
    public void onSuccess(Response<FcmResponse> result) {
        if (listenner != null) {
            listenner.onFcmSuccess(result.body().data);
        }
    }
}
