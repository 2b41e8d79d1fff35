/*
 * Robolectric tests of the video path: the Videos tab, then a category, its sub-category and its
 * video list, and finally the file player or the YouTube player. openTab and beginnerVideos are
 * the shared steps. Each click on a row is followed by next(...) with the activity expected to
 * start, and each list is read only after a wait for the fake server's data to show. A test that
 * changes server data, such as a video's link, does so before the list is opened.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;
import learnenglish.fromhindi.conversationsentence.activity.VideoCategoryActivity;
import learnenglish.fromhindi.conversationsentence.activity.VideoListActivity;
import learnenglish.fromhindi.conversationsentence.activity.VideoPlayerActivity;
import learnenglish.fromhindi.conversationsentence.activity.YoutubePlayerActivity;

/** The Videos tab, its sub-categories, a category's videos and the two players. */
public class VideosTest extends AppTestBase {
    /**
     * Waits for Pronunciation, the second of the two categories, so the returned list already
     * holds the server's answer.
     */
    private static View openTab(HomeActivity home) {
        home.findViewById(R.id.nav_videos).performClick();
        View list = home.findViewById(R.id.rvVideoCategory);
        waitFor(() -> texts(list).contains("Pronunciation"));
        return list;
    }

    /**
     * Logs in, then goes through Speaking Lessons and Beginner, and returns the video list once it
     * has at least one row.
     */
    private static VideoListActivity beginnerVideos() {
        HomeActivity home = login("9876543210", "ravi123");
        click(openTab(home), "Speaking Lessons");
        VideoCategoryActivity sub = next(home, VideoCategoryActivity.class);
        // Speaking Lessons has a sub-category level holding exactly Beginner and Advanced, in that
        // order.
        assertEquals(Arrays.asList("Beginner", "Advanced"), texts(sub.findViewById(R.id.rvCategory)));
        click(sub.findViewById(R.id.rvCategory), "Beginner");
        VideoListActivity videos = next(sub, VideoListActivity.class);
        waitFor(() -> texts(videos.recyclerView).size() > 0);
        return videos;
    }

    @Test
    public void tabListsTheServersVideoCategories() {
        assertEquals(Arrays.asList("Speaking Lessons", "Pronunciation"), texts(openTab(startHome())));
    }

    @Test
    public void categoryListsItsFreeVideosThroughASubCategory() {
        // The exact list and its order; per the test name, these are the category's free videos.
        assertEquals(Arrays.asList("Greetings in English", "Ordering Food"), texts(beginnerVideos().recyclerView));
    }

    @Test
    public void fileVideoPlaysOnThePlayerUntilStopped() {
        VideoListActivity videos = beginnerVideos();
        click(videos.recyclerView, "Ordering Food");
        // Only the intent is taken here, because the player must be built by hand to stop short of
        // resume.
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent);
        // create and start only: the later lifecycle steps idle the looper, which would pass over the buffering
        VideoPlayerActivity player = controller.create().start().get();
        // Runs single tasks, at most 20, and stops as soon as the progress bar is visible, so the
        // buffering state is caught before it ends.
        for (int i = 0; i < 20 && player.progressBar.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("shows while buffering", View.VISIBLE, player.progressBar.getVisibility());
        waitFor(() -> player.progressBar.getVisibility() == View.GONE);
        // Once buffering is over, the media source must carry the file link of Ordering Food.
        assertEquals("http://media.example/videos/ordering_food.mp4", ((ExtractorMediaSource) player.player.mediaSource).uri.toString());
        // After stop the activity has released its player, so the field is null.
        controller.resume().pause().stop();
        assertNull(player.player);
    }

    @Test
    public void youTubeLinkCuesItsVideoId() {
        // Gives Ordering Food a short youtu.be link before the list loads, so the second click
        // checks that link form.
        server.videos.stream().filter(v -> v.title.equals("Ordering Food")).findFirst().get().link = "https://youtu.be/ghiJKL67890";
        VideoListActivity videos = beginnerVideos();
        click(videos.recyclerView, "Greetings in English");
        YoutubePlayerActivity player = next(videos, YoutubePlayerActivity.class);
        YouTubePlayerView view = player.findViewById(R.id.youtube_view);
        // The cued id is checked, not a loaded one: Greetings in English's id taken from its
        // server link.
        assertEquals("abcDEF12345", view.player.b.cuedVideoId);
        click(videos.recyclerView, "Ordering Food");
        view = next(videos, YoutubePlayerActivity.class).findViewById(R.id.youtube_view);
        assertEquals("ghiJKL67890", view.player.b.cuedVideoId);
    }

    @Test
    public void loggedOutLeafAsksToSignInThenListsItsVideos() {
        HomeActivity home = startHome();
        // While logged out, the Pronunciation row opens social login with menu=video instead of a
        // video list.
        click(openTab(home), "Pronunciation");
        SocialLoginActivity social = next(home, SocialLoginActivity.class);
        assertEquals("video", social.getIntent().getStringExtra("menu"));
        social.findViewById(R.id.btnGoogle).performClick();
        Intent signIn = shadowOf(social).getNextStartedActivityForResult().intent;
        // The sign-in result is delivered by hand: RESULT_OK with an email and a name.
        shadowOf(social).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("email", "meera@example.com").putExtra("name", "Meera"));
        // After sign-in the social page goes on to the video list of the chosen category, which
        // shows The TH Sound.
        VideoListActivity videos = next(social, VideoListActivity.class);
        waitFor(() -> texts(videos.recyclerView).contains("The TH Sound"));
    }

    @Test
    public void failedRefreshErrorGoesOnSuccessAndAnEmptyAnswerEmptiesTheList() {
        View list = openTab(startHome());
        // The shared check from AppTestBase, run on the category list against the server's
        // videoCategories. Per the test name, a failed refresh shows an error that a later success
        // clears, and an empty answer empties the list.
        failedThenGoodThenEmptyRefresh(list, server.videoCategories);
    }
}
