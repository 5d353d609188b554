package com.ralteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.NavigationView;
import android.widget.GridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void mainActivityOpensHomeWithDrawerAndSixCards() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        NavigationView drawer = activity.findViewById(R.id.navigate_view);
        assertNotNull(drawer.getMenu().findItem(R.id.java_item));
        assertEquals(R.id.home_id, drawer.getMenu().getItem(0).getItemId());
        GridLayout grid = activity.findViewById(R.id.grid_home);
        assertEquals(6, grid.getChildCount());
    }
}
