/*
 * A final ErrorCallback with no fields, exposed as one INSTANCE, so a single object serves every
 * request that uses it.
 */
package app.handler.children;

import com.elrizo.jiacommunity.ui.children.ChildrenMainActivity;

import app.config.ApiError;
import app.config.ErrorCallback;
import app.config.ErrorDispatch;

/**
 * Stateless shared instance. accept passes to onError, which wraps the Throwable in ApiError for
 * ChildrenMainActivity.ignoreDetailError.
 */
public final class ChildrenDetailErrorHandler implements ErrorCallback {

   public static final ChildrenDetailErrorHandler INSTANCE = new ChildrenDetailErrorHandler();

  @Override
  public void accept(Throwable it) throws Exception {
    // accept and onError each pass this handler along with the Throwable to a static ErrorDispatch
    // method. onApiError alone names the activity that receives the error.
    ErrorDispatch.acceptError(this, it);
  }

  @Override
  public void onError(Throwable e) throws Exception {
    ErrorDispatch.handleError(this, e);
  }

  @Override
  public final void onApiError(ApiError it) throws Exception {
    ChildrenMainActivity.ignoreDetailError(it);
  }
}
