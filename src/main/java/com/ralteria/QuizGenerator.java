/*
 * Builds the question pools for one quiz run. The constructor reads QuizFragment's static topic
 * flags in a fixed order, loads the first matching topic (or Java when none match) into a
 * CurrentQuiz with MainActivity's Hebrew context, then takes the main list for the row and a bonus
 * list loaded with the English context. Callers then draw questions one at a time; each draw
 * removes the question, so a pool runs out after as many draws as it held questions.
 */
package com.ralteria;

import java.util.ArrayList;
import java.util.Random;

public class QuizGenerator {

    private ArrayList<Question> mQuiz;
    private ArrayList<Question> bonusQuestions;
    private ArrayList<Question> allQuestionsQuiz = new ArrayList<Question>();

    CurrentQuiz quiz = new CurrentQuiz();

    public QuizGenerator(int questionLevelRow) {
        // Only the first true flag counts, so if two are set the earlier one here wins; with
        // javaQuiz and androidQuiz both true the run loads "java". The linux and matlab flags and
        // the final else also load "java".
        if(QuizFragment.javaQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "java");
        else if(QuizFragment.cppQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "cpp");
        else if(QuizFragment.pythonQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "python");
        else if(QuizFragment.javaScriptQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "javaScript");
        else if(QuizFragment.htmlQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "html");
        else if(QuizFragment.cssQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "css");
        else if(QuizFragment.webAllQuiz)
            quiz.initQuestionsThreeQuizzes(MainActivity.contextHebrew, questionLevelRow, "javaScript", "html", "css");
        else if(QuizFragment.androidQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "android");
        else if(QuizFragment.androidAndJavaQuiz)
            quiz.initQuestionsTwoQuizzes(MainActivity.contextHebrew, questionLevelRow, "android", "java");
        else if(QuizFragment.sqlServerQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "sqlServer");
        else if(QuizFragment.linuxQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "java");
        else if(QuizFragment.matlabQuiz)
            quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "java");
        else quiz.initQuestions(MainActivity.contextHebrew, questionLevelRow, "java");

        // Both lists are taken after the init call above, on the same quiz object.
        mQuiz = getCurrentLevelQuiz(questionLevelRow);
        bonusQuestions = getCurrentLevelBonusQuiz(questionLevelRow);

    }

    /**
     * Only rows 1 to 4 are mapped. Any other row leaves the list null, and getQuestionFromQuiz then
     * throws.
     */
    private ArrayList<Question> getCurrentLevelQuiz(int questionLevelRow){

        ArrayList<Question> quizForThisLevel = null;

        switch (questionLevelRow){
            case 1:
                quizForThisLevel = quiz.getQuizLevelOne();
                break;
            case 2:
                quizForThisLevel = quiz.getQuizLevelOne();
                break;
            case 3:
                quizForThisLevel = quiz.getQuizLevelOne();
                break;
            case 4:
                quizForThisLevel = quiz.getQuizLevelOne();
                break;
        }

        return quizForThisLevel;
    }

    private ArrayList<Question> getCurrentLevelBonusQuiz(int questionLevelRow) {
        ArrayList<Question> bonusQuizForThisLevel = null;
        // Only the two combined quizzes use the multi-topic bonus loaders; every other flag,
        // including none set, goes to getBonusQuiz.
        if(QuizFragment.androidAndJavaQuiz)
            bonusQuizForThisLevel = quiz.getBonusQuizTwoQuizzes(MainActivity.contextEnglish, questionLevelRow);
        else if (QuizFragment.webAllQuiz)
            bonusQuizForThisLevel = quiz.getBonusQuizThreeQuizzes(MainActivity.contextEnglish, questionLevelRow);
        else bonusQuizForThisLevel = quiz.getBonusQuiz(MainActivity.contextEnglish, questionLevelRow);

        return bonusQuizForThisLevel;
    }

    /**
     * Draws a random question and removes it, so no question repeats in a run; once the pool is
     * empty nextInt(0) throws IllegalArgumentException, and a null pool from an unmapped row
     * throws NullPointerException.
     */
    public Question getQuestionFromQuiz(){
        Random random = new Random();
        int randomQuestion = random.nextInt(mQuiz.size());
        Question question = mQuiz.get(randomQuestion);
        mQuiz.remove(randomQuestion);
        return question;
    }

    /**
     * Same draw-and-remove rule as getQuestionFromQuiz, applied to the bonus pool.
     */
    public Question getBonusQuestionFromQuiz() {
        Random random = new Random();
        int randomQuestion = random.nextInt(bonusQuestions.size());
        Question question = bonusQuestions.get(randomQuestion);
        bonusQuestions.remove(randomQuestion);
        return question;
    }
}
