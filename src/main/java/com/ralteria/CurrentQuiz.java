/*
 * Holds the question lists for the quiz in progress and loads them through DataBase. One of the
 * init methods (one, two or three quizzes) must run first. It stores the quiz names, and the
 * matching getBonus... method later reuses them to load the bonus tables for a given level. Every
 * load creates a new DataBase, whose constructor copies the bundled database file if it is not
 * there yet. getQuizLevelOne and getQuizLevelTwo both return the same mQuiz list.
 */
package com.ralteria;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/*
    CurrentQuiz class which represents the current quiz which is saved in an ArrayList.
    This is the actual class which holds the current quiz.
*/
public class CurrentQuiz {

    // Class members //
    // ArrayList of Question.
    ArrayList<Question> mQuiz = new ArrayList<Question>();
    /**
     * Replaced by each getBonus... call rather than filled in place.
     */
    ArrayList<Question> mBonusQuiz = new ArrayList<Question>();
    public static String TAG="CurrentQuiz";
    DataBase dataBaseJava ;
    /**
     * These names are set by the init methods and read by the bonus getters, so a bonus call must
     * come after the matching init call.
     */
    String quizName = "";
    String quizName2="",quizName3="";

    // Method which returns the current quiz. //
    public ArrayList<Question> getQuizLevelOne() {

        return mQuiz;

    }
    public ArrayList<Question> getBonusQuiz(Context context,int level) {

        // A fresh helper per call; the query itself runs on the helper's own handle, not on the
        // one openDataBase opens.
        dataBaseJava = new DataBase(context);
        dataBaseJava.openDataBase();
        mBonusQuiz=dataBaseJava.getAllQuestionsList(this.quizName,level,"bonus");
        return mBonusQuiz;

    }

    public ArrayList<Question> getQuizLevelTwo() {
        return mQuiz;
    }

    public void initQuestions(Context context, int level,String quizName){
        dataBaseJava = new DataBase(context);
        this.quizName=quizName;
        dataBaseJava.openDataBase();
        // Both branches replace mQuiz with a newly loaded, shuffled list, so earlier questions are
        // dropped.
        if(mQuiz.isEmpty()){
            mQuiz = dataBaseJava.getAllQuestionsList(quizName,level,"regular");
        }
        else {
            mQuiz = dataBaseJava.getAllQuestionsList(quizName,level,"regular");
        }
    }
    public void initQuestionsTwoQuizzes(Context context, int level,String quizName1, String quizName2){
        dataBaseJava = new DataBase(context);
        this.quizName = quizName1;
        this.quizName2 = quizName2;
        dataBaseJava.openDataBase();
        if(mQuiz.isEmpty()){
            mQuiz = dataBaseJava.getAllQuestionsListFromTwoQuizzes(quizName1, quizName2, level, "regular");
        }
        else {
            mQuiz = dataBaseJava.getAllQuestionsListFromTwoQuizzes(quizName1, quizName2, level, "regular");
        }
    }
    public ArrayList<Question> getBonusQuizTwoQuizzes(Context context,int level) {

        dataBaseJava = new DataBase(context);
        dataBaseJava.openDataBase();
        mBonusQuiz=dataBaseJava.getAllQuestionsListFromTwoQuizzes(this.quizName,this.quizName2,level,"bonus");

        return mBonusQuiz;

    }


    /**
     * The argument order is name1, name3, name2, while the database call below takes them as 1, 2,
     * 3; the order matters only for which names the bonus call reuses.
     */
    public void initQuestionsThreeQuizzes(Context context, int level,String quizName1, String quizName3, String quizName2){
        dataBaseJava = new DataBase(context);
        this.quizName = quizName1;
        this.quizName2 = quizName2;
        this.quizName3 = quizName3;
        dataBaseJava.openDataBase();
        // If the load throws NullPointerException, the error is only logged and mQuiz keeps its
        // previous contents.
        try {
            mQuiz = dataBaseJava.getAllQuestionsListFromThreeQuizzes(quizName1, quizName2, quizName3, level, "regular");
        } catch (NullPointerException e) {
            Log.e(TAG, "getAllQuestionsList crash");
        }
    }
       public ArrayList<Question> getBonusQuizThreeQuizzes(Context context,int level) {

        dataBaseJava = new DataBase(context);
        dataBaseJava.openDataBase();
        // Uses the three names stored by initQuestionsThreeQuizzes.
        mBonusQuiz=dataBaseJava.getAllQuestionsListFromThreeQuizzes(this.quizName, this.quizName2, this.quizName3, level, "bonus");

        return mBonusQuiz;

    }

}
