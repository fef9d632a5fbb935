/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.pridelix.fruit.home.view;

public class EvaluateReturnView {
}
