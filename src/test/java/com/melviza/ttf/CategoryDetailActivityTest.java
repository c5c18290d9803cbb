/*
 * Drives the category screen against the stub backend: the video list for members and guests,
 * favourites, filter chips and the equipment dialog, and the history chart. openCategory fetches
 * the category the way the home list does, starts the screen and waits for its list. Every opened
 * screen is recorded in a static list that closeScreens tears down after each test; the favourites
 * tests share it. The date helpers step the calendar picker month by month and are reused by those
 * tests too.
 */
package com.melviza.ttf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.melviza.ttf.APIThread.APIClient;
import com.melviza.ttf.APIThread.APIInterface;
import com.melviza.ttf.Adapter.EquipmentListAdapter;
import com.melviza.ttf.CustomControl.DatePicker.CalendarPickerView;
import com.melviza.ttf.Database.AppDatabase;
import com.melviza.ttf.Database.CategoryVideoTable;
import com.melviza.ttf.Models.CategoryListModel;
import com.melviza.ttf.Models.CategoryVideoModel;
import com.melviza.ttf.Utility.Constants;
import com.melviza.ttf.Utility.SharedPreferencesUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubs.backend.BackendServer;

/** J10 category videos, J13 favourites, J14 filters, J15 the history chart. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActivityTest {

    /**
     * A fresh stub server per test; tests read its store to check what reached the server.
     */
    private BackendServer backend;

    /**
     * Static so that the favourites tests, which open category screens through openCategory, can
     * close them with closeScreens.
     */
    private static final List<ActivityController<CategoryDetailActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Each test starts from an empty local database so rows saved by an earlier test cannot
        // leak in.
        clearLocalData();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    /** The app's local database, empty, as on a fresh install. */
    public static void clearLocalData() throws Exception {
        // Runs on the database thread; the lambda returns null only because Disk.run takes a
        // Callable.
        Disk.run(() -> {
            AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
            return null;
        });
    }

    /** Leaves the opened category screens, which releases their player. */
    public static void closeScreens() {
        // Each controller is walked through pause, stop and destroy in lifecycle order before the
        // list is cleared.
        for (ActivityController<CategoryDetailActivity> screen : opened) screen.pause().stop().destroy();
        opened.clear();
    }

    /** The category screen opened last, to drive its lifecycle. */
    public static ActivityController<CategoryDetailActivity> lastOpened() {
        // Throws if no screen has been opened since the last closeScreens.
        return opened.get(opened.size() - 1);
    }

    /** Opens the category the way the home screen's list does. */
    public static CategoryDetailActivity openCategory(int categoryId) {
        // An empty stored token means nobody is signed in, so the list is fetched with the guest
        // token.
        String token = new SharedPreferencesUtility(RuntimeEnvironment.getApplication()).getToken();
        // The category id is 1-based and is used as a list index: openCategory(4) takes the fourth
        // entry, so the stub list must be in id order.
        CategoryListModel.CategoryList category = APIClient.getClientHeader(token.isEmpty() ? Constants.Guest_Token : token)
                .create(APIInterface.class)
                .getCategoryList(Constants.BASE_URL + Constants.GET_CATEGORY_URL + "?CategoryID=0&IsGuest=0")
                .blockingFirst().getCategoryList().get(categoryId - 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class)
                .putExtra("movie", category)
                .putExtra("categoryid", category.getCategoryID())
                .putExtra("isRedirect", false);
        ActivityController<CategoryDetailActivity> controller = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup();
        opened.add(controller);
        CategoryDetailActivity screen = controller.get();
        // setup() only runs the lifecycle; the adapter appears after the screen's own backend call
        // returns.
        TestBackend.waitFor(() -> videoList(screen).getAdapter() != null);
        // Lets delayed main-thread work posted during loading run before the test touches the
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return screen;
    }

    static RecyclerView videoList(CategoryDetailActivity screen) {
        return screen.findViewById(R.id.recyclerview_videos);
    }

    static List<String> videoNames(CategoryDetailActivity screen) {
        List<String> names = new ArrayList<>();
        // Reads the screen's list field rather than the laid-out rows, so rows scrolled out of
        // view are counted and filtered results show up before any redraw.
        for (CategoryVideoModel.Video_List video : screen._category_video_list) names.add(video.getVideoName());
        return names;
    }

    static View videoRow(CategoryDetailActivity screen, String name) {
        return Screens.row(videoList(screen), name);
    }

    private static List<CategoryVideoTable> localRows(int categoryId) throws Exception {
        return Disk.run(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).personDao().getAllVideosByID(categoryId));
    }

    @Test
    public void memberSeesTheCategoryVideosAndTheyAreKeptLocally() throws Exception {
        Screens.signIn("alex@ttf.test", "boxing123");
        CategoryDetailActivity screen = openCategory(1);
        assertEquals(List.of("Stance and jab", "Jab cross combo", "Hooks and slips"), videoNames(screen));
        assertEquals("Keep your guard up and your chin down.", ((TextView) screen.findViewById(R.id.txt_tips_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tab_linear_video).getVisibility());
        // The local copy is written in the background after the list shows, so the test polls
        // until all three rows are stored.
        TestBackend.waitFor(() -> {
            try {
                return localRows(1).size() == 3;
            } catch (Exception e) {
                // The polled condition cannot throw the checked exception that localRows declares,
                // so it is rethrown unchecked.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void guestSeesTheSampleVideosOnly() {
        CategoryDetailActivity screen = openCategory(1);
        assertEquals(List.of("Stance and jab"), videoNames(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.tab_linear_video).getVisibility());
        // Guests get the video tab and the favourite button hidden, as well as only the sample
        // video.
        assertEquals(View.GONE, videoRow(screen, "Stance and jab").findViewById(R.id.fab_favorite).getVisibility());
    }

    @Test
    public void favouriteOnAndOffReachesTheServer() {
        Screens.signIn("alex@ttf.test", "boxing123");
        CategoryDetailActivity screen = openCategory(1);
        videoRow(screen, "Stance and jab").findViewById(R.id.fab_favorite).performClick();
        assertTrue(Screens.dialogTexts().contains(screen.getString(R.string.txt_successfull_sure_fav)));
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        // Member 101 and video 1001 are the stub store's ids for this member and the first video.
        TestBackend.waitFor(() -> backend.store().isFavourite(101, 1001));
        // The screen marks the video as a favourite by setting FavoriteID to "1"; removing it sets
        // the field back to null.
        TestBackend.waitFor(() -> "1".equals(screen._category_video_list.get(0).getFavoriteID()));

        videoRow(screen, "Stance and jab").findViewById(R.id.fab_favorite).performClick();
        assertTrue(Screens.dialogTexts().contains(screen.getString(R.string.txt_remove_sure_fav)));
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        TestBackend.waitFor(() -> !backend.store().isFavourite(101, 1001));
        TestBackend.waitFor(() -> screen._category_video_list.get(0).getFavoriteID() == null);
    }

    private static void chooseChip(CategoryDetailActivity screen, int title) {
        RecyclerView chips = screen.findViewById(R.id.recycle_category);
        // Only chips that are currently laid out are searched; a missing title fails with the name
        // of the chip that was wanted.
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = (TextView) chips.getChildAt(i);
            if (chip.getText().toString().equals(screen.getString(title))) {
                chip.performClick();
                return;
            }
        }
        throw new AssertionError("no chip " + screen.getString(title));
    }

    private static List<String> namesAfterFilter(CategoryDetailActivity screen, List<String> before) {
        // Waits until the list differs from before, so every step in a filter sequence must change
        // the list; a filter that leaves it unchanged would wait until the timeout.
        TestBackend.waitFor(() -> !videoNames(screen).equals(before));
        return videoNames(screen);
    }

    @Test
    public void filterChipsAndTheEquipmentDialogNarrowTheList() {
        Screens.signIn("alex@ttf.test", "boxing123");
        CategoryDetailActivity screen = openCategory(4);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recycle_category).getVisibility());
        List<String> all = videoNames(screen);
        assertEquals(3, all.size());

        // Each step compares against the list left by the step before: 3 videos, then 1 after
        // simple, 2 after advance, 2 after lift, and all 3 again.
        chooseChip(screen, R.string.simple);
        assertEquals(List.of("Goblet squat"), namesAfterFilter(screen, all));
        chooseChip(screen, R.string.advance);
        assertEquals(List.of("Dumbbell press", "Burpee finisher"), namesAfterFilter(screen, List.of("Goblet squat")));
        chooseChip(screen, R.string.lift);
        assertEquals(List.of("Goblet squat", "Dumbbell press"), namesAfterFilter(screen, List.of("Dumbbell press", "Burpee finisher")));
        chooseChip(screen, R.string.all);
        assertEquals(all, namesAfterFilter(screen, List.of("Goblet squat", "Dumbbell press")));

        chooseChip(screen, R.string.equipment);
        RecyclerView equipment = Screens.dialog().findViewById(R.id.rvEquipmentList);
        // The dialog fills its list from the backend, so the test waits for all four equipment
        // rows.
        TestBackend.waitFor(() -> equipment.getChildCount() == 4);
        for (int i = 0; i < equipment.getChildCount(); i++) {
            // Ticks every row whose texts include Dumbbells; the dialog's positive button then
            // applies the choice.
            if (Screens.texts(equipment.getChildAt(i)).contains("Dumbbells")) equipment.getChildAt(i).performClick();
        }
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        // The equipment filter starts from the full list, so the before-list is all three names.
        assertEquals(List.of("Dumbbell press"), namesAfterFilter(screen, all));
    }

    @Test
    public void anEquipmentRowRedrawnWithoutImageDropsTheEarlierOne() {
        Screens.signIn("alex@ttf.test", "boxing123");
        CategoryDetailActivity screen = openCategory(4);
        chooseChip(screen, R.string.equipment);
        RecyclerView equipment = Screens.dialog().findViewById(R.id.rvEquipmentList);
        TestBackend.waitFor(() -> equipment.getChildCount() == 4);
        ImageView image = equipment.getChildAt(0).findViewById(R.id.img_equipment);
        assertNotNull(image.getDrawable());

        ((EquipmentListAdapter) equipment.getAdapter()).GetList().get(0).setImagePath("");
        // With a payload, the same holder is rebound, so the ImageView captured above is the one
        // that must lose its drawable.
        equipment.getAdapter().notifyItemChanged(0, "image");
        TestBackend.waitFor(() -> image.getDrawable() == null);
    }

    @Test
    public void emptyFilterResultNamesTheFilter() {
        Screens.signIn("alex@ttf.test", "boxing123");
        CategoryDetailActivity screen = openCategory(3);
        chooseChip(screen, R.string.lift);
        TestBackend.waitFor(() -> videoNames(screen).isEmpty());
        // The snackbar names both the chosen filter and the category.
        assertEquals("No Lifts only videos in Fitness Test.", Screens.awaitSnackbar(screen));
    }

    /** Taps a day of the date picker, moving back to its month first. */
    static void tapDay(CalendarPickerView picker, Calendar day) {
        Calendar today = Calendar.getInstance();
        // Counts whole months from the day's month to today's. For example, with today in January
        // and the day in December of the year before: 1 × 12 + 0 − 11 = 1 step back.
        int monthsBack = (today.get(Calendar.YEAR) - day.get(Calendar.YEAR)) * 12 + today.get(Calendar.MONTH) - day.get(Calendar.MONTH);
        ViewGroup header = (ViewGroup) picker.getChildAt(0);
        for (int i = 0; i < monthsBack; i++) header.getChildAt(0).performClick();
        ViewGroup grid = (ViewGroup) picker.getChildAt(1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Clicks the first cell whose text is the day number.
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) {
                grid.getChildAt(i).performClick();
                break;
            }
        }
        // Undoes the header steps, so that a following tapDay, which counts months from today,
        // begins at today's month.
        for (int i = 0; i < monthsBack; i++) header.getChildAt(2).performClick();
    }

    /** Picks the range from daysBack days ago to today in the screen's date dialog. */
    public static void pickRange(View dateField, int daysBack) {
        // The date field is opened by a touch, so a raw ACTION_DOWN is sent instead of
        // performClick.
        dateField.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        CalendarPickerView picker = Screens.dialog().findViewById(R.id.calendar_view);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -daysBack);
        // The start day is tapped before the end day, and both are tapped in the same dialog
        // before confirming.
        tapDay(picker, from);
        tapDay(picker, Calendar.getInstance());
        ((Button) Screens.dialog().findViewById(R.id.get_selected_dates)).performClick();
    }

    @Test
    public void historyTabChartsTheStoredAnswersOfTheChosenRange() {
        Screens.signIn("alex@ttf.test", "boxing123");
        CategoryDetailActivity screen = openCategory(3);
        screen.findViewById(R.id.tab_linear_history).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearfromdate).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pickRange(screen.findViewById(R.id.edit_fromdate), 30);
        // btn_login is the screen's button that asks for the history of the chosen range.
        screen.findViewById(R.id.btn_login).performClick();

        CombinedChart chart = screen.findViewById(R.id.chart);
        TestBackend.waitFor(() -> chart.getData() != null);
        List<Entry> points = ((LineDataSet) chart.getData().getLineData().getDataSets().get(0)).getEntries();
        assertEquals(3, points.size());
        // The first stored answer charts as 3 and the third as 9.
        assertEquals(3f, points.get(0).getY(), 0f);
        assertEquals(9f, points.get(2).getY(), 0f);
        // The x labels read as a capitalised three-letter word, two digits and four digits, joined
        // by dashes.
        assertTrue(chart.getXAxis().getValueFormatter().getFormattedValue(1f).matches("[A-Z][a-z]{2}-\\d{2}-\\d{4}"));
        assertNull(Screens.snackbar(screen));

        pickRange(screen.findViewById(R.id.edit_fromdate), 1);
        screen.findViewById(R.id.btn_login).performClick();
        // A one-day range holds none of the stored answers, so the screen reports that there is no
        // history instead of drawing a chart.
        assertEquals(screen.getString(R.string.txt_no_history), Screens.awaitSnackbar(screen));
    }
}
