/*
 * Supplies a randomly chosen reply string for one of four answer outcomes: a right answer and
 * statuses two to four. The constructor fills four fixed lists once. Each getter then draws one
 * entry uniformly from its own list using a new Random, so repeated calls can return the same
 * string. Nothing changes the lists after construction, so every getter always has a non-empty
 * pool to draw from.
 */
package com.ralteria;

import java.util.ArrayList;
import java.util.Random;

public class Response_he implements Response {

    /**
     * Only the constructor writes these pools. Each getter passes its pool's size to nextInt, so a
     * pool must hold at least one entry or nextInt throws IllegalArgumentException.
     */
    private ArrayList<String> responseForRightAnswer = new ArrayList<>();
    private ArrayList<String> responseForStatusTwoAnswer = new ArrayList<>();
    private ArrayList<String> responseForStatusThreeAnswer = new ArrayList<>();
    private ArrayList<String> responseForStatusFourAnswer = new ArrayList<>();

    public Response_he(){
        // There are thirteen entries here, so the matching getter draws an index from 0 to 12.
        responseForRightAnswer.add("כל הכבוד!");
        responseForRightAnswer.add("נכון מאוד!");
        responseForRightAnswer.add("תשובה נכונה!");
        responseForRightAnswer.add("נכון!");
        responseForRightAnswer.add("מדויק!");
        responseForRightAnswer.add("בהחלט!");
        responseForRightAnswer.add("בחירה נכונה!");
        responseForRightAnswer.add("יפה מאוד!");
        responseForRightAnswer.add("מעולה!");
        responseForRightAnswer.add("מצויין!");
        responseForRightAnswer.add("נהדר!");
        responseForRightAnswer.add("טוב!");
        responseForRightAnswer.add("יפה!");

        // There are eight entries for status two, so its getter picks an index from 0 to 7.
        responseForStatusTwoAnswer.add("המם לא ממש!");
        responseForStatusTwoAnswer.add("תשובה לא נכונה!");
        responseForStatusTwoAnswer.add("לא נכון!");
        responseForStatusTwoAnswer.add("לא!");
        responseForStatusTwoAnswer.add("שלילי!");
        responseForStatusTwoAnswer.add("טעות!");
        responseForStatusTwoAnswer.add("תשובה שגויה!");
        responseForStatusTwoAnswer.add("לא טוב!");

        // Status three and status four each hold nine entries, so their indices run from 0 to 8.
        responseForStatusThreeAnswer.add("ממש לא!");
        responseForStatusThreeAnswer.add("בכלל לא בכיוון!");
        responseForStatusThreeAnswer.add("שלילי ביותר!");
        responseForStatusThreeAnswer.add("בכלל לא!");
        responseForStatusThreeAnswer.add("לגמרי לא!");
        responseForStatusThreeAnswer.add("לא ולא!");
        responseForStatusThreeAnswer.add("אממ ברצינות?");
        responseForStatusThreeAnswer.add("רע!");
        responseForStatusThreeAnswer.add("לא חבל על הביטקוין?");

        responseForStatusFourAnswer.add("ממש ממש לא!");
        responseForStatusFourAnswer.add("זאת בדיחה?");
        responseForStatusFourAnswer.add("מה נסגר איתך?");
        responseForStatusFourAnswer.add("שמעתי שמחפשים עובדים ב-Yellow");
        responseForStatusFourAnswer.add("מביך ביותר");
        responseForStatusFourAnswer.add("באמת לחצת על זה?");
        responseForStatusFourAnswer.add("זה באמת קרה עכשיו?");
        responseForStatusFourAnswer.add("אוי ואבוי");
        responseForStatusFourAnswer.add(":O :O :O");
    }


    @Override
    public String getResponseForRightAnswer() {
        Random random = new Random();
        // nextInt(size) excludes its bound. With 13 entries it returns 0 to 12, and every one of
        // those is a valid index for get, so the lookup cannot run past the end.
        int randNumFromArray = random.nextInt(responseForRightAnswer.size());
        return responseForRightAnswer.get(randNumFromArray);
    }

    @Override
    public String getResponseForAnswerStatusTwo() {
        Random random = new Random();
        // The same bounded draw as above, applied to the eight-entry status-two pool.
        int randNumFromArray = random.nextInt(responseForStatusTwoAnswer.size());
        return responseForStatusTwoAnswer.get(randNumFromArray);
    }

    @Override
    public String getResponseForAnswerStatusThree() {
        Random random = new Random();
        int randNumFromArray = random.nextInt(responseForStatusThreeAnswer.size());
        return responseForStatusThreeAnswer.get(randNumFromArray);
    }

    @Override
    public String getResponseForAnswerStatusFour() {
        Random random = new Random();
        // The Random is created inside the call, so no state is shared between getters or between
        // calls.
        int randNumFromArray = random.nextInt(responseForStatusFourAnswer.size());
        return responseForStatusFourAnswer.get(randNumFromArray);
    }
}
