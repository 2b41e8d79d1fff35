/*
 * Two-way result of a request: the response body, or a failure message.
 */
package app.utils;

public interface ResponseCallback {
    void onSuccess(String response);

    void onFailure(String message);
}
