/*
 * Sends one form POST per execute call and reports the outcome through ResponseCallback. The
 * network work runs on a new thread, and the result is posted to the main looper, so exactly one
 * of onSuccess or onFailure runs, always on the main thread. post builds the URL and the
 * url-encoded body, checks the status and reads the whole reply as UTF-8 text.
 */
package app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts the params as a form from a background thread and hands the answer to the callback on the
 * main thread. The system property api.server, when set, replaces the URL's scheme and host.
 */
public class ApiRequest {
    public Context context;
    public String url;
    public HashMap<String, String> params;
    public ResponseCallback callback;

    public ApiRequest(Context context, String url, HashMap<String, String> params, ResponseCallback callback) {
        this.context = context;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Each call starts a fresh thread, so calling execute twice sends the request twice.
     */
    public void execute() {
        // Created before the thread starts and bound to the main looper, so it works whichever
        // thread calls execute.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    body = post();
                } catch (java.io.IOException e) {
                    // Network failures get a "Connection failed: " prefix, followed by the
                    // exception's message or, when it has none, its toString.
                    error = "Connection failed: " + (e.getMessage() != null ? e.getMessage() : e.toString());
                } catch (Exception e) {
                    // Other failures, such as a non-2xx status thrown by post, pass their message
                    // as it is, for example "Server error 500".
                    error = e.getMessage();
                }
                // Copied into final locals so the posted Runnable can read them.
                final String response = body;
                final String message = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null message selects onSuccess with the body.
                        if (message == null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(message);
                        }
                    }
                });
            }
        }).start();
    }

    private String post() throws Exception {
        URL target = new URL(url);
        String server = System.getProperty("api.server");
        if (server != null && !server.isEmpty()) {
            // Only the scheme, host and any port come from api.server. getFile keeps the path and
            // query, so a url ending in /v1/list.php?x=1 is sent to that same path and query on
            // the configured server.
            target = new URL(server + target.getFile());
        }
        StringBuilder form = new StringBuilder();
        // A null params map sends an empty body. Null values become empty strings, so {q=null}
        // gives "q=".
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The ampersand goes before every pair except the first. HashMap order is not
                // fixed, so the order of pairs can differ between runs.
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        // The body is encoded to bytes once and written in a single call.
        byte[] data = form.toString().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // getOutputStream opens the connection and sends the headers, and the body follows.
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            int status = connection.getResponseCode();
            // Any status outside 200 to 299 becomes a failure; a 404, for example, throws "Server
            // error 404".
            if (status < 200 || status >= 300) {
                throw new Exception("Server error " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) bytes.write(buffer, 0, n);
            in.close();
            // Decoded as UTF-8 whatever charset the server declares.
            return bytes.toString("UTF-8");
        } finally {
            // Runs after success and after any exception thrown inside the try.
            connection.disconnect();
        }
    }
}
