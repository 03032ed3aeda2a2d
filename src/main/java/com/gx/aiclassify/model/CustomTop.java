/*
 * Read-only question and answer pair for the service screen; nothing in the class sets either
 * field.
 */
package com.gx.aiclassify.model;

/**
 * Top question of the customer service, with its answer.
 */
public class CustomTop {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
