/*
 * Rx error consumer whose accept and onError route each Throwable, wrapped as ApiError, to the
 * implementor's onApiError.
 */
package app.config;

import io.reactivex.functions.Consumer;

public interface ErrorCallback extends Consumer<Throwable> {

  @Override
  default void accept(Throwable throwable) throws Exception {
    ErrorDispatch.acceptError(this, throwable);
  }

  default void onError(Throwable throwable) throws Exception {
    ErrorDispatch.handleError(this, throwable);
  }

  void onApiError(ApiError error) throws Exception ;
}
