/*
 * Carries one answer submission as a serializable value object: the constructor fills every field
 * except examResultId, and the getters and setters then read or replace single fields. Nothing is
 * validated or derived; each accessor touches only its own field.
 */
package com.pridelix.fruit.course.model.bean;

import java.io.Serializable;

public class AnswerSubmitJson implements Serializable{

	private long userId;
	
	private long courseId;
	
	private long examId;
	
	/**
	 * Not set by the constructor, so it stays 0 until setExamResultId is called.
	 */
	private long examResultId;
	
	private long corpId;
	
	private long employeeId;

	/**
	 * Stored exactly as given, including null; no format is checked here.
	 */
	private String submitAnswer;
	
	private int status;
	
	private int examNum;
	
	private int submitNum;
	
	/**
	 * Argument order differs from field order: status comes before submitAnswer, and corpId and
	 * employeeId come last. Several parameters share the long or int type, so swapped arguments
	 * still compile.
	 */
	public AnswerSubmitJson(long userId, long courseId, long examId, int status,
			String submitAnswer,int examNum,int submitNum,
			long corpId,long employeeId) {
		this.userId = userId;
		this.courseId = courseId;
		this.examId = examId;
		this.status = status;
		this.examNum = examNum;
		this.submitNum = submitNum;
		this.submitAnswer = submitAnswer;
		this.corpId = corpId;
		this.employeeId = employeeId;
	}

	
	public long getCourseId() {
		return courseId;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public long getExamId() {
		return examId;
	}

	public void setExamId(long examId) {
		this.examId = examId;
	}

	public long getExamResultId() {
		return examResultId;
	}

	public void setExamResultId(long examResultId) {
		this.examResultId = examResultId;
	}

	public long getCorpId() {
		return corpId;
	}

	public void setCorpId(long corpId) {
		this.corpId = corpId;
	}

	public long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(long employeeId) {
		this.employeeId = employeeId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getSubmitAnswer() {
		return submitAnswer;
	}

	public void setSubmitAnswer(String submitAnswer) {
		this.submitAnswer = submitAnswer;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getExamNum() {
		return examNum;
	}

	public void setExamNum(int examNum) {
		this.examNum = examNum;
	}

	public int getSubmitNum() {
		return submitNum;
	}

	public void setSubmitNum(int submitNum) {
		this.submitNum = submitNum;
	}

}
