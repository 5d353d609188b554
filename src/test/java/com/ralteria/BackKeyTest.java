/*
 * Checks how Back behaves on the home screen and during a quiz. On home, the first press only
 * shows a toast and the second finishes the activity. In a quiz, Back leaves at once on the first
 * question and asks through a dialog after that.
 */
package com.ralteria;

import static com.ralteria.AppDriver.answer;
import static com.ralteria.AppDriver.drawer;
import static com.ralteria.AppDriver.play;
import static com.ralteria.AppDriver.shown;
import static com.ralteria.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void twoPressesOnHomeLeaveTheApp() {
        MainActivity activity = start().get();
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInARunningQuizAsksBeforeLeavingAndOnTheFirstQuestionLeaves() {
        MainActivity activity = start().get();
        play(activity, R.id.sql_server_item, R.id.level_one_button);
        // No question has been answered yet, so Back returns to the level screen without a dialog.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof LevelFragment);

        shown(activity).getView().findViewById(R.id.level_one_button).performClick();
        // One right answer, followed by the wait in answer, moves the quiz past its first
        // question, so the next Back must ask first.
        answer(activity, 1);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shown(activity) instanceof QuizFragment);
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button, labelled Exit, leaves the quiz for the level screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(shown(activity) instanceof LevelFragment);

        // Staying in the quiz leaves the next screen change as it always is: Back goes home.
        shown(activity).getView().findViewById(R.id.level_one_button).performClick();
        answer(activity, 1);
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button, labelled Cancel, dismisses the dialog and keeps the QuizFragment on
        // screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shown(activity) instanceof QuizFragment);
        drawer(activity, R.id.java_item);
        // After the drawer opens Java, Back must land on HomeFragment and leave the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(shown(activity) instanceof HomeFragment);
    }
}
