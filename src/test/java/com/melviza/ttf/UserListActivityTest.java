/*
 * Tests the screen that picks friends from the phone's contacts to invite to a group workout.
 * setUp starts the backend, installs seven contacts whose numbers are written in different
 * formats, sets the user country code and signs in as Alex. open passes a video server id and a
 * video address, waits for the list's adapter and lays the list out so rows can be clicked. The
 * tests cover matching and sorting, search, the limit of three invitees, photo reuse in rows,
 * leaving before the answer, and the invitation sent when a call starts.
 */
package com.melviza.ttf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melviza.ttf.Adapter.SelectedUserAdapter;
import com.melviza.ttf.Models.Users;
import com.melviza.ttf.Utility.CommonFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** J20 inviting friends to a group workout. */
@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Set before any screen opens; numbers such as (555) 000-1002 carry no country code, yet
        // their owners are expected in the list.
        CommonFunction.UserCountrycode = "1";
        // Each pair is a display name and a number; Me has the signed-in user's number, and
        // neither Me nor Plumber appears in the expected list.
        TestContacts.install(
                new String[]{"Me", "+1 555 000 1001"},
                new String[]{"Gina", "(555) 000-1002"},
                new String[]{"Bea C", "+1 (555) 000-1005"},
                new String[]{"Carl", "555-000-1006"},
                new String[]{"Dana", "0015550001007"},
                new String[]{"Eli", "+15550001008"},
                new String[]{"Plumber", "+15559990000"});
        Screens.signIn("alex@ttf.test", "boxing123");
    }

    /**
     * The extras give the video server id and a video address under the backend's base URL; the
     * call screen is later expected to carry the same server id.
     */
    private UserListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra("videoserverid", 1002)
                .putExtra("videoid", backend.baseUrl() + "/vimeo/90001002");
        UserListActivity screen = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        RecyclerView users = screen.findViewById(R.id.rvListProduk);
        TestBackend.waitFor(() -> users.getAdapter() != null);
        Screens.layOut(users);
        return screen;
    }

    /**
     * Reads the second text of each row, which is the user's name; the list is laid out again
     * first so a search change shows.
     */
    private static List<String> shownNames(UserListActivity screen) {
        RecyclerView users = screen.findViewById(R.id.rvListProduk);
        Screens.layOut(users);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < users.getChildCount(); i++) names.add(Screens.texts(users.getChildAt(i)).get(1));
        return names;
    }

    @Test
    public void listsTheUsersInTheContactsSortedAndSearchNarrowsIt() {
        UserListActivity screen = open();
        // Names come from the backend, not the contacts (Bea C shows as Bea Cole), sorted by name;
        // typing da narrows the list to Dana Ames.
        assertEquals(List.of("Bea Cole", "Carl Diaz", "Dana Ames", "Eli Bond", "Gina Hall"), shownNames(screen));
        ((EditText) screen.findViewById(R.id.auto_complete)).setText("da");
        assertEquals(List.of("Dana Ames"), shownNames(screen));
    }

    @Test
    public void usersSelectedThenHiddenBySearchStillCountTowardsThree() {
        UserListActivity screen = open();
        RecyclerView users = screen.findViewById(R.id.rvListProduk);
        // Bea and Carl are selected here, then Dana through the search, which makes three.
        users.getChildAt(0).performClick();
        users.getChildAt(1).performClick();
        EditText search = screen.findViewById(R.id.auto_complete);
        search.setText("dana");
        Screens.layOut(users);
        users.getChildAt(0).performClick();
        search.setText("eli");
        Screens.layOut(users);
        // Eli would be a fourth; Bea and Carl still count while hidden by the search, so Eli is
        // refused with the capacity toast and stays unchecked.
        users.getChildAt(0).performClick();
        assertEquals(screen.getString(R.string.txt_room_capacity), ShadowToast.getTextOfLatestToast());
        assertTrue(!((CheckBox) users.getChildAt(0).findViewById(R.id.cbProduk)).isChecked());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rvListProdukselected)).getAdapter().getItemCount());
    }

    @Test
    public void aRecycledRowOfAUserWithoutPhotoShowsNoEarlierPhoto() {
        UserListActivity screen = open();
        Users withPhoto = new Users();
        withPhoto.setUserName("Bea Cole");
        withPhoto.setProfile_Photo(backend.baseUrl() + "/media/member/105.jpg");
        Users withoutPhoto = new Users();
        withoutPhoto.setUserName("Carl Diaz");
        List<Users> shown = new ArrayList<>(List.of(withPhoto));
        // The adapter is built around a list the test can change, so one row can be bound twice
        // with different users.
        SelectedUserAdapter adapter = new SelectedUserAdapter(screen, shown, screen);
        SelectedUserAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        ImageView photo = ((RecyclerView.ViewHolder) row).itemView.findViewById(R.id.imgprofile);
        assertNotNull(photo.getDrawable());

        shown.set(0, withoutPhoto);
        // Rebinding the same row for a user with no photo must clear the image rather than keep
        // Bea's.
        adapter.onBindViewHolder(row, 0);
        assertNull(photo.getDrawable());
    }

    @Test
    public void leavingBeforeTheListAnswersLeavesItUnbuilt() {
        // Requests are held so the screen is destroyed before the user list arrives; once
        // released, the answer must not attach an adapter.
        TestBackend.holdRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class);
        ActivityController<UserListActivity> controller = Robolectric.buildActivity(UserListActivity.class, intent).setup();
        controller.pause().stop().destroy();
        TestBackend.releaseRequests();
        assertNull(((RecyclerView) controller.get().findViewById(R.id.rvListProduk)).getAdapter());
    }

    @Test
    public void atMostThreeAreInvitedAndStartCallSendsTheInvitation() {
        UserListActivity screen = open();
        RecyclerView users = screen.findViewById(R.id.rvListProduk);
        // Four rows are clicked; the fourth is refused, so rows 0 to 2 stay checked and the
        // selected strip shows three users.
        for (int i = 0; i < 4; i++) users.getChildAt(i).performClick();
        assertEquals(screen.getString(R.string.txt_room_capacity), ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) users.getChildAt(2).findViewById(R.id.cbProduk)).isChecked());
        assertTrue(!((CheckBox) users.getChildAt(3).findViewById(R.id.cbProduk)).isChecked());
        RecyclerView selected = screen.findViewById(R.id.rvListProdukselected);
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertEquals(3, selected.getAdapter().getItemCount());

        // Starting the call opens the video screen as the room's creator, with the server id from
        // the intent and a room name.
        screen.findViewById(R.id.btnstartcall).performClick();
        Intent call = Screens.nextScreen(screen);
        assertEquals(Video_Activity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("creator", false));
        assertEquals(1002, call.getIntExtra("videoserverid", 0));
        String room = call.getStringExtra("roomname");

        List<JsonObject> pushes = backend.store().pushes();
        // One push per invitee; the first goes to member 105, the first one selected, names the
        // room in its info and starts its body with the sender's first name.
        assertEquals(3, pushes.size());
        assertEquals(105, pushes.get(0).get("MemberID").getAsInt());
        assertTrue(pushes.get(0).get("Info").getAsString().contains(room));
        assertTrue(pushes.get(0).get("Body").getAsString().startsWith("Alex"));
    }
}
