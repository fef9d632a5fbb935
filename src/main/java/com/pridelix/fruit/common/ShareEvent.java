/*
 * Carries one private int value; the class exposes no accessor for it.
 */
package com.pridelix.fruit.common;

public class ShareEvent {

    private int value;
}
