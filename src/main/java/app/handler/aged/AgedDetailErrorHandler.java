package app.handler.aged;

import com.elrizo.jiacommunity.ui.aged.AgedMainActivity;

import app.config.ApiError;
import app.config.ErrorCallback;
import app.config.ErrorDispatch;

/**
 * Stateless shared instance. accept passes to onError, which wraps the Throwable in ApiError for
 * AgedMainActivity.ignoreDetailError.
 */
public final class AgedDetailErrorHandler implements ErrorCallback {

   public static final AgedDetailErrorHandler INSTANCE = new AgedDetailErrorHandler();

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
    AgedMainActivity.ignoreDetailError(it);
  }
}
