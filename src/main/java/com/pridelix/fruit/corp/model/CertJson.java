/*
 * status is a primitive int, so it defaults to 0, while data may be null.
 */
package com.pridelix.fruit.corp.model;

import lombok.Data;

@Data
public class CertJson {

    private String data;
    private int status;

}
