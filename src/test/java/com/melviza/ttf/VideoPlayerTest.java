/*
 * Checks, on the category screen, how video playback keeps its place in the local database and how
 * answers to in-video questions reach the backend. memberOpens signs a member in, opens a category
 * and waits until the DAO holds as many rows as the screen lists. A test then taps a row's play
 * button, polls the player of the screen's VideoPlayerView through TestBackend, and reads rows
 * back through Disk.run. Positions come from the player, except where a test checks what leaving
 * or switching wrote to the database.
 */
package com.melviza.ttf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartView;
import com.google.android.exoplayer2.Player;
import com.google.gson.JsonObject;
import com.melviza.ttf.Database.AppDatabase;
import com.melviza.ttf.Database.CartDao;
import com.melviza.ttf.Database.CategoryVideoTable;
import com.melviza.ttf.Models.CategoryVideoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendServer;

/** J11 playing a video and J12 its in-video questions, on the category screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Runs the shared local-data helper before each test, because the assertions below depend
        // on which pause times and last-played flags are stored.
        CategoryDetailActivityTest.clearLocalData();
    }

    @After
    public void tearDown() {
        // The second test calls this same helper midway and then expects the closed screen to have
        // written its position.
        CategoryDetailActivityTest.closeScreens();
    }

    private static CartDao dao() {
        // personDao() returns the CartDao that reads and writes the category video rows checked
        // below.
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).personDao();
    }

    private static Player player(CategoryDetailActivity screen) {
        // Null until the view has a player, so the polls check for null before reading the
        // position or the play state.
        return ((VideoPlayerView) screen.findViewById(R.id.mPlayerView)).getPlayer();
    }

    private static String streamOf(Player player) {
        // Empty rather than null while nothing is loaded, so endsWith checks stay false without
        // throwing.
        return player == null || player.getCurrentMediaItem() == null ? "" : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private static void tapPlay(CategoryDetailActivity screen, String video) {
        // Finds the row by its title through the shared helper and clicks its fab.
        CategoryDetailActivityTest.videoRow(screen, video).findViewById(R.id.fab).performClick();
    }

    private CategoryVideoTable row(int videoId) throws Exception {
        // Reads the first row for that video ID afresh on each call, so it sees whatever the app
        // has written since.
        return Disk.run(() -> dao().IsVideoPresent(videoId).get(0));
    }

    private CategoryDetailActivity memberOpens(int category) throws Exception {
        Screens.signIn("alex@ttf.test", "boxing123");
        CategoryDetailActivity screen = CategoryDetailActivityTest.openCategory(category);
        // Waits until the DAO holds as many rows for the category as the screen lists, so the
        // table is filled before a test writes a pause time or taps play.
        TestBackend.waitFor(() -> {
            try {
                return Disk.run(() -> dao().getAllVideosByID(category).size()) == screen._category_video_list.size();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return screen;
    }

    @Test
    public void memberPlaysTheBestStreamFromTheSavedPosition() throws Exception {
        CategoryDetailActivity screen = memberOpens(1);
        // Stores a pause time of 1500 ms for video 1002 before play is tapped; playback must then
        // start at or past that point.
        Disk.run(() -> dao().UpdateEndTime(1500L, false, 1002));
        tapPlay(screen, "Jab cross combo");
        // Waits for the 720p stream, the first of the two qualities the backend's player config
        // offers, and checks that this backend serves it.
        TestBackend.playUntil(() -> streamOf(player(screen)).endsWith("/90001002-720p.wav"));
        assertTrue(streamOf(player(screen)).startsWith(backend.baseUrl()));
        assertTrue(player(screen).getCurrentPosition() >= 1500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mPlayerView).getVisibility());
        // Reaching the stream is not enough: the player must also be playing.
        TestBackend.playUntil(() -> player(screen).isPlaying());
    }

    @Test
    public void leavingSavesThePositionAndReturningResumesThere() throws Exception {
        CategoryDetailActivity screen = memberOpens(1);
        tapPlay(screen, "Jab cross combo");
        // Plays past 1500 ms, then closes every screen, after which the position is expected to be
        // stored.
        TestBackend.playUntil(() -> player(screen) != null && player(screen).getCurrentPosition() > 1500);
        CategoryDetailActivityTest.closeScreens();
        // The flag is polled rather than read once, since the write may land after closeScreens
        // returns.
        TestBackend.waitFor(() -> {
            try {
                return row(1002).isIslastplay();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Keeps the stored value so the reopened screen can be checked against it; the value
        // itself only has to exceed 700 ms.
        long saved = row(1002).getPausetime();
        assertTrue(saved > 700);

        // Reopening the category, with no tap on play, should bring back video 1002's 720p stream
        // at or past the saved value, with menu_item shown.
        CategoryDetailActivity again = CategoryDetailActivityTest.openCategory(1);
        TestBackend.playUntil(() -> streamOf(player(again)).endsWith("/90001002-720p.wav"));
        assertTrue(player(again).getCurrentPosition() >= saved);
        assertTrue(again.menu_item.isVisible());
    }

    @Test
    public void theSameRowPausesAndResumes() throws Exception {
        CategoryDetailActivity screen = memberOpens(1);
        tapPlay(screen, "Stance and jab");
        TestBackend.playUntil(() -> player(screen) != null && player(screen).isPlaying());
        // A second tap on the same row should clear playWhenReady and a third should set it again.
        // Each is checked straight after the click, with no polling.
        tapPlay(screen, "Stance and jab");
        assertFalse(player(screen).getPlayWhenReady());
        tapPlay(screen, "Stance and jab");
        assertTrue(player(screen).getPlayWhenReady());
    }

    @Test
    public void switchingSavesThePositionAndTheEndPlaysTheNextVideo() throws Exception {
        CategoryDetailActivity screen = memberOpens(1);
        tapPlay(screen, "Stance and jab");
        // Video 1001 plays past 1200 ms before the switch to the row whose stream is 90001003.
        TestBackend.playUntil(() -> player(screen) != null && player(screen).getCurrentPosition() > 1200);
        tapPlay(screen, "Hooks and slips");
        CategoryVideoTable first = row(1001);
        // The switch must have saved 1001's position, within a window of 400 to 2200 ms around the
        // 1200 ms it had passed, and marked 1001 as last played.
        assertTrue(first.getPausetime() > 400 && first.getPausetime() < 2200);
        assertTrue(first.isIslastplay());

        TestBackend.playUntil(() -> streamOf(player(screen)).endsWith("/90001003-720p.wav") && player(screen).isPlaying());
        // Starts video 1002 and waits for its stream, then waits for 90001003 again: once 1002
        // ends, the next video is expected to start by itself.
        tapPlay(screen, "Jab cross combo");
        TestBackend.playUntil(() -> streamOf(player(screen)).endsWith("/90001002-720p.wav"));
        TestBackend.playUntil(() -> streamOf(player(screen)).endsWith("/90001003-720p.wav"));
        // A video that played to its end is stored with a pause time of 0 and still flagged as
        // last played.
        assertEquals(0L, row(1002).getPausetime());
        assertTrue(row(1002).isIslastplay());
    }

    @Test
    public void fullscreenMovesThePlayerAndBack() throws Exception {
        CategoryDetailActivity screen = memberOpens(1);
        tapPlay(screen, "Stance and jab");
        VideoPlayerView view = screen.findViewById(R.id.mPlayerView);
        TestBackend.playUntil(() -> view.getPlayer() != null);
        Button fullscreen = view.findViewById(R.id.btn_fullscreen);
        // The first click moves the player view out of main_media_frame and relabels the button
        // exit_full_screen. The second click puts the view back and restores full_screen.
        fullscreen.performClick();
        assertTrue(view.getParent() != screen.findViewById(R.id.main_media_frame));
        assertEquals(screen.getString(R.string.exit_full_screen), fullscreen.getText().toString());
        fullscreen.performClick();
        assertEquals(screen.findViewById(R.id.main_media_frame), view.getParent());
        assertEquals(screen.getString(R.string.full_screen), fullscreen.getText().toString());
    }

    /** A finger's tap at the centre of the view, sent through the activity's window. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The location in the window plus half the size gives the centre: a view at (40, 300) that
        // is 200 by 48 is tapped at (140, 324).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now, and the up event is dated 80 ms later. Sent through
        // the decor view, they let the window's own hit-testing pick the view under that point,
        // unlike performClick on a known view.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aHistoryThatCannotBeFetchedIsReported() throws Exception {
        // Category 3's push-up video shows a question while it plays; waiting for it ensures the
        // video's popups are on screen.
        CategoryDetailActivity screen = memberOpens(3);
        tapPlay(screen, "Push-up test");
        DialogActionview question = screen.findViewById(R.id.dialog_action_view);
        TestBackend.playUntil(() -> question.getVisibility() == View.VISIBLE);
        // With the backend offline, asking for the answer history must fail.
        TestBackend.goOffline();
        // Passes the second settimepopup entry of the first listed video straight to
        // callbackObserver; the screen should answer with the error_internet toast.
        CategoryVideoModel.Video_List.settimepopup history = screen._category_video_list.get(0).getSettimepopup().get(1);
        ((VideoPlayerView) screen.findViewById(R.id.mPlayerView)).callbackObserver(history, 3001, 33, 2, false, "");
        TestBackend.waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.error_internet)));
    }

    /**
     * The qualifiers give this test a screen of 360 by 720 dp, and tap() works out its coordinates
     * inside that screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void aQuestionPausesTheVideoAndTheAnswerReachesTheServer() throws Exception {
        CategoryDetailActivity screen = memberOpens(3);
        tapPlay(screen, "Push-up test");
        DialogActionview question = screen.findViewById(R.id.dialog_action_view);
        TestBackend.playUntil(() -> question.getVisibility() == View.VISIBLE);
        // While the question is up, playback is paused: playWhenReady is false.
        assertFalse(player(screen).getPlayWhenReady());
        assertTrue(Screens.texts(question).contains("How many push-ups did you do?"));

        ((EditText) question.findViewById(R.id.edit_input_value)).setText("25");
        RecyclerView buttons = question.findViewById(R.id.recycleview_button);
        // Presses the first button in the dialog with a real touch, after 25 has been typed into
        // the input.
        tap(screen, buttons.getChildAt(0).findViewById(R.id.btn_click));
        // Answering hides the dialog and sets playWhenReady again.
        TestBackend.waitFor(() -> question.getVisibility() == View.GONE);
        assertTrue(player(screen).getPlayWhenReady());
        // The backend's takeReview reads the app's PopValue field and stores it as PopupValue, a
        // double, hence the expected 25.0. The other fields must match the question and the
        // signed-in member.
        JsonObject answer = backend.store().reviews().get(backend.store().reviews().size() - 1);
        assertEquals(25.0, answer.get("PopupValue").getAsDouble(), 0);
        assertEquals(7, answer.get("TestQueryID").getAsInt());
        assertEquals(31, answer.get("PopupID").getAsInt());
        assertEquals(3001, answer.get("VideoID").getAsInt());
        assertEquals(101, answer.get("MemberID").getAsInt());

        AAChartView chart = question.findViewById(R.id.chartdata);
        // The dialog comes back with a chart once the history arrives. The backend returns this
        // member's answers for the video sorted oldest date first, with the new one dated today,
        // so 25 is expected last, after 3, 6 and 9.
        TestBackend.playUntil(() -> question.getVisibility() == View.VISIBLE && chart.getChartModel().getCategories().length > 0);
        List<Object> values = Arrays.asList(chart.getChartModel().getSeries()[0].getData());
        assertEquals(List.of(3f, 6f, 9f, 25f), values);
        assertEquals(View.VISIBLE, question.findViewById(R.id.ll_chart).getVisibility());
    }
}
