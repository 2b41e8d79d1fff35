/*
 * Declares three overloads of a, told apart only by their parameters: a WebView with an SSL error
 * handler and error, a WebView with a URL and a favicon bitmap, or a WebView with just a URL.
 */
package d.f.a.p.c;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface b_2 {

    void a(WebView view, SslErrorHandler handler, SslError error);

    void a(WebView view, String url, Bitmap favicon);

    void a(WebView view, String url);
}
