/*
 * Switches language from the drawer at several points. It checks that the screen text, the running
 * quiz's question and counter, and the feedback line follow the language, while the chosen topic
 * and level stay.
 */
package com.ralteria;

import static com.ralteria.AppDriver.choice;
import static com.ralteria.AppDriver.drawer;
import static com.ralteria.AppDriver.lines;
import static com.ralteria.AppDriver.play;
import static com.ralteria.AppDriver.start;
import static com.ralteria.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static boolean hebrew(String text) {
        // (?s) lets the dot match newlines, so a multi-line code question still matches. The
        // character class covers the Hebrew letters block.
        return text.matches("(?s).*[\\u05D0-\\u05EA].*");
    }

    @Test
    public void hebrewItemSwitchesScreensQuizAndFeedbackAndKeepsTheTopic() {
        MainActivity activity = start().get();
        drawer(activity, R.id.language_he);
        assertEquals("קטגוריות", text(activity, R.id.category));

        play(activity, R.id.java_item, R.id.level_one_button);
        assertEquals("שאלה: 1/15", text(activity, R.id.question_declare));
        // The question can sit in either the plain or the code view, so the two texts are joined
        // before the check.
        assertTrue(hebrew(text(activity, R.id.question) + text(activity, R.id.question_code)));
        choice(activity, 3).performClick();
        // Status 3 is not the right answer, so the feedback shown must come from the Hebrew pool
        // for that status.
        assertTrue(lines(new Response_he(), "responseForStatusThreeAnswer").contains(text(activity, R.id.answer_response)));

        drawer(activity, R.id.language_en);
        assertEquals("Question: 1/15", text(activity, R.id.question_declare));
        assertTrue(!hebrew(text(activity, R.id.question) + text(activity, R.id.question_code)));
        assertEquals("Java  Level 1", activity.getSupportActionBar().getTitle().toString());

        activity.onBackPressed();
        drawer(activity, R.id.language_he);
        assertEquals("שלב 2", text(activity, R.id.level_two_button));
        assertEquals("ג'אווה", text(activity, R.id.levels_headline));
    }
}
