/*
 * Declares callbacks to open a login view, with either a status alone or a status plus an auth
 * status and redirect URI, and to close it.
 */
package com.torvalin.service.util;

public interface ILoginListener {

    public void startLoginView(int status);

    public void startLoginView(int status, int authStatus, String auth_redirectUri);

    public void closeLoginPage();

}
