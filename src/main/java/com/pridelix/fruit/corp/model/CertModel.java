/*
 * Holds seven fields, and Lombok @Data gives each one accessors and includes it in equals,
 * hashCode and toString.
 */
package com.pridelix.fruit.corp.model;

import lombok.Data;

@Data
public class CertModel {
    private Long userId;
    private String usNm;
    private String nkNm;
    private String certContent;
    private String crtTm;
    private String  courseName;
    private Integer score;
}
