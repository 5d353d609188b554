/*
 * Robolectric tests drive MainActivity through the AppDriver helpers: start an activity, pick a
 * language and level with play, then click answers and advance time with idle before reading views
 * in the fragment returned by shown. One test follows the question counter, answer colours,
 * response lines and bitcoin count through regular and bonus questions. The other answers until a
 * code question appears, then checks that its code is repeated in a dialog that closes from its
 * own button.
 */
package com.ralteria;

import static com.ralteria.AppDriver.answer;
import static com.ralteria.AppDriver.choice;
import static com.ralteria.AppDriver.idle;
import static com.ralteria.AppDriver.play;
import static com.ralteria.AppDriver.shown;
import static com.ralteria.AppDriver.start;
import static com.ralteria.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizPlayTest {

    /**
     * The cast expects a ColorDrawable background; any other background throws ClassCastException.
     */
    private static int color(Button button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    /**
     * Adds one for each id whose view in the shown fragment is VISIBLE, so with n ids the result
     * lies between 0 and n.
     */
    private static int visible(MainActivity activity, int... ids) {
        int count = 0;
        for (int id : ids)
            if (shown(activity).getView().findViewById(id).getVisibility() == View.VISIBLE) count++;
        return count;
    }

    /**
     * The six icon views give a count from 0 to 6; a fresh level shows 3.
     */
    private static int bitcoins(MainActivity activity) {
        return visible(activity, R.id.first_bitcoin, R.id.second_bitcoin, R.id.third_bitcoin,
                R.id.fourth_bitcoin, R.id.fifth_bitcoin, R.id.sixth_bitcoin);
    }

    @Test
    public void levelNumbersQuestionsAndScoresAnswers() {
        MainActivity activity = start().get();
        play(activity, R.id.java_item, R.id.level_one_button);
        assertEquals("Question: 1/15", text(activity, R.id.question_declare));
        assertEquals(3, bitcoins(activity));

        // A right answer turns green and gets a right-answer line.
        Button right = choice(activity, 1);
        right.performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.greenCover), color(right));
        assertTrue(AppDriver.lines(new Response_en(), "responseForRightAnswer").contains(text(activity, R.id.answer_response)));
        // After 2100 of idle time the asserts expect question 2 to be on screen.
        idle(2100);
        assertEquals("Question: 2/15", text(activity, R.id.question_declare));

        // A wrong regular answer turns red, marks the right one green and costs a bitcoin.
        Button wrong = choice(activity, 4);
        // The right button is looked up before the wrong click so its green marking can be checked
        // afterwards.
        right = choice(activity, 1);
        wrong.performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.redCover), color(wrong));
        assertEquals(ContextCompat.getColor(activity, R.color.greenCover), color(right));
        assertTrue(AppDriver.lines(new Response_en(), "responseForStatusFourAnswer").contains(text(activity, R.id.answer_response)));
        idle(2100);
        assertEquals(2, bitcoins(activity));

        // These answers cover questions 3 and 4; the asserts expect a bonus question after
        // question 4 and again after question 10.
        answer(activity, 1);
        answer(activity, 1);
        assertEquals("Bonus question!", text(activity, R.id.question_declare));
        // A wrong bonus answer costs nothing.
        answer(activity, 2);
        assertEquals(2, bitcoins(activity));
        assertEquals("Question: 5/15", text(activity, R.id.question_declare));
        // The loop runs six times, answering questions 5 through 10.
        for (int n = 5; n <= 10; n++) answer(activity, 1);
        assertEquals("Bonus question!", text(activity, R.id.question_declare));
        // A right bonus answer adds one.
        answer(activity, 1);
        assertEquals(3, bitcoins(activity));
        assertEquals("Question: 11/15", text(activity, R.id.question_declare));
    }

    @Test
    public void codeQuestionShowsCodeAndItsDialog() {
        MainActivity activity = start().get();
        play(activity, R.id.cpp_item, R.id.level_one_button);
        while (visible(activity, R.id.code_question_layout) == 0) answer(activity, 1);
        String code = text(activity, R.id.code_text);
        assertTrue(code.length() > 0);
        assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.question_layout).getVisibility());

        shown(activity).getView().findViewById(R.id.code_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's question2 view must show the same text as code_text.
        assertEquals(code, ((TextView) dialog.findViewById(R.id.question2)).getText().toString());
        dialog.findViewById(R.id.code_x_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
