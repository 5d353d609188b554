/*
 * Loads every topic in both languages through the drawer and, for each of four levels, drains a
 * QuizGenerator to count its regular and bonus questions. It also checks that each drawn question
 * reports its own answer as the right one.
 */
package com.ralteria;

import static com.ralteria.AppDriver.drawer;
import static com.ralteria.AppDriver.start;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /**
     * Draws questions until the pool runs out, which every draw after the last one reports.
     */
    private static int draw(QuizGenerator generator, boolean bonus) {
        int count = 0;
        try {
            while (true) {
                Question question = bonus ? generator.getBonusQuestionFromQuiz() : generator.getQuestionFromQuiz();
                // Passing the question's own answer in all four slots must give status 1, the
                // right-answer status.
                assertEquals(1, question.getCorrectAnswer(question.getAnswer(), question.getAnswer(),
                        question.getAnswer(), question.getAnswer()).getAnswerStatus());
                count++;
            }
        } catch (IllegalArgumentException drawnOut) {
            return count;
        }
    }

    @Test
    public void everyTopicLevelAndLanguageLoadsItsQuestionsThroughTheGenerator() {
        MainActivity activity = start().get();
        int[] items = {R.id.java_item, R.id.cpp_item, R.id.python_item, R.id.java_script_item, R.id.html_item,
                R.id.css_item, R.id.android_item, R.id.sql_server_item, R.id.all_web_item, R.id.android__and_java_item};
        // Mixed quizzes merge the pools of their three or two topics.
        int[] topics = {1, 1, 1, 1, 1, 1, 1, 1, 3, 2};
        // Switching the language first means each topic's pools are loaded in that language.
        for (String language : new String[]{"en", "he"}) {
            drawer(activity, language.equals("en") ? R.id.language_en : R.id.language_he);
            for (int i = 0; i < items.length; i++) {
                drawer(activity, items[i]);
                for (int level = 1; level <= 4; level++) {
                    // The generator is given only the level, so the topic is the one the drawer
                    // just opened.
                    QuizGenerator generator = new QuizGenerator(level);
                    // Each topic gives 15 regular and 2 bonus questions per level, so Web - All
                    // expects 45 and 6, and Android & Java expects 30 and 4.
                    assertEquals(15 * topics[i], draw(generator, false));
                    assertEquals(2 * topics[i], draw(generator, true));
                }
            }
        }
    }
}
