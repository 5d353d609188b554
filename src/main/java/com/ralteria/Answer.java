package com.ralteria;

/*
    Answer class which represents one answer choice of a question.
*/
public class Answer {

    // Members //
    private String mAnswer;
    /**
     * Holds the choice text and its status value exactly as read from one database row.
     */
    private int mStatus;

    // Constructor //
    public Answer(String answer, int status) {

        mAnswer = answer;
        mStatus = status;

    }

    // Methods //

    // Method which returns the Answer text. //
    public String getAnswer(){

        return mAnswer;

    }

    // Method which returns the Answer status. //
    public int getAnswerStatus(){

        return mStatus;

    }

}
