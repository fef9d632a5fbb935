/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.pridelix.fruit.course;

public class RefreshCourseList {

    public RefreshCourseList() {
    }
}
