/*
 * Types a city name on SearchCityAct, waits for the local server's results to appear in its list,
 * taps the first match and checks that the city is stored. The search runs asynchronously, so the
 * row is polled for before it is clicked.
 */
package com.renvivik.mobile.ui.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.mobile.Await;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.city.CityMode;

import app.converter2.LocalServer;
import city.CityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A city found by name on the server is added to the stored cities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchCityActTest {
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void addsTheCityPickedFromTheSearch() throws Exception {
        SearchCityAct activity = Robolectric.buildActivity(SearchCityAct.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_edt)).setText("Shanghai");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls until row 0 is bound and shows a Shanghai match; before the results arrive the row
        // or its text view may not exist yet.
        Await.until(() -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            TextView city = row == null ? null : row.itemView.findViewById(R.id.city_tv_button);
            return city != null && city.getText().toString().startsWith("Shanghai,");
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.city_tv_button).performClick();

        // Picking a city closes the search screen.
        assertTrue(activity.isFinishing());
        CityMode added = CityManager.getInstance().queryByCid("CN101020100");
        assertEquals("Shanghai", added.city);
    }
}
