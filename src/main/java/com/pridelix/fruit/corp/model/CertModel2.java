/*
 * Holds two boxed ids and a token, with accessors and equality supplied by Lombok @Data.
 */
package com.pridelix.fruit.corp.model;

import lombok.Data;

@Data
public class CertModel2 {

    private Long userId;
    private Long courseId;
    private String token;

}
