package com.app.common.listener;

/**
 * Gives the app-type header of each position in the service app list.
 */
public interface AppTypeNameProvider {
    String getAppType(int position);
}
