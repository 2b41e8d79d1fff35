/*
 * Shows a YouTube video whose link arrives in the "video_link" intent extra, using a
 * YouTubePlayerView and the API key from string resources. onCreate starts initialization with the
 * activity as listener. On success, a fresh player gets its style and fullscreen-button setting,
 * and then the video id parsed from the link. On failure, a missing, disabled or outdated service
 * brings up a dialog whose button carries a fixing intent; any other reason is only logged. The
 * dialog's listener gets requestCode, and onActivityResult retries initialization with the stored
 * apiKey when that code comes back.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import com.google.android.youtube.player.internal.d0;
import com.google.android.youtube.player.internal.j;
import com.google.android.youtube.player.internal.l;
import com.google.android.youtube.player.internal.q;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import learnenglish.fromhindi.conversationsentence.R;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {
    /**
     * The same value goes to the dialog's click listener and is compared in onActivityResult, so
     * both places must keep using this field.
     */
    public int requestCode = 1;
    /**
     * Set in onCreate and reused in onActivityResult, so a retry uses the same key as the first
     * attempt.
     */
    public String apiKey;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        boolean result;
        if (errorReason == null) {
            throw null;
        }
        // Only SERVICE_MISSING, SERVICE_DISABLED and SERVICE_VERSION_UPDATE_REQUIRED set result to
        // true. Every other reason falls to the log call at the end.
        switch (errorReason) {
            case SERVICE_MISSING:
            case SERVICE_DISABLED:
            case SERVICE_VERSION_UPDATE_REQUIRED:
                result = true;
                break;
            default:
                result = false;
        }
        if (result) {
            final int dialogRequestCode = this.requestCode;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            Intent intent = null;
            // Each of the three reasons that reach this switch assigns intent, so the click
            // listener below never gets a null intent from them.
            switch (errorReason) {
                case SERVICE_MISSING:
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    String packageForStore = q.a(this);
                    // For a missing or outdated service, the intent views q.a extended with an
                    // "id" parameter equal to q.a(this), limited to the package
                    // com.android.vending.
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(q.a.buildUpon().appendQueryParameter("id", packageForStore).build());
                    intent.setPackage("com.android.vending");
                    intent.addFlags(524288);
                    break;
                case SERVICE_DISABLED:
                    String packageForSettings = q.a(this);
                    // For a disabled service, the intent opens the app details settings screen for
                    // the package named by q.a(this), passed as a "package:" URI.
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", packageForSettings, null));
                    break;
            }
            YouTubeInitializationResult.b_2 onClickListener = new YouTubeInitializationResult.b_2(this, intent, dialogRequestCode);
            Resources resources = this.getResources();
            Locale locale;
            // Takes the locale from the resources' configuration and falls back to
            // Locale.getDefault() when any link in that chain is null.
            if(resources != null && resources.getConfiguration() != null && resources.getConfiguration().locale != null) {
                locale = resources.getConfiguration().locale;
            } else {
                locale = Locale.getDefault();
            }


            // English defaults fill every key first, so each lookup below finds a value even if
            // the d0.a calls add nothing.
            Map<String, String> strings = new HashMap<>();
            strings.put("error_initializing_player", "An error occurred while initializing the YouTube player.");
            strings.put("get_youtube_app_title", "Get YouTube App");
            strings.put("get_youtube_app_text", "This app won\'t run without the YouTube App, which is missing from your device");
            strings.put("get_youtube_app_action", "Get YouTube App");
            strings.put("enable_youtube_app_title", "Enable YouTube App");
            strings.put("enable_youtube_app_text", "This app won\'t work unless you enable the YouTube App.");
            strings.put("enable_youtube_app_action", "Enable YouTube App");
            strings.put("update_youtube_app_title", "Update YouTube App");
            strings.put("update_youtube_app_text", "This app won\'t work unless you update the YouTube App.");
            strings.put("update_youtube_app_action", "Update YouTube App");

            d0.a(strings, locale.getLanguage());
            String language = String.valueOf(locale.getLanguage());
            String country = String.valueOf(locale.getCountry());
            // The builder is sized exactly. For language "en" and country "US" it holds 2 + 1 + 2
            // = 5 characters, "en_US"; an empty country gives "en_".
            String languageAndCountry = new StringBuilder(language.length() + 1 + country.length())
                    .append(language).append("_").append(country).toString();
            d0.a(strings, languageAndCountry);
            String errorInitializingPlayer = strings.get("error_initializing_player");
            String getTitle = strings.get("get_youtube_app_title");
            String getText = strings.get("get_youtube_app_text");
            String getAction = strings.get("get_youtube_app_action");
            String enableTitle = strings.get("enable_youtube_app_title");
            String enableText = strings.get("enable_youtube_app_text");
            String enableAction = strings.get("enable_youtube_app_action");
            String updateTitle = strings.get("update_youtube_app_title");
            String updateText = strings.get("update_youtube_app_text");
            String updateAction = strings.get("update_youtube_app_action");
            AlertDialog.Builder dialogBuilder;
            // The default branch cannot be reached here, since only the three reasons handled
            // above set result to true.
            switch(errorReason) {
                case SERVICE_MISSING:
                    dialogBuilder = builder.setTitle(getTitle).setMessage(getText).setPositiveButton(getAction, onClickListener);
                    break;
                case SERVICE_DISABLED:
                    dialogBuilder = builder.setTitle(enableTitle).setMessage(enableText).setPositiveButton(enableAction, onClickListener);
                    break;
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    dialogBuilder = builder.setTitle(updateTitle).setMessage(updateText).setPositiveButton(updateAction, onClickListener);
                    break;
                default:
                    String reasonName = String.valueOf(errorReason.name());
                    String message = reasonName.length() != 0 ? "Unexpected errorReason: ".concat(reasonName) : new String("Unexpected errorReason: ");
                    throw new IllegalArgumentException(message);
            }

            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        } else {
            // No dialog appears for these reasons and initialization is not retried, so the view
            // stays without a player.
            Log.e("youtube error", "There was an error initializing the YouTubePlayer " + errorReason.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so any return carrying requestCode 1 starts a new
        // initialization.
        if ( requestCode == this.requestCode) {
            ((YouTubePlayerView)this.findViewById(R.id.youtube_view)).initialize(this.apiKey, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        // The key is read before initialize so that both the first attempt and any retry from
        // onActivityResult use it.
        this.apiKey = this.getResources().getString(R.string.google_api_key);

        YouTubePlayerView youTubePlayerView = this.findViewById(R.id.youtube_view);
        youTubePlayerView.initialize(this.apiKey, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player skips all setup below, so the style, the button setting and the video
        // id are applied only to a freshly created player.
        if( !wasRestored) {
            // The value passed is PlayerStyle.DEFAULT, sent as its name string "DEFAULT".
            YouTubePlayer.PlayerStyle chromless = YouTubePlayer.PlayerStyle.DEFAULT;
            l playerForStyle = (l)youTubePlayer;
            if(playerForStyle == null) {
                throw null;
            } else {
                try {
                    if(false) {
                        throw new RemoteException();
                    } else {
                        playerForStyle.b.f(chromless.name());
                    }
                } catch (RemoteException remoteException) {
                    throw new j(remoteException);
                }
            }

            l playerForButton = (l)youTubePlayer;
            // false is passed to the player as the fullscreen-button setting, through the same
            // kind of call as the style above.
            boolean showFullscreenButton = false;
            try {
                if(false) {
                    throw new RemoteException();
                } else {
                    playerForButton.b.f(showFullscreenButton);
                }
            } catch (RemoteException remoteException) {
                throw new j(remoteException);
            }

            // Takes the value of the "v" query parameter. For example, "…/watch?v=abc&t=5" yields
            // "abc". If "v" appears more than once, the last one wins. With no "v" or a malformed
            // URL, videoId stays null; a malformed URL only prints a stack trace. A link with no query,
            // such as the short "https://youtu.be/abc", gives its last path segment, "abc".
            String videoId = null;
            try {
                URL url = new URL(getIntent().getStringExtra("video_link"));
                String query = url.getQuery();
                if (query == null) {
                    videoId = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
                }
                // With a null query the loop runs zero times, so the id taken from the last path
                // segment is kept.
                String[] param = query == null ? new String[0] : query.split("&");

                for(String pair : param) {
                    String keyValue = pair;
                    String[] parts = keyValue.split("=");
                    String key = parts[0];
                    if(key.equals("v")) {
                        videoId = parts[1];
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            l playerForCue = (l)youTubePlayer;
            try {
                if(false) {
                    throw new RemoteException();
                } else {
                    // Passes the parsed id, which is null when neither a "v" parameter nor a path
                    // segment supplied one, together with 0.
                    playerForCue.b.a(videoId, 0);
                }
            } catch (RemoteException remoteException) {
                throw new j(remoteException);
            }
        }
    }


}
