// Stands in for JPush's JCommonService, the service the app declares for the push connection; with no
// push server here it holds no connection and offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
