/*
 * Supplies feedback text by answer status: correct, or statuses two to four.
 */
package com.ralteria;

public interface Response {
    public String getResponseForRightAnswer();
    public String getResponseForAnswerStatusTwo();
    public String getResponseForAnswerStatusThree();
    public String getResponseForAnswerStatusFour();
}
