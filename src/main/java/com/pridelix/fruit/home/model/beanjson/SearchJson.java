/*
 * Search response model whose Result payload is a list of CourseBean entries.
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.home.model.bean.CourseBean;

import java.util.List;

public class SearchJson extends Result<List<CourseBean>> {
}
