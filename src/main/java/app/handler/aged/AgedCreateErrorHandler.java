package app.handler.aged;

import com.elrizo.jiacommunity.ui.aged.AgedCreateActivity;

import app.config.ApiError;
import app.config.ErrorCallback;
import app.config.ErrorDispatch;

/**
 * Stateless shared instance. accept passes to onError, which wraps the Throwable in ApiError for
 * AgedCreateActivity.onCreateError.
 */
public final class AgedCreateErrorHandler implements ErrorCallback {

   public static final AgedCreateErrorHandler INSTANCE = new AgedCreateErrorHandler();

  @Override
  public void accept(Throwable it) throws Exception {
    ErrorDispatch.acceptError(this, it);
  }

  @Override
  public void onError(Throwable e) throws Exception {
    ErrorDispatch.handleError(this, e);
  }

  @Override
  public final void onApiError(ApiError it) throws Exception {
    AgedCreateActivity.onCreateError(it);
  }
}
