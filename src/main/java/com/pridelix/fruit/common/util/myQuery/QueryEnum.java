package com.pridelix.fruit.common.util.myQuery;

/**
 * Operator and sort-direction codes written into a list query by {@link QueryManager}.
 */
public enum QueryEnum {
    EQ("="),
    NE("!="),
    GT(">"),
    GE(">="),
    LT("<"),
    LE("<="),
    /** The value is a comma-separated list in one string, e.g. "2,3". */
    IN("IN"),
    LIKE("LIKE"),
    ASC("ASC"),
    DESC("DESC");

    private final String code;

    QueryEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
