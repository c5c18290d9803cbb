/*
 * Drives the favourites screen for a signed-in member against the stub backend: listing the
 * favourites, playing one, removing one, and charting the history. setUp clears the local database
 * and signs in before each test. tearDown closes both this screen and any category screens
 * recorded by CategoryDetailActivityTest. The date-range and cleanup helpers come from that class.
 */
package com.melviza.ttf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.exoplayer2.Player;
import com.melviza.ttf.Models.CategoryVideoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** J17 the favourites screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    private BackendServer backend;
    private ActivityController<FavouriteActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Clearing the local rows means no stored playback position exists, which is what the
        // playback test relies on.
        CategoryDetailActivityTest.clearLocalData();
        Screens.signIn("alex@ttf.test", "boxing123");
    }

    @After
    public void tearDown() {
        CategoryDetailActivityTest.closeScreens();
        // Null when a test fails before openFavourites has built the screen.
        if (controller != null) controller.pause().stop().destroy();
    }

    private FavouriteActivity openFavourites() {
        controller = Robolectric.buildActivity(FavouriteActivity.class).setup();
        FavouriteActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recyclerview_videos);
        // The adapter is set only after the backend answers; idling afterwards lets delayed list
        // work run.
        TestBackend.waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return screen;
    }

    private static List<String> names(FavouriteActivity screen) {
        List<String> names = new ArrayList<>();
        // Reads the screen's data list, not the drawn rows, as CategoryDetailActivityTest does.
        for (CategoryVideoModel.Video_List video : screen._category_video_list) names.add(video.getVideoName());
        return names;
    }

    private static View row(FavouriteActivity screen, String name) {
        return Screens.row(screen.findViewById(R.id.recyclerview_videos), name);
    }

    @Test
    public void listsTheMembersFavouritesAndPlaysThemFromTheStartOnANewPhone() {
        FavouriteActivity screen = openFavourites();
        assertEquals(List.of("Push-up test", "Jab cross combo"), names(screen));

        row(screen, "Jab cross combo").findViewById(R.id.fab).performClick();
        VideoPlayerView view = screen.findViewById(R.id.mPlayerView);
        // Polls while playback runs until the player has loaded the 720p stream of the second
        // favourite.
        TestBackend.playUntil(() -> {
            Player player = view.getPlayer();
            return player != null && player.getCurrentMediaItem() != null
                    && player.getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/90001002-720p.wav");
        });
        // Under half a second in, meaning playback started from the beginning and not from a saved
        // position.
        assertTrue(view.getPlayer().getCurrentPosition() < 500);
        TestBackend.playUntil(() -> view.getPlayer().isPlaying());
    }

    @Test
    public void unfavouritingRemovesTheVideoHereAndOnTheServer() {
        FavouriteActivity screen = openFavourites();
        row(screen, "Jab cross combo").findViewById(R.id.fab_favorite).performClick();
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        // The row disappears only after the confirmed removal round-trips, so the test polls.
        TestBackend.waitFor(() -> names(screen).equals(List.of("Push-up test")));
        // The removal must affect only the chosen video: 1002 is gone for member 101 while 3001
        // stays.
        assertFalse(backend.store().isFavourite(101, 1002));
        assertTrue(backend.store().isFavourite(101, 3001));
    }

    @Test
    public void historyChartsTheStoredAnswers() {
        FavouriteActivity screen = openFavourites();
        screen.findViewById(R.id.tab_linear_history).performClick();
        // Lets the history tab finish switching before the date field is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CategoryDetailActivityTest.pickRange(screen.findViewById(R.id.edit_fromdate), 30);
        screen.findViewById(R.id.btn_login).performClick();

        CombinedChart chart = screen.findViewById(R.id.chart);
        TestBackend.waitFor(() -> chart.getData() != null);
        assertEquals(3, ((LineDataSet) chart.getData().getLineData().getDataSets().get(0)).getEntries().size());
    }
}
