// Stands in for NoHttp's request method enum, under the name the SDK uses.
package f.p.a;

public enum s {
    GET,
    POST
}
