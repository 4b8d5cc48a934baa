/*
 * Stateless ErrorCallback singleton that passes each ApiError to the static
 * FeedbackActivity.onSubmitError.
 */
package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.FeedbackActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class FeedbackSubmitErrorHandler implements ErrorCallback  {

    public static final FeedbackSubmitErrorHandler instance = new FeedbackSubmitErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // Whatever onSubmitError throws propagates out of onApiError unchanged.
        FeedbackActivity.onSubmitError(error);
    }
}
