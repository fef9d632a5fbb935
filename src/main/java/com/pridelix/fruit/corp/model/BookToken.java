/*
 * Lombok @Data adds getters, setters, equals, hashCode and toString for both fields.
 */
package com.pridelix.fruit.corp.model;

import lombok.Data;

@Data
public class BookToken {

    private String token;
    private Long adId;

}
