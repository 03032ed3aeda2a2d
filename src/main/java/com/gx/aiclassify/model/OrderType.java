/*
 * Read-only tab entry; val is a primitive int, so an unset value reads 0.
 */
package com.gx.aiclassify.model;

/**
 * Order category tab: name and value (2 = VIP).
 */
public class OrderType {

    private String name;
    private int val;

    public String getName() {
        return name;
    }

    public int getVal() {
        return val;
    }
}
