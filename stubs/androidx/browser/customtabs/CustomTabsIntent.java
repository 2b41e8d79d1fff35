// Stand-in for androidx.browser.customtabs.CustomTabsIntent: launchUrl starts ACTION_VIEW for the
// link; the toolbar colours are not used.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {
    /**
     * Unlike the library's intent, this one carries no custom-tab extras.
     */
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static final class Builder {
        public Builder setToolbarColor(int color) {
            return this;
        }

        public Builder setSecondaryToolbarColor(int color) {
            return this;
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent();
        }
    }
}
