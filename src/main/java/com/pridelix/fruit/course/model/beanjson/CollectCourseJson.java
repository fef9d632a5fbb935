package com.pridelix.fruit.course.model.beanjson;

import com.pridelix.fruit.home.model.beanjson.CourseListJson;

/**
 * Reply of collectCourse: one page of the courses the user collected. Same shape as a course
 * list, {"data": {"items": [course...]}}.
 */
public class CollectCourseJson extends CourseListJson {
}
