/*
 * Serializable holder of three strings (people, number and line_id), each with a plain getter and
 * setter.
 */
package com.gx.aiclassify.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure, and changing the
 * fields changes it.
 */
public class Wxline implements Serializable {

    private String people;
    private String number;
    private String line_id;

    public String getLine_id() {
        return line_id;
    }

    public String getNumber() {
        return number;
    }

    public String getPeople() {
        return people;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPeople(String people) {
        this.people = people;
    }
}
