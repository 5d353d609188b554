/*
 * Exercises two quiz helpers. The sof button overlays a rate on each choice and works once per
 * quiz. The reward button adds a fourth bitcoin when the activity resumes after the tap.
 */
package com.ralteria;

import static com.ralteria.AppDriver.answer;
import static com.ralteria.AppDriver.choice;
import static com.ralteria.AppDriver.idle;
import static com.ralteria.AppDriver.play;
import static com.ralteria.AppDriver.shown;
import static com.ralteria.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifelineTest {

    private static View view(MainActivity activity, int id) {
        return shown(activity).getView().findViewById(id);
    }

    /**
     * Returns the position of id in ids. The id must be present, because an absent id runs past
     * the end and throws ArrayIndexOutOfBoundsException.
     */
    private static int index(int[] ids, int id) {
        int i = 0;
        while (ids[i] != id) i++;
        return i;
    }

    @Test
    public void sofShowsRatesOverTheChoicesOncePerQuiz() {
        MainActivity activity = start().get();
        play(activity, R.id.java_script_item, R.id.level_one_button);
        int[] choices = {R.id.first_choice, R.id.second_choice, R.id.third_choice, R.id.fourth_choice};
        int[] rates = {R.id.sof_rate_first_choice, R.id.sof_rate_second_choice, R.id.sof_rate_third_choice, R.id.sof_rate_fourth_choice};
        int[] checks = {R.id.first_check, R.id.second_check, R.id.third_check, R.id.fourth_check};
        // Maps the right answer's button to its slot, 0 to 3, so the matching rate and check views
        // can be taken from the parallel arrays.
        int right = index(choices, choice(activity, 1).getId());

        view(activity, R.id.sof_button).performClick();
        idle(2100);
        assertEquals(View.VISIBLE, view(activity, R.id.arrows_third_choice).getVisibility());
        int rate = Integer.parseInt(((TextView) view(activity, rates[right])).getText().toString());
        // The right choice's rate must lie between 100 and 799. The status 4 choice's rate must be
        // -21 or lower.
        assertTrue(rate >= 100 && rate < 800);
        assertEquals(View.VISIBLE, view(activity, checks[right]).getVisibility());
        int far = index(choices, choice(activity, 4).getId());
        assertTrue(Integer.parseInt(((TextView) view(activity, rates[far])).getText().toString()) <= -21);

        // After an answer the overlay is gone and an x view marks the button as used. A second tap
        // then shows nothing.
        answer(activity, 1);
        assertEquals(View.GONE, view(activity, R.id.arrows_first_choice).getVisibility());
        assertEquals(View.VISIBLE, view(activity, R.id.x_view).getVisibility());
        view(activity, R.id.sof_button).performClick();
        assertEquals(View.GONE, view(activity, R.id.arrows_first_choice).getVisibility());
    }

    @Test
    public void rewardedAdAddsOneBitcoinWhenTheQuizResumes() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        play(activity, R.id.android_item, R.id.level_one_button);
        assertEquals(View.GONE, view(activity, R.id.fourth_bitcoin).getVisibility());

        view(activity, R.id.reward_bitcoin_button).performClick();
        // Pausing and resuming mimics coming back from the ad. The bonus bitcoin shows after 1300
        // ms of looper time.
        controller.pause().resume();
        idle(1300);
        assertEquals(View.VISIBLE, view(activity, R.id.fourth_bitcoin).getVisibility());
        assertFalse(view(activity, R.id.reward_bitcoin_button).isEnabled());
        assertEquals(View.VISIBLE, view(activity, R.id.x_view_for_reward_bitcoin).getVisibility());

        // A second resume adds nothing: no fifth bitcoin appears once the reward has been used.
        controller.pause().resume();
        idle(1300);
        assertEquals(View.GONE, view(activity, R.id.fifth_bitcoin).getVisibility());
    }
}
