/*
 * Holds one quiz question: its prompt, an optional code snippet flagged by mIsCode, and four
 * Answer objects kept in insertion order. Each answer carries a numeric status, where 1 marks the
 * correct one and 2 to 4 are other grades. Callers read answers by 1-based position or draw them
 * at random; a draw removes the answer from the list, which also shifts what the positional
 * getters return.
 */
package com.ralteria;

import java.util.ArrayList;
import java.util.Random;

public class Question {

    private ArrayList<Answer> answers = new ArrayList<Answer>();
    private String mQuestion;
    private boolean mIsCode = false;
    private String mCode = null;

    public Question() {
    }

    public Question(String question, Answer firstAnswer, Answer secondAnswer, Answer threeAnswer, Answer fourAnswer) {
        mQuestion = question;
        answers.add(firstAnswer);
        answers.add(secondAnswer);
        answers.add(threeAnswer);
        answers.add(fourAnswer);
    }

    public Question(String question, boolean isCode, String code, Answer firstAnswer, Answer secondAnswer, Answer threeAnswer, Answer fourAnswer) {
        mQuestion = question;
        mIsCode = isCode;
        mCode = code;
        answers.add(firstAnswer);
        answers.add(secondAnswer);
        answers.add(threeAnswer);
        answers.add(fourAnswer);
    }

    /**
     * Position is 1-based, so i=1 reads list index 0; any value outside 1 to 4 returns the string
     * "0" instead of throwing.
     */
    public String getAnswer(int i) {
        switch (i){
            case 1:
                return answers.get(0).getAnswer();
            case 2:
                return answers.get(1).getAnswer();
            case 3:
                return answers.get(2).getAnswer();
            case 4:
                return answers.get(3).getAnswer();
            default:
                return "0";
        }
    }

    public String getAnswerStatus(int i) {
        switch (i){
            case 1:
                return String.valueOf(answers.get(0).getAnswerStatus());
            case 2:
                return String.valueOf(answers.get(1).getAnswerStatus());
            case 3:
                return String.valueOf(answers.get(2).getAnswerStatus());
            case 4:
                return String.valueOf(answers.get(3).getAnswerStatus());
            default:
                return "0";
        }
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        mQuestion = question;
    }

    /**
     * Draws without replacement: after one draw three answers remain, and a fifth call reaches
     * nextInt(0), which throws IllegalArgumentException.
     */
    public Answer getAnswer(){
        Random random = new Random();
        int randomQuestion = random.nextInt(answers.size());
        Answer answer = answers.get(randomQuestion);
        answers.remove(randomQuestion);
        return answer;
    }

    /**
     * Returns the first argument, in order a to d, whose status is 1, or null if none has it.
     */
    public Answer getCorrectAnswer(Answer a, Answer b, Answer c, Answer d){
        if(a.getAnswerStatus() == 1) return a;
        if(b.getAnswerStatus() == 1) return b;
        if(c.getAnswerStatus() == 1) return c;
        if(d.getAnswerStatus() == 1) return d;
        return null;
    }

    public Answer getAnswerTwo(Answer a, Answer b, Answer c, Answer d){
        if(a.getAnswerStatus() == 2) return a;
        if(b.getAnswerStatus() == 2) return b;
        if(c.getAnswerStatus() == 2) return c;
        if(d.getAnswerStatus() == 2) return d;
        return null;
    }

    public Answer getAnswerThree(Answer a, Answer b, Answer c, Answer d){
        if(a.getAnswerStatus() == 3) return a;
        if(b.getAnswerStatus() == 3) return b;
        if(c.getAnswerStatus() == 3) return c;
        if(d.getAnswerStatus() == 3) return d;
        return getAnswerTwo(a, b, c, d);
    }


    /**
     * Falls back from status 4 to 3 to 2: for statuses 1, 2, 2, 3 it finds no 4 and returns the
     * status-3 answer; with no 3 either it returns the first status-2 answer, and null only if no
     * status from 2 to 4 appears.
     */
    public Answer getAnswerFour(Answer a, Answer b, Answer c, Answer d){
        if(a.getAnswerStatus() == 4) return a;
        if(b.getAnswerStatus() == 4) return b;
        if(c.getAnswerStatus() == 4) return c;
        if(d.getAnswerStatus() == 4) return d;
        return getAnswerThree(a, b, c, d);
    }

    public boolean getIsCode(){
        return mIsCode;
    }

    public String getCodeText(){
        return mCode;
    }
}
