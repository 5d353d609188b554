/*
 * Walks every way into the topic level screens and checks each headline and icon. Home cards lead
 * through the category grids, with a popup menu for the two mobile topics. Every drawer item is
 * also tried, which sets the action bar title and checks its menu item. Home from the drawer
 * returns to HomeFragment.
 */
package com.ralteria;

import static com.ralteria.AppDriver.card;
import static com.ralteria.AppDriver.drawer;
import static com.ralteria.AppDriver.shown;
import static com.ralteria.AppDriver.start;
import static com.ralteria.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Compares the icon by the resource id its drawable was created from, which Robolectric's
     * shadow records.
     */
    private static void assertLevelScreen(MainActivity activity, String headline, int icon) {
        assertTrue(shown(activity) instanceof LevelFragment);
        assertEquals(headline, text(activity, R.id.levels_headline));
        ImageView image = shown(activity).getView().findViewById(R.id.levels_icon);
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /**
     * Going home first gives each card tap a fresh home grid, whatever screen the last step left.
     */
    private static void openCard(MainActivity activity, int homeCard, int grid, int index) {
        drawer(activity, R.id.home_id);
        card(activity, R.id.grid_home, homeCard);
        card(activity, grid, index);
    }

    @Test
    public void homeCardsOpenCategoriesAndTheirTopicsLevelScreens() {
        MainActivity activity = start().get();
        String[] names = {"Java", "C++", "Python"};
        int[] icons = {R.mipmap.java_fragment_icon, R.mipmap.cpp_fragment_icon, R.mipmap.python_fragment_icon};
        for (int i = 0; i < 3; i++) {
            // Home card 0 holds the grid with Java, C++ and Python at indexes 0 to 2.
            openCard(activity, 0, R.id.grid_oop, i);
            assertLevelScreen(activity, names[i], icons[i]);
        }
        names = new String[]{"JavaScript", "HTML", "CSS", "Web - All"};
        icons = new int[]{R.mipmap.javascript_fragment_icon, R.mipmap.html_fragment_icon, R.mipmap.css_fragment_icon, R.mipmap.web_fragment_icon1};
        for (int i = 0; i < 4; i++) {
            // Home card 1 leads to the web grid, whose fourth card is the combined Web - All
            // topic.
            openCard(activity, 1, R.id.grid_web, i);
            assertLevelScreen(activity, names[i], icons[i]);
        }
        // The database grid is behind home card 3, and its first card opens SQL Server.
        openCard(activity, 3, R.id.grid_database, 0);
        assertLevelScreen(activity, "SQL Server", R.mipmap.sql_fragment_icon);

        names = new String[]{"Android", "Android & Java"};
        for (int i = 0; i < 2; i++) {
            // The mobile card opens a popup instead of a screen. Item 0 picks Android and item 1
            // picks Android & Java, and both use the same icon.
            openCard(activity, 2, R.id.grid_mobile, 0);
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            popup.getMenu().performIdentifierAction(popup.getMenu().getItem(i).getItemId(), 0);
            assertLevelScreen(activity, names[i], R.mipmap.android_fragment_icon);
        }

        drawer(activity, R.id.home_id);
        // Cards 4 and 5 open the Other and About screens instead of level screens.
        card(activity, R.id.grid_home, 4);
        assertEquals("Other", text(activity, R.id.other_fragment_headline));
        drawer(activity, R.id.home_id);
        card(activity, R.id.grid_home, 5);
        assertTrue(shown(activity) instanceof AboutFragment);
    }

    @Test
    public void drawerItemsOpenTheirTopicCheckedAndHomeGoesHome() {
        MainActivity activity = start().get();
        NavigationView navigation = activity.findViewById(R.id.navigate_view);
        int[] items = {R.id.java_item, R.id.cpp_item, R.id.python_item, R.id.java_script_item, R.id.html_item,
                R.id.css_item, R.id.all_web_item, R.id.android_item, R.id.android__and_java_item, R.id.sql_server_item};
        String[] names = {"Java", "C++", "Python", "JavaScript", "HTML", "CSS", "Web - All", "Android",
                "Android & Java", "SQL Server"};
        // items and names are parallel arrays in drawer order.
        for (int i = 0; i < items.length; i++) {
            drawer(activity, items[i]);
            assertTrue(shown(activity) instanceof LevelFragment);
            assertEquals(names[i], text(activity, R.id.levels_headline));
            assertEquals(names[i], activity.getSupportActionBar().getTitle().toString());
            // The tapped item must stay checked, so the drawer shows which topic is open.
            assertTrue(navigation.getMenu().findItem(items[i]).isChecked());
        }
        drawer(activity, R.id.home_id);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
        assertTrue(navigation.getMenu().findItem(R.id.home_id).isChecked());
    }
}
