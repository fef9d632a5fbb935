/*
 * Response type whose data payload is one CourseBean; it adds nothing else.
 */
package com.pridelix.fruit.course.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.home.model.bean.CourseBean;

public class CurrentCourseJson extends Result<CourseBean> {

}
