package com.ixnolin.truck.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.Session;
import com.ixnolin.truck.bean.EventProvince;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The helper pickers, reached from the goods hall. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The hall's start address: province, city and district from the stand-in (kept in the app's
     * database), the pick handed back to the hall and offered again as history; the driving
     * directions (several cities) refuse the same city twice.
     */
    @Test
    public void regionPickerAnswersTheHallAndKeepsTheHistory() {
        Activity home = Session.home(backend, "13800000066", "abc123");
        GridView grid = home.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity hall = Screens.followNext(home);

        Screens.click(hall, R.id.departure);
        Intent asked = Shadows.shadowOf(hall).peekNextStartedActivity();
        Activity picker = Screens.followNext(hall);
        assertTrue(picker instanceof SelectAddVActivity);
        pick(picker, R.id.lv_p, "山东省");
        pick(picker, R.id.lv_c, "济南市");
        pick(picker, R.id.lv_counties, "历下区");
        assertTrue(picker.isFinishing());
        Intent answer = Shadows.shadowOf(picker).getResultIntent();
        EventProvince place = (EventProvince) answer.getSerializableExtra(SelectAddVActivity.NAME_PRO);
        assertEquals("山东省 济南市 历下区", place.strProvince + " " + place.strCity + " " + place.strArea);
        Shadows.shadowOf(hall).receiveResult(asked, Activity.RESULT_OK, answer);
        assertEquals("历下区", ((TextView) hall.findViewById(R.id.departure_text)).getText().toString());

        Screens.click(hall, R.id.departure);
        Activity again = Screens.followNext(hall);
        GridView history = again.findViewById(R.id.mgridview_history);
        Screens.waitFor(() -> history.isShown() && history.getAdapter().getCount() == 1);
        assertTrue(Screens.texts(history.getAdapter().getView(0, null, history)).contains("历下区"));

        Screens.click(hall, R.id.driving_direction);
        Activity directions = Screens.followNext(hall);
        pick(directions, R.id.lv_p, "广东省");
        pick(directions, R.id.lv_c, "深圳市");
        pick(directions, R.id.lv_c, "深圳市");
        assertEquals(directions.getString(R.string.directions_repeat_city), ShadowToast.getTextOfLatestToast());
        pick(directions, R.id.lv_c, "广州市");
        GridView chosen = directions.findViewById(R.id.mgridview);
        assertEquals(2, chosen.getAdapter().getCount());
    }

    /** Waits until the list shows name and clicks its row. */
    private static void pick(Activity picker, int listId, String name) {
        ListView list = picker.findViewById(listId);
        int[] at = {-1};
        Screens.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
    }
}
