/*
 * Subclasses FileProvider without changes, inheriting all of its behavior.
 */
package com.pridelix.fruit.service;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
