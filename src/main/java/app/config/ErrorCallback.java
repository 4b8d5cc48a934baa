package app.config;

import g.a.j.c;

/**
 * Implementers route accept to onError, then to onApiError, through ErrorDispatch.
 */
public interface ErrorCallback extends c<Throwable> {

  void onError(Throwable throwable) throws Exception ;
  void onApiError(ApiError error) throws Exception ;
}
