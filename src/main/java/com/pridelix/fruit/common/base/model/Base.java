package com.pridelix.fruit.common.base.model;

import java.io.Serializable;

/**
 * Root of the app's plain data holders (screen extras and request models). It adds no fields, so
 * a subclass turns into JSON with its own fields only, and it is Serializable so a subclass can
 * travel in an Intent.
 */
public class Base implements Serializable {

    private static final long serialVersionUID = 1L;
}
