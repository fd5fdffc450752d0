/*
 * Stand-in for the JSON networking library's response listener (the shrunk name j.c.e.b): told a
 * request's answer parsed as a JSONObject, or its error. The request itself is made by the caller
 * with OkHttp (Download_FacebookActivity.getJson), which tells this listener on the main thread.
 */
package j.c.e;

import org.json.JSONObject;

public interface b {
    /** The answer, parsed as a JSON object. */
    void b(JSONObject response);

    /** The request failed, was answered with an error status, or its answer was no JSON object. */
    void a(j.c.c.a error);
}
