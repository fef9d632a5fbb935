package com.pridelix.fruit;

/**
 * Dictionary codes of the back end used as category filters in list queries (catCd). Each
 * constant's code is its own name.
 */
public enum DictionaryEnum {
    /** Startup screen advert. */
    ad_cat_startup("ad_cat_startup"),
    /** Home page slide adverts. */
    ad_cat_slide("ad_cat_slide"),
    /** Home page pop-up advert. */
    ad_cat_hop("ad_cat_hop"),
    /** Adverts of the settings screen banner. */
    ad_cat_us("ad_cat_us"),
    /** Fruit knowledge courses. */
    course_cat_fruit("course_cat_fruit"),
    /** Operation and management courses. */
    course_cat_manage("course_cat_manage"),
    /** Recent activities. */
    activity_cat_recent("activity_cat_recent");

    private final String code;

    DictionaryEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
