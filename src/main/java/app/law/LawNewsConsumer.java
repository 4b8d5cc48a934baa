/*
 * ErrorCallback bound to one LawMainActivity that passes each ApiError to that activity's
 * onNewsLoadError instance method.
 */
package app.law;

import com.elrizo.jiacommunity.ui.law.LawMainActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class LawNewsConsumer implements ErrorCallback {

    public final LawMainActivity activity;

    public LawNewsConsumer(LawMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApiError(ApiError error) {
        // Unlike the static singleton handlers, this override declares no checked exception.
        activity.onNewsLoadError(error);
    }
}
