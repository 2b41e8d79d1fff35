// Stand-in for the Paytm SDK's transaction callback under its obfuscated name.
package d.f.a;

import android.os.Bundle;

public interface e_2 {
    void a(Bundle response);

    void a(int errorCode, String errorMessage, String failingUrl);

    void a(String errorMessage, Bundle response);
}
