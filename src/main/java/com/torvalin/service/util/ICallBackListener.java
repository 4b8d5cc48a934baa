/*
 * Declares a single no-argument callback, closedPage, for implementers.
 */
package com.torvalin.service.util;

public interface ICallBackListener {

    public void closedPage();
}
