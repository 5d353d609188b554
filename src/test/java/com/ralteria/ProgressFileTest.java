/*
 * Checks the progress file on external storage. A first start writes eighteen lines, all at level
 * 0. A start with a file present but a fresh database restores each level's finished state from
 * the file without changing the chosen language.
 */
package com.ralteria;

import static com.ralteria.AppDriver.drawer;
import static com.ralteria.AppDriver.shown;
import static com.ralteria.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressFileTest {

    private File file;

    /**
     * Runs before each test so the file path resolves under a mounted external storage directory.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        file = new File(Environment.getExternalStorageDirectory(), "RalteRia/activeLevels.txt");
    }

    private static boolean enabled(MainActivity activity, int id) {
        return shown(activity).getView().findViewById(id).isEnabled();
    }

    @Test
    public void firstStartWritesEveryQuizAtZero() throws Exception {
        start();
        // Calling start alone is enough, because launching the activity writes the file.
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(18, lines.size());
        assertTrue(lines.containsAll(Arrays.asList("java_En-0", "java_Heb-0", "webAll_En-0", "sqlServer_Heb-0")));
        for (String line : lines) assertTrue(line, line.endsWith("-0"));
    }

    @Test
    public void freshDatabaseTakesTheFinishedLevelsBackFromTheFile() throws Exception {
        file.getParentFile().mkdirs();
        // html_En-1 should unlock HTML level two in English, and css_Heb-2 should unlock CSS
        // levels two and three in Hebrew only.
        Files.write(file.toPath(), Arrays.asList("java_En-0", "html_En-1", "css_Heb-2", "sqlServer_Heb-0"));
        MainActivity activity = start().get();
        // The file's lines name the language of each level, but the user's choice stays.
        assertNull(MainActivity.language);

        drawer(activity, R.id.html_item);
        assertTrue(enabled(activity, R.id.level_two_button));
        drawer(activity, R.id.css_item);
        // CSS has no English line, so its English level two stays locked.
        assertFalse(enabled(activity, R.id.level_two_button));
        drawer(activity, R.id.language_he);
        assertTrue(enabled(activity, R.id.level_three_button));
        assertFalse(enabled(activity, R.id.level_four_button));
        ImageView levelTwo = shown(activity).getView().findViewById(R.id.level_two_icon);
        assertEquals(View.VISIBLE, levelTwo.getVisibility());
        // Level two, passed according to css_Heb-2, shows the check icon.
        assertEquals(R.mipmap.check_icon, shadowOf(levelTwo.getDrawable()).getCreatedFromResId());
        // The language comes from the drawer choice, not from the file.
        assertEquals("he", MainActivity.language);
    }
}
