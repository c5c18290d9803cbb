/*
 * Runs the group video call under Robolectric. Each test signs members in, opens call screens with
 * intent extras, and polls through TestBackend until the room state settles before it asserts.
 * Every controller a test opens goes into opened, so tearDown closes them in the order they were
 * opened. The first two tests build Video_Activity screens for two members of the same room. The
 * third gets two call tokens from the backend through the app's API client, opens RoomActivity
 * with one, and connects a second participant with the other.
 */
package com.melviza.ttf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Models.tokenRequestModel;
import com.melviza.ttf.UI.RoomActivity;
import com.twilio.video.ConnectOptions;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.Room;
import com.twilio.video.TwilioException;
import com.twilio.video.Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** J22 the group video call and J23 the room screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    /**
     * Every joinCall uses this room name, so screens opened in one test meet in the same room; the
     * invite test also looks for it inside the recorded push.
     */
    private static final String ROOM = "1765000000001";

    private BackendServer backend;
    /**
     * Filled by joinCall and by the room-screen test. JUnit builds a new instance for each test
     * method, so the list starts empty every time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Each screen goes through pause, stop and destroy so no call outlives its test. @After
        // runs even when an assertion failed, so the screens are closed either way.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    /**
     * Signs the member in before the activity is built. setup() then runs the activity through
     * create, start, resume and visible, so its views can be found when this returns. The tests
     * pass creator as true only for the first member to join.
     */
    private Video_Activity joinCall(String email, String password, boolean creator) {
        Screens.signIn(email, password);
        // videoid points at the backend's /vimeo/ path for 90001002, and the tests then expect the
        // stream whose name ends in /90001002-720p.wav.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_Activity.class)
                .putExtra("videoserverid", 1002)
                .putExtra("videoid", backend.baseUrl() + "/vimeo/90001002")
                .putExtra("roomname", ROOM)
                .putExtra("creator", creator);
        ActivityController<Video_Activity> controller = Robolectric.buildActivity(Video_Activity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Gives an empty string rather than null when there is no player or no current item, so the
     * polled endsWith conditions stay false while loading instead of throwing.
     */
    private static String streamOf(Player player) {
        return player == null || player.getCurrentMediaItem() == null ? "" : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void twoMembersInARoomSeeEachOtherAndWatchTheWorkout() {
        Video_Activity alex = joinCall("alex@ttf.test", "boxing123", true);
        PlayerView player = alex.findViewById(R.id.video_player);
        // The first member plays up to the 720p stream, the first of the two qualities the
        // backend's player config lists, before the second member joins.
        TestBackend.playUntil(() -> streamOf(player.getPlayer()).endsWith("/90001002-720p.wav"));

        Video_Activity gina = joinCall("gina@ttf.test", "gympass1", false);
        // Polls until each screen has one entry in usedVideoList. Only then does it compare the
        // names: each side lists just the other member, never itself.
        TestBackend.waitFor(() -> alex.usedVideoList.size() == 1 && gina.usedVideoList.size() == 1);
        assertEquals(List.of("Gina Hall"), alex._Connected_User);
        assertEquals(List.of("Alex Stone"), gina._Connected_User);
        LinearLayout ginasTiles = gina.findViewById(R.id.ctn_participants);
        // The second member's participant container is expected to hold two children once both
        // members are in.
        assertEquals(2, ginasTiles.getChildCount());
    }

    @Test
    public void theInviteListMarksWhoIsAlreadyInTheRoom() {
        // Two contacts are installed and the contacts permission is granted before any screen
        // opens; the invite list below is expected to show exactly two rows.
        TestContacts.install(new String[]{"Alex", "+15550001001"}, new String[]{"Carl", "+15550001006"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Video_Activity alex = joinCall("alex@ttf.test", "boxing123", true);
        Video_Activity gina = joinCall("gina@ttf.test", "gympass1", false);
        TestBackend.waitFor(() -> gina.usedVideoList.size() == 1);

        gina.findViewById(R.id.btn_invite).performClick();
        RecyclerView users = gina.findViewById(R.id.rv_users);
        // The adapter arrives after the click, so the test polls for it. It then lays the list
        // out, because a RecyclerView has no child rows until it is measured and laid out.
        TestBackend.waitFor(() -> users.getAdapter() != null);
        Screens.layOut(users);
        assertEquals(2, users.getChildCount());
        // Row 0 is expected to name the creator as its second text, with the box already ticked as
        // someone in the room; row 1 stays unticked.
        assertEquals("Alex Stone", Screens.texts(users.getChildAt(0)).get(1));
        assertTrue(((CheckBox) users.getChildAt(0).findViewById(R.id.cbProduk)).isChecked());
        assertTrue(!((CheckBox) users.getChildAt(1).findViewById(R.id.cbProduk)).isChecked());

        // Picks row 1 and sends. The backend records one push for each invited member it finds, so
        // exactly one push is awaited: for member 106, with the room name inside its Info JSON.
        users.getChildAt(1).performClick();
        gina.findViewById(R.id.btn_send_invite).performClick();
        TestBackend.waitFor(() -> backend.store().pushes().size() == 1);
        assertEquals(106, backend.store().pushes().get(0).get("MemberID").getAsInt());
        assertTrue(backend.store().pushes().get(0).get("Info").getAsString().contains(ROOM));
        // Sending an invitation leaves the creator's call as it was.
        assertTrue(alex.usedVideoList.size() == 1);
    }

    @Test
    public void theRoomScreenShowsWhoJoinsAndPlaysTheWorkoutVideo() {
        // Both tokens come from this one grant, which changes only its identity between the two
        // calls. The backend encodes the identity and the room into each token, so both tokens
        // name room-7.
        tokenRequestModel grant = new tokenRequestModel();
        grant.setUserIdentity("Dana Ames");
        grant.setUserRoom("room-7");
        String token = APIClient.getClient().create(APIInterface.class).getToken(grant).blockingFirst().getToken();
        ActivityController<RoomActivity> controller = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.Companion.getStartIntent(RuntimeEnvironment.getApplication(), "room-7", token)).setup();
        opened.add(controller);
        RoomActivity room = controller.get();

        grant.setUserIdentity("Eli Bond");
        String second = APIClient.getClient().create(APIInterface.class).getToken(grant).blockingFirst().getToken();
        // The second participant joins straight through the Video SDK, with a local video track
        // built on the room screen. Its listener is left empty because only the room screen's
        // participant container is checked.
        Room eli = Video.connect(RuntimeEnvironment.getApplication(), new ConnectOptions.Builder(second).roomName("room-7")
                .videoTracks(List.of(com.twilio.video.LocalVideoTrack.create(room, true, null))).build(), new Room.Listener() {
            @Override
            public void onConnected(Room connected) {
            }

            @Override
            public void onConnectFailure(Room failed, TwilioException twilioException) {
            }

            @Override
            public void onDisconnected(Room disconnected, TwilioException twilioException) {
            }

            @Override
            public void onParticipantConnected(Room in, RemoteParticipant participant) {
            }

            @Override
            public void onParticipantDisconnected(Room in, RemoteParticipant participant) {
            }
        });
        LinearLayout participants = room.findViewById(R.id.ctn_participants);
        TestBackend.waitFor(() -> participants.getChildCount() == 2);

        VideoPlayerView player = room.findViewById(R.id.mPlayerView);
        // The room screen's own player is expected to reach this stream and to be visible while
        // the call is up.
        TestBackend.playUntil(() -> streamOf(player.getPlayer()).endsWith("/youtube-4DOHUzTdS_8.wav"));
        assertEquals(View.VISIBLE, player.getVisibility());
        // Disconnecting the second participant should take its tile away, which leaves one.
        eli.disconnect();
        TestBackend.waitFor(() -> participants.getChildCount() == 1);
    }
}
