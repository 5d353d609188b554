/*
 * Robolectric test of the About screen. It opens the page through the home grid and gathers every
 * text in its view tree. It checks the English lines and title, then switches the drawer to Hebrew
 * and checks the translated lines and the right-to-left layout.
 */
package com.ralteria;

import static com.ralteria.AppDriver.card;
import static com.ralteria.AppDriver.drawer;
import static com.ralteria.AppDriver.shown;
import static com.ralteria.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Walks the tree depth first and adds each TextView's text. The Gravity.END mask means
     * combined gravities such as END with CENTER_VERTICAL still add the "RTL" marker.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        // An element's row laid out right to left keeps its items at the end.
        if (view instanceof TextView && view.getParent() instanceof LinearLayout
                && (((LinearLayout) view.getParent()).getGravity() & Gravity.END) == Gravity.END) into.add("RTL");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
    }

    /**
     * Goes home first so the page can be reached from any screen, then taps the sixth home card
     * (index 5). Returns the first child of the about layout.
     */
    private static View page(MainActivity activity) {
        drawer(activity, R.id.home_id);
        card(activity, R.id.grid_home, 5);
        return ((ViewGroup) shown(activity).getView().findViewById(R.id.about_layout)).getChildAt(0);
    }

    @Test
    public void aboutPageShowsItsLinesAndTurnsRightToLeftInHebrew() {
        MainActivity activity = start().get();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> lines = new ArrayList<>();
        texts(page(activity), lines);
        assertTrue(lines.toString(), lines.containsAll(java.util.Arrays.asList(
                "Version 1.0", "Contact us", "Rate us", "Copyright " + year + " Quiz Makers")));
        assertEquals("About", activity.getSupportActionBar().getTitle().toString());
        assertFalse(lines.contains("RTL"));

        drawer(activity, R.id.language_he);
        lines.clear();
        texts(page(activity), lines);
        assertTrue(lines.toString(), lines.containsAll(java.util.Arrays.asList(
                "גרסה 1.0", "צור קשר", "דרג אותנו", "כל הזכויות שמורות " + year + " Quiz Makers")));
        assertTrue(lines.contains("RTL"));
    }
}
