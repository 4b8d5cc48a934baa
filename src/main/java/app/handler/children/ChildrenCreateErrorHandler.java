/*
 * Rx error consumer for the child-creation request that hands each failure, wrapped as ApiError,
 * to a static method of ChildrenCreateActivity.
 */
package app.handler.children;

import com.elrizo.jiacommunity.ui.children.ChildrenCreateActivity;

import app.config.ApiError;
import app.config.ErrorCallback;
import app.config.ErrorDispatch;

/**
 * Stateless shared instance. accept passes to onError, which wraps the Throwable in ApiError for
 * ChildrenCreateActivity.onCreateError.
 */
public final class ChildrenCreateErrorHandler implements ErrorCallback {

   /**
    * One shared instance is enough because the handler holds no fields.
    */
   public static final ChildrenCreateErrorHandler INSTANCE = new ChildrenCreateErrorHandler();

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
    // A ParseException whose code text is not an integer fails inside ApiError before this is
    // reached.
    ChildrenCreateActivity.onCreateError(it);
  }
}
