/*
 * A single token field, with getter, setter, equals, hashCode and toString from Lombok.
 */
package com.pridelix.fruit.corp.model;

import lombok.Data;

@Data
public class CorpToken {

    private String token;

}
