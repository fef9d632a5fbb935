/*
 * Holds one order record as a serializable bean with only the implicit no-argument constructor, so
 * every field starts empty and is filled through setters. Each getter and setter reads or writes
 * exactly one field; no amount, time or status is derived or validated here. Fields mix boxed,
 * primitive and string types, which decides whether an unset value shows as null or as zero.
 */
package com.pridelix.fruit.course.model.bean;

import java.io.Serializable;

public class OrdBean implements Serializable{

	/**
	 * Boxed Long, so it reads null when unset; unboxing it into a long without a check throws
	 * NullPointerException.
	 */
	private Long onlineCourcePk;

	private String onlineCourceNm;

	private String onlineCourcePers;

	/**
	 * Stored as a String while the course key above is a Long; compare keys only after converting
	 * them to one type.
	 */
	private String onlineOrdPk;

	private String payCd;

	/**
	 * vldToTm, ordTm and the other time fields are plain strings; nothing orders or parses them,
	 * so a vldFrTm later than vldToTm is accepted.
	 */
	private String vldToTm;

	private String ordTm;

	private String catCd;
	
	private String catNm;

	private String crtTm;
	

	private String crtBy;

	/**
	 * sysUserPk is a String here, not a number; callers must parse it if a numeric key is needed,
	 * and parsing fails on null or non-digit text.
	 */
	private String sysUserPk;

	private String statCd;
	
	private String statNm;

	private String rmks;

	/**
	 * payType and payCd are separate strings; nothing keeps them consistent.
	 */
	private String payType;

	/**
	 * editFlag is a primitive int and reads 0 until set.
	 */
	private int editFlag;

	/**
	 * ordAmt and onlineCourceAmt are primitive doubles that read 0.0 when unset; nothing computes
	 * one from the other.
	 */
	private double ordAmt;

	private String sysUserNm;
	
	private String hasYear;

	private String payTm;

	private String updTm;

	private String vldFrTm;

	private double onlineCourceAmt;
	
	private String onlineCourceImgUrl;

	private String updBy;

	public String getUpdBy() {
		return updBy;
	}

	public void setUpdBy(String updBy) {
		this.updBy = updBy;
	}

	public String getOnlineCourceImgUrl() {
		return onlineCourceImgUrl;
	}

	public void setOnlineCourceImgUrl(String onlineCourceImgUrl) {
		this.onlineCourceImgUrl = onlineCourceImgUrl;
	}

	public double getOnlineCourceAmt() {
		return onlineCourceAmt;
	}

	public void setOnlineCourceAmt(double onlineCourceAmt) {
		this.onlineCourceAmt = onlineCourceAmt;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCatNm() {
		return catNm;
	}

	public void setCatNm(String catNm) {
		this.catNm = catNm;
	}

	public String getRmks() {
		return rmks;
	}

	public void setRmks(String rmks) {
		this.rmks = rmks;
	}

	public String getCrtTm() {
		return crtTm;
	}

	public void setCrtTm(String crtTm) {
		this.crtTm = crtTm;
	}

	public String getStatCd() {
		return statCd;
	}

	public void setStatCd(String statCd) {
		this.statCd = statCd;
	}

	public String getPayTm() {
		return payTm;
	}

	public void setPayTm(String payTm) {
		this.payTm = payTm;
	}

	public Long getOnlineCourcePk() {
		return onlineCourcePk;
	}

	public void setOnlineCourcePk(Long onlineCourcePk) {
		this.onlineCourcePk = onlineCourcePk;
	}

	public String getOnlineCourceNm() {
		return onlineCourceNm;
	}

	public void setOnlineCourceNm(String onlineCourceNm) {
		this.onlineCourceNm = onlineCourceNm;
	}

	public int getEditFlag() {
		return editFlag;
	}

	public void setEditFlag(int editFlag) {
		this.editFlag = editFlag;
	}

	public String getUpdTm() {
		return updTm;
	}

	public void setUpdTm(String updTm) {
		this.updTm = updTm;
	}

	public String getOnlineCourcePers() {
		return onlineCourcePers;
	}

	public void setOnlineCourcePers(String onlineCourcePers) {
		this.onlineCourcePers = onlineCourcePers;
	}

	public String getOrdTm() {
		return ordTm;
	}

	public void setOrdTm(String ordTm) {
		this.ordTm = ordTm;
	}

	public String getOnlineOrdPk() {
		return onlineOrdPk;
	}

	public void setOnlineOrdPk(String onlineOrdPk) {
		this.onlineOrdPk = onlineOrdPk;
	}

	public String getVldToTm() {
		return vldToTm;
	}

	public void setVldToTm(String vldToTm) {
		this.vldToTm = vldToTm;
	}

	public String getPayCd() {
		return payCd;
	}

	public void setPayCd(String payCd) {
		this.payCd = payCd;
	}

	public String getCrtBy() {
		return crtBy;
	}

	public void setCrtBy(String crtBy) {
		this.crtBy = crtBy;
	}

	public String getCatCd() {
		return catCd;
	}

	public void setCatCd(String catCd) {
		this.catCd = catCd;
	}

	public double getOrdAmt() {
		return ordAmt;
	}

	public void setOrdAmt(double ordAmt) {
		this.ordAmt = ordAmt;
	}

	public String getSysUserPk() {
		return sysUserPk;
	}

	public void setSysUserPk(String sysUserPk) {
		this.sysUserPk = sysUserPk;
	}

	public String getHasYear() {
		return hasYear;
	}

	public void setHasYear(String hasYear) {
		this.hasYear = hasYear;
	}

	public String getVldFrTm() {
		return vldFrTm;
	}

	public void setVldFrTm(String vldFrTm) {
		this.vldFrTm = vldFrTm;
	}

	public String getStatNm() {
		return statNm;
	}

	public void setStatNm(String statNm) {
		this.statNm = statNm;
	}

	public String getSysUserNm() {
		return sysUserNm;
	}

	public void setSysUserNm(String sysUserNm) {
		this.sysUserNm = sysUserNm;
	}


}
