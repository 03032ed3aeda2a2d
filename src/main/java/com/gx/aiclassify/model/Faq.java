/*
 * Read-only FAQ pair; no constructor or setter here assigns the two strings.
 */
package com.gx.aiclassify.model;

/**
 * FAQ entry: question and answer.
 */
public class Faq {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
