package unnamed;

import android.content.Context;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T extends ApiResponse> implements Callback<T> {
    private static final String TAG = BaseCallback.class.getSimpleName();
    public static final int ERROR_NETWORK_TIMEOUT = 1;
    public static final int ERROR_NETWORK_NOT_AVAILABLE = 2;
    /**
     * Neu cancel request, khong xu ly response from server
     */
    private boolean mCancel = false;

    /**
     * Ham kiem tra loi request
     *
     * @param throwable
     * @param shouldHandleNetworkTimeout {@code true} nếu cần xử lý lỗi socket timeout.
     *                                   {@code false} nếu request không cần xử lý lỗi socket timeout
     */
    public static boolean handleFailue(Throwable throwable, boolean shouldHandleNetworkTimeout, Context context) {
        if (TraceLog.isDebug()) {
            throwable.printStackTrace();
        }

        if (shouldHandleNetworkTimeout && throwable instanceof SocketTimeoutException && context != null) {
            ToastHelper.showSimpleToast(context, "Timeout!");
            return true;
        } else if (!NetworkHelper.checkNetwork(context)) {
            if (context != null)
                ToastHelper.showSimpleToast(context, "Không có kết nối internet!");
            return true;
        } else {
            return false;
        }
    }

    public static <T extends ApiResponse> int handleResponse(Response<T> payloadResponse, String methodName) {
        if (payloadResponse.isSuccessful()) {
            return payloadResponse.body().getError().getCode();
        } else {
            if (!CommonUtils.isNullOrEmpty(methodName)) {
                TraceLog.d(TAG, "Có lỗi xảy ra trong quá trình thực hiện yêu cầu:" + methodName);
            }
            return -1;
        }
    }

    // request fail, misc error
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (mCancel)
            return;
        if (shouldHandleNetworkTimeout() && t instanceof SocketTimeoutException && getContext() != null) {
            onNetworkError("Timeout!", ERROR_NETWORK_TIMEOUT);
        } else if (!NetworkHelper.checkNetwork(getContext())) {
            if (getContext() != null) {
                onNetworkError("Không có kết nối internet!", ERROR_NETWORK_NOT_AVAILABLE);
            }
        } else {
            onFail(t);
        }
    }

    /**
     * Goi lai response thanh cong.
     *
     * @param response
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (mCancel) {
            // Khong lam gi ca khi cancel request
            return;
        }
        int error;
        if (response.isSuccessful()) {
            error = response.body().getError().getCode();
            if (error == 200) {
                try {
                    onSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (error == 1007) {
                // error code 1007 is ignored
            } else {
                onError(error, response);
            }
        } else {
            error = response.code();
            String methodName = getRequestName();
            if (!CommonUtils.isNullOrEmpty(methodName)) {
                TraceLog.d(TAG, "Có lỗi xảy ra trong quá trình thực hiện yêu cầu:" + methodName);
            }

            // Error in server
            onError(error, null);
        }
    }

    /**
     * Ham xu ly response success
     *
     * @param response
     */
    public abstract void onSuccess(Response<T> response);

    /**
     * Ap dung khi request fail vì các nguyên nhân khác, tuy nhiên lỗi này không phải do SocketTimeout
     * hoặc mất kết nối internet
     *
     * @param error
     */
    public abstract void onFail(Throwable error);


    /**
     * Ap dung cho request that bai do ma lỗi {@code error} của người dùng
     *
     * @param error
     * @param response
     */
    public abstract void onError(int error, Response<T> response);

    /**
     * Khi request bi huy bo, khong xu ly response tra ve
     */
    public void requestCancelCallback() {
        mCancel = true;
    }

    protected abstract Context getContext();

    /**
     * @return to check whether request should handle network timeout error or not.
     */
    public abstract boolean shouldHandleNetworkTimeout();

    /**
     * @return Tên của việc request
     */
    public abstract String getRequestName();

    protected void onNetworkError(String msg, int type) {
        if (mCancel) {
            return;
        }
        if (getContext() != null) {
            ToastHelper.showSimpleToast(getContext(), msg);
        }
    }
}
