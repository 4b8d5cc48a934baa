// Stands in for NoHttp's request method enum.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET,
    POST
}
