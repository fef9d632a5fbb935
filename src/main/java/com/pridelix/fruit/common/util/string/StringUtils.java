package com.pridelix.fruit.common.util.string;

/**
 * String checks used before sending or showing text.
 */
public class StringUtils {

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Text for display: null and the literal "null" (what null + "" gives) become "".
     */
    public static String toString(String text) {
        if (text == null || "null".equals(text)) {
            return "";
        }
        return text;
    }
}
