/*
 * Robolectric tests for pieces that the app's other code calls into: TabFragment built through
 * createFragment, DefaultFillFormatter, DayAxisValueFormatter and ContextUtils.CopytoClip. The tab
 * tests sign in, open category 1 through CategoryDetailActivityTest and add tabs to that
 * activity's content view. firstVideos then waits on each tab's grid before it reads the tab's
 * video list. The chart tests build charts in memory from line data sets made by values and
 * chartOf, and never attach them to a screen.
 */
package com.melviza.ttf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.melviza.ttf.Extract.utils.ContextUtils;
import com.melviza.ttf.Fragments.TabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J25: the parts that other code calls. */
@RunWith(RobolectricTestRunner.class)
public class PartsForOtherCallersTest {

    @Before
    public void setUp() throws Exception {
        // start also resets RxJava's scheduler hooks, so a test that held requests cannot leave
        // the next test's requests held.
        TestBackend.start();
        CategoryDetailActivityTest.clearLocalData();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included.
        CategoryDetailActivityTest.closeScreens();
    }

    /** The first video each tab of the screen shows, once its grid is filled. */
    private static List<String> firstVideos(FragmentActivity host) {
        List<String> first = new ArrayList<>();
        // Tabs are read in the fragment manager's order, which is the order they were added, and
        // that is the order the assertions list.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            RecyclerView grid = fragment.getView().findViewById(R.id.recycle_menu);
            // get(0) on the next line would throw on an empty list, so this idles the main looper
            // until the tab has set an adapter on its grid.
            TestBackend.waitFor(() -> grid.getAdapter() != null);
            // The cast expects every fragment in the manager to be a TabFragment; any other
            // fragment there would throw ClassCastException.
            first.add(((TabFragment) fragment)._category_video_list.get(0).getVideoName());
        }
        return first;
    }

    @Test
    public void tabFragmentLoadsACategorysVideosIntoItsGrid() {
        Screens.signIn("alex@ttf.test", "boxing123");
        CategoryDetailActivity host = CategoryDetailActivityTest.openCategory(1);
        // commitNow adds both tabs before the call returns, so their views exist when firstVideos
        // calls getView on them.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TabFragment.createFragment("Strength", 4, host))
                .add(android.R.id.content, TabFragment.createFragment("Tests", 3, host)).commitNow();
        assertEquals(List.of("Goblet squat", "Push-up test"), firstVideos(host));

        // tabs the system recreates keep their own categories
        ActivityController<CategoryDetailActivity> screen = CategoryDetailActivityTest.lastOpened();
        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // both tabs without createFragment being called again.
        screen.recreate();
        // screen.get() returns the recreated activity; host still points at the destroyed one.
        assertEquals(List.of("Goblet squat", "Push-up test"), firstVideos(screen.get()));
    }

    @Test
    public void aTabLeftBeforeItsVideosArriveStaysEmpty() {
        Screens.signIn("alex@ttf.test", "boxing123");
        CategoryDetailActivity host = CategoryDetailActivityTest.openCategory(1);
        // From here the tab's requests queue on a TestScheduler and do not run until
        // releaseRequests.
        TestBackend.holdRequests();
        TabFragment tab = TabFragment.createFragment("Strength", 4, host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        // The held request runs and its answer reaches the main looper only after the tab has been
        // removed.
        TestBackend.releaseRequests();
        assertTrue(tab._category_video_list.isEmpty());
    }

    private static CombinedChart chartOf(LineDataSet... sets) {
        LineData lines = new LineData();
        for (LineDataSet set : sets) lines.addDataSet(set);
        CombinedData data = new CombinedData();
        data.setData(lines);
        CombinedChart chart = new CombinedChart(RuntimeEnvironment.getApplication());
        // The data is set on the chart because the formatter is handed the chart as well as the
        // set.
        chart.setData(data);
        return chart;
    }

    /**
     * Each y value gets its index as x, so values(2f, 5f) gives the points (0, 2) and (1, 5).
     */
    private static LineDataSet values(float... ys) {
        Entry[] entries = new Entry[ys.length];
        for (int i = 0; i < ys.length; i++) entries[i] = new Entry(i, ys[i]);
        return new LineDataSet(Arrays.asList(entries), "");
    }

    @Test
    public void defaultFillFormatterFillsTowardsZeroOrTheChartEdge() {
        DefaultFillFormatter fill = new DefaultFillFormatter();
        LineDataSet above = values(2f, 5f);
        LineDataSet below = values(-3f, -1f);

        // Every value is above zero and the axis starts at 1, so the fill line sits at that axis
        // edge rather than at zero.
        CombinedChart positive = chartOf(above);
        positive.getAxisLeft().setAxisMinimum(1f);
        assertEquals(1f, fill.getFillLinePosition(above, positive), 0f);

        // Every value is below zero and the axis ends at -0.5, so the fill runs up to -0.5.
        CombinedChart negative = chartOf(below);
        negative.getAxisLeft().setAxisMaximum(-0.5f);
        assertEquals(-0.5f, fill.getFillLinePosition(below, negative), 0f);

        // Once the chart holds values on both sides of zero, each set fills to zero, and so does a
        // set not on the chart that itself spans -2 to 4.
        CombinedChart mixed = chartOf(above, below);
        assertEquals(0f, fill.getFillLinePosition(above, mixed), 0f);
        assertEquals(0f, fill.getFillLinePosition(below, mixed), 0f);
        assertEquals(0f, fill.getFillLinePosition(values(-2f, 4f), mixed), 0f);
    }

    @Test
    public void dayAxisValueFormatterLabelsDaysOrMonths() {
        CombinedChart chart = new CombinedChart(RuntimeEnvironment.getApplication());
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setAxisMaximum(60f);
        // The formatter keeps the chart. The axis maximum changed after construction still
        // switches the label form from a day to a month and year.
        DayAxisValueFormatter days = new DayAxisValueFormatter(chart);
        assertEquals("31st Jan", days.getFormattedValue(31f));
        // The day after the 31st value is labelled as the first of the next month, and 54 is 23
        // past 31, which gives 23rd Feb.
        assertEquals("1st Feb", days.getFormattedValue(32f));
        assertEquals("23rd Feb", days.getFormattedValue(54f));
        // A value of 0 gets an empty label.
        assertEquals("", days.getFormattedValue(0f));
        assertEquals("31st Dec", days.getFormattedValue(731f));

        chart.getXAxis().setAxisMaximum(400f);
        assertEquals("Feb 2017", days.getFormattedValue(400f));
    }

    @Test
    public void copyToClipPutsTheTextOnTheClipboard() {
        // init is called with the application before the static copy runs.
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ContextUtils.CopytoClip("https://ttf.test/invite");
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("https://ttf.test/invite", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy also posts a toast, whose text is checked here.
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
