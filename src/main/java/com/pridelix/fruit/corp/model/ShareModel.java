/*
 * Three String fields, with accessors, equality and toString supplied by Lombok @Data.
 */
package com.pridelix.fruit.corp.model;

import lombok.Data;

@Data
public class ShareModel {

    private String onlineCourseNm;
    private String imgUrl;
    private String person;

}
