/*
 * Checks the survey chart screen reached two ways: from a category's history menu with a video
 * chosen, where the chart plots that video's answers, and from Home with none chosen, where
 * pressing the button asks for a choice. setUp starts the backend, clears local data and signs in,
 * and tearDown closes the screens the category helper opened.
 */
package com.melviza.ttf.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aachartmodel.aainfographics.AAInfographicsLib.AAChartConfiger.AAChartView;
import com.melviza.ttf.CategoryDetailActivity;
import com.melviza.ttf.CategoryDetailActivityTest;
import com.melviza.ttf.HomeActivity;
import com.melviza.ttf.R;
import com.melviza.ttf.Screens;
import com.melviza.ttf.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** J16 the survey chart screen. */
@RunWith(RobolectricTestRunner.class)
public class SurvayActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        CategoryDetailActivityTest.clearLocalData();
        Screens.signIn("alex@ttf.test", "boxing123");
    }

    @After
    public void tearDown() {
        CategoryDetailActivityTest.closeScreens();
    }

    @Test
    public void fromTheCategoryMenuItChartsTheChosenVideosAnswers() {
        CategoryDetailActivity category = CategoryDetailActivityTest.openCategory(3);
        shadowOf(category).clickMenuItem(R.id.action_history);
        Intent history = Screens.nextScreen(category);
        SurvayActivity screen = Robolectric.buildActivity(SurvayActivity.class, history).setup().get();
        // Lets the screen's posted startup work run before a date range is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CategoryDetailActivityTest.pickRange(screen.findViewById(R.id.edit_fromdate), 30);
        // The chart model is filled in only when the answers arrive, so the test waits for it
        // below.
        screen.findViewById(R.id.btn_login).performClick();

        AAChartView chart = screen.findViewById(R.id.chart1);
        TestBackend.waitFor(() -> chart.getChartModel() != null);
        List<Object> values = Arrays.asList(chart.getChartModel().getSeries()[0].getData());
        // Three answers with values 3, 6 and 9 give one series of three points and three
        // categories.
        assertEquals(List.of(3f, 6f, 9f), values);
        assertEquals(3, chart.getChartModel().getCategories().length);
    }

    @Test
    public void withoutAChosenVideoItAsksForOne() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.linear_survay).performClick();
        SurvayActivity screen = Robolectric.buildActivity(SurvayActivity.class, Screens.nextScreen(home)).setup().get();
        screen.findViewById(R.id.btn_login).performClick();
        // Without a chosen video, pressing the button shows the selection error in a snackbar.
        assertEquals(screen.getString(R.string.error_selection), Screens.awaitSnackbar(screen));
    }
}
