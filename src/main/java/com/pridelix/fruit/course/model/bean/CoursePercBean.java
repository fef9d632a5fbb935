/*
 * Pairs a lesson key with a boolean flag set at construction; the accessors isLook and setLook
 * read and replace that flag.
 */
package com.pridelix.fruit.course.model.bean;

public class CoursePercBean {

	private long lessonPk;

	private boolean isLook;

	public CoursePercBean(long lessonPk, boolean isLook) {
		this.lessonPk = lessonPk;
		this.isLook = isLook;
	}

	public long getLessonPk() {
		return lessonPk;
	}

	public void setLessonPk(long lessonPk) {
		this.lessonPk = lessonPk;
	}

	public boolean isLook() {
		return isLook;
	}

	public void setLook(boolean isLook) {
		this.isLook = isLook;
	}

}
