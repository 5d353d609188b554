/*
 * Supplies English feedback lines for quiz answers, kept in four pools keyed by answer status:
 * correct, and three further grades. The constructor fills every pool once; each getter then picks
 * one line uniformly at random without removing it, so the same line can come back on the next
 * call.
 */
package com.ralteria;

import java.util.ArrayList;
import java.util.Random;

public class Response_en implements Response {

    /**
     * After construction the pools hold 10, 9, 7 and 11 lines, in field order.
     */
    private ArrayList<String> responseForRightAnswer = new ArrayList<String>();
    private ArrayList<String> responseForStatusTwoAnswer = new ArrayList<String>();
    private ArrayList<String> responseForStatusThreeAnswer = new ArrayList<String>();
    private ArrayList<String> responseForStatusFourAnswer = new ArrayList<String>();

        /**
         * All four pools are filled here and never emptied, so every getter's nextInt bound stays
         * positive; adding or removing a line changes the pick range with no other edits, since
         * the getters use size().
         */
        public Response_en() {
        responseForRightAnswer.add("Well done!");
        responseForRightAnswer.add("Nice!");
        responseForRightAnswer.add("Very good!");
        responseForRightAnswer.add("Good job!");
        responseForRightAnswer.add("Magnificent!");
        responseForRightAnswer.add("Good!");
        responseForRightAnswer.add("Excellent!");
        responseForRightAnswer.add("Great!");
        responseForRightAnswer.add("Brilliant!");
        responseForRightAnswer.add("You ROCK!");

        responseForStatusTwoAnswer.add("Hmm not really!");
        responseForStatusTwoAnswer.add("Wrong answer!");
        responseForStatusTwoAnswer.add("Mistake!");
        responseForStatusTwoAnswer.add("Wrong!");
        responseForStatusTwoAnswer.add("Negative!");
        responseForStatusTwoAnswer.add("Try again!");
        responseForStatusTwoAnswer.add("Ohhh :(");
        responseForStatusTwoAnswer.add("Come on!");
        responseForStatusTwoAnswer.add("No!");

        responseForStatusThreeAnswer.add("Not at all!");
        responseForStatusThreeAnswer.add("Totally not!");
        responseForStatusThreeAnswer.add("Seriously?");
        responseForStatusThreeAnswer.add("No No!");
        responseForStatusThreeAnswer.add("Bad!!");
        responseForStatusThreeAnswer.add("Keep your bitcoins!");
        responseForStatusThreeAnswer.add("What's going on?!");

        responseForStatusFourAnswer.add("What a mistake!");
        responseForStatusFourAnswer.add("Is that a joke?");
        responseForStatusFourAnswer.add("What the hell??");
        responseForStatusFourAnswer.add("Wtf?!");
        responseForStatusFourAnswer.add("So sad..");
        responseForStatusFourAnswer.add("What?!");
        responseForStatusFourAnswer.add("How?!");
        responseForStatusFourAnswer.add("No No No!");
        responseForStatusFourAnswer.add(":O :O :O");
        responseForStatusFourAnswer.add("No way!");
        responseForStatusFourAnswer.add("Lol!");

    }

    @Override
    public String getResponseForRightAnswer() {
        Random random = new Random();
        // nextInt(10) yields 0 to 9, so each of the ten lines has a one in ten chance.
        int randomQuestion = random.nextInt(responseForRightAnswer.size());
        return responseForRightAnswer.get(randomQuestion);
    }

    @Override
    public String getResponseForAnswerStatusTwo() {
        Random random = new Random();
        int randomQuestion = random.nextInt(responseForStatusTwoAnswer.size());
        return responseForStatusTwoAnswer.get(randomQuestion);
    }

    @Override
    public String getResponseForAnswerStatusThree() {
        Random random = new Random();
        // Seven lines here, so each has a one in seven chance per call.
        int randomQuestion = random.nextInt(responseForStatusThreeAnswer.size());
        return responseForStatusThreeAnswer.get(randomQuestion);
    }

    @Override
    public String getResponseForAnswerStatusFour() {
        Random random = new Random();
        // With eleven lines nextInt returns 0 to 10; a fresh Random is made per call, as in the
        // other getters.
        int randomQuestion = random.nextInt(responseForStatusFourAnswer.size());
        return responseForStatusFourAnswer.get(randomQuestion);
    }

}
