package com.pridelix.fruit.common.base.model;

/**
 * Base of the request models that are sent to the server as a JSON body (collect, progress, exam
 * answers). Like Base it adds no fields.
 */
public class Entity extends Base {

    private static final long serialVersionUID = 1L;
}
