/*
 * Extends JPush's JCommonService with no added members, so it inherits all of that service's
 * behaviour.
 */
package com.elrizo.jiacommunity.receiver;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
