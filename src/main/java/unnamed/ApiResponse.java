package unnamed;

/**
 * Base of every response, e.g. {"error":{"code":200},"data":...}. Code 200 means success.
 */
public class ApiResponse {
    public ApiError error;

    public ApiError getError() {
        return error;
    }

    public static class ApiError {
        public int code;

        public int getCode() {
            return code;
        }
    }
}
