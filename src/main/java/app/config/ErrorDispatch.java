package app.config;

public final class ErrorDispatch{

  // 静态方法：接受错误
  public static void acceptError(ErrorCallback callback, Throwable throwable) throws Exception {
    callback.onError(throwable);
  }

  // 静态方法：处理错误
  public static void handleError(ErrorCallback callback, Throwable error) throws Exception {
    // Every Throwable is wrapped, not only ParseException.
    ApiError apiError = new ApiError(error);
    callback.onApiError(apiError);
  }
}
