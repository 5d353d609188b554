/*
 * Plays levels to their end and checks the outcome. A win shows the pass dialog, marks the level
 * finished in the database, unlocks only the next level and records it in the progress file for
 * that language. Losing three bitcoins shows the loss dialog and unlocks nothing. MySQL progress
 * is kept apart from Java.
 */
package com.ralteria;

import static com.ralteria.AppDriver.answer;
import static com.ralteria.AppDriver.drawer;
import static com.ralteria.AppDriver.idle;
import static com.ralteria.AppDriver.play;
import static com.ralteria.AppDriver.shown;
import static com.ralteria.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message_alert)).getText().toString();
    }

    /**
     * Answers the last question of a run and checks that no choice can be tapped while the result
     * waits to show.
     */
    private static void answerLast(MainActivity activity, int status) {
        // The choices are checked right after the tap, before the result delay runs out. idle(0)
        // runs only the work that is already due.
        AppDriver.choice(activity, status).performClick();
        idle(0);
        for (int id : new int[]{R.id.first_choice, R.id.second_choice, R.id.third_choice, R.id.fourth_choice})
            assertFalse(shown(activity).getView().findViewById(id).isEnabled());
        // 2100 ms matches the wait in answer and lets the pending result dialog appear.
        idle(2100);
    }

    @Test
    public void answeringTheLastQuestionWinsTheLevel() throws Exception {
        // External storage is mounted so the progress file can be written and read back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = start().get();
        play(activity, R.id.css_item, R.id.level_one_button);
        // Sixteen answers here and one more in answerLast make seventeen right answers, which
        // reach the end of the level.
        for (int n = 1; n <= 16; n++) answer(activity, 1);
        answerLast(activity, 1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Well done! You passed this level.", message(dialog));
        assertTrue(new DataBase(activity).getLevelFinishedStatus("css", 1));
        LevelFragment levels = (LevelFragment) shown(activity);
        assertTrue(levels.getView().findViewById(R.id.level_two_button).isEnabled());
        assertFalse(levels.getView().findViewById(R.id.level_three_button).isEnabled());
        File file = new File(Environment.getExternalStorageDirectory(), "RalteRia/activeLevels.txt");
        // Lines take the form topic_Language-level, so css_En-1 records level 1 for CSS in
        // English.
        assertTrue(Files.readAllLines(file.toPath()).contains("css_En-1"));

        // Each language keeps its own progress.
        dialog.dismiss();
        drawer(activity, R.id.language_he);
        // Hebrew progress is separate, so level two is still locked after the English win.
        assertFalse(shown(activity).getView().findViewById(R.id.level_two_button).isEnabled());
        shown(activity).getView().findViewById(R.id.level_one_button).performClick();
        for (int n = 1; n <= 17; n++) answer(activity, 1);
        assertEquals("כל הכבוד! עברת את השלב.", message(ShadowDialog.getLatestDialog()));
        assertTrue(Files.readAllLines(file.toPath()).containsAll(java.util.Arrays.asList("css_En-1", "css_Heb-1")));
    }

    @Test
    public void losingTheThirdBitcoinLosesTheLevel() {
        MainActivity activity = start().get();
        play(activity, R.id.html_item, R.id.level_one_button);
        // Three wrong answers in a row, with statuses 2, 3 and 4, use up all the bitcoins.
        answer(activity, 2);
        answer(activity, 3);
        answerLast(activity, 4);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You lost all your bitcoins.", message(dialog));
        assertFalse(new DataBase(activity).getLevelFinishedStatus("html", 1));
        LevelFragment levels = (LevelFragment) shown(activity);
        assertFalse(levels.getView().findViewById(R.id.level_two_button).isEnabled());
    }

    @Test
    public void mySqlKeepsItsOwnLevelsApartFromJava() {
        MainActivity activity = start().get();
        // Sets the static MySQL flag and opens the level screen directly, because no drawer item
        // is used for this topic here.
        QuizFragment.mySqlQuiz = true;
        activity.openNewFragment(new LevelFragment());
        shown(activity).getView().findViewById(R.id.level_one_button).performClick();
        for (int n = 1; n <= 17; n++) answer(activity, 1);

        assertTrue(new DataBase(activity).getLevelFinishedStatus("mySql", 1));
        assertFalse(new DataBase(activity).getLevelFinishedStatus("java", 1));
        assertTrue(shown(activity).getView().findViewById(R.id.level_two_button).isEnabled());
        // Opening Java from the drawer shows Java's own level two, which is still locked.
        drawer(activity, R.id.java_item);
        assertFalse(shown(activity).getView().findViewById(R.id.level_two_button).isEnabled());
    }
}
