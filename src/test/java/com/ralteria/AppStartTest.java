/*
 * Starts MainActivity directly through Robolectric, without the AppDriver reset, and checks the
 * launch state. It expects the Home title, a drawer menu with Home first and a Java item, and six
 * home cards.
 */
package com.ralteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.NavigationView;
import android.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void mainActivityOpensHomeWithDrawerAndSixCards() {
        // setup runs create, start and resume, so the views exist before the checks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        NavigationView drawer = activity.findViewById(R.id.navigate_view);
        assertNotNull(drawer.getMenu().findItem(R.id.java_item));
        assertEquals(R.id.home_id, drawer.getMenu().getItem(0).getItemId());
        GridLayout grid = activity.findViewById(R.id.grid_home);
        assertEquals(6, grid.getChildCount());

        // A recreated activity, after a rotation say, gets its home screen back once.
        controller.recreate();
        // Counting the fragments catches a second home fragment being added on top of the restored
        // one.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
