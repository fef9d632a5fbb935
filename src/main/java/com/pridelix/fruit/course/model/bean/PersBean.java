/*
 * Holds one record of the person described in the class comment as a serializable bean, filled
 * through setters after the implicit no-argument constructor. Each accessor reads or writes one
 * field directly, with no validation, copying or conversion.
 */
package com.pridelix.fruit.course.model.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName : PersBean  
 * @Description : 讲师详细信息
 *
 */
public class PersBean implements Serializable{

	/**
	 * onlinePersPk is a primitive long and reads 0 until set.
	 */
	private long onlinePersPk;

	private Long sysUserPk;

	private String nm;

	/**
	 * mob and the catCd, catNm, rmks, statCd and statNm fields are typed Object, so any value is
	 * accepted and callers must check the runtime type before casting.
	 */
	private Object mob;

	private Object catCd;

	private Object catNm;

	/**
	 * company is a free-form string, stored unchanged.
	 */
	private String company;

	/**
	 * email is stored exactly as given, with no format check.
	 */
	private String email;

	/**
	 * crtTm, updTm and jobYear are kept as strings; no number or date parsing happens here.
	 */
	private String crtTm;

	private String jobYear;
	
	private Object rmks;

	private String crtBy;
	
	private Object statCd;
	
	private Object statNm;
	
	private String updTm;

	private String updBy;
	
	/**
	 * editFlag is a primitive int and reads 0 until set.
	 */
	private int editFlag;

	/**
	 * imgUrl, sex and deptNm are plain strings; no allowed values are enforced.
	 */
	private String imgUrl;

	private String sex;

	private String deptNm;

	public int getEditFlag() {
		return editFlag;
	}

	public void setEditFlag(int editFlag) {
		this.editFlag = editFlag;
	}

	public Object getMob() {
		return mob;
	}

	public void setMob(Object mob) {
		this.mob = mob;
	}

	public String getUpdBy() {
		return updBy;
	}

	public void setUpdBy(String updBy) {
		this.updBy = updBy;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUpdTm() {
		return updTm;
	}

	public void setUpdTm(String updTm) {
		this.updTm = updTm;
	}

	public String getDeptNm() {
		return deptNm;
	}

	public void setDeptNm(String deptNm) {
		this.deptNm = deptNm;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public long getOnlinePersPk() {
		return onlinePersPk;
	}

	public void setOnlinePersPk(long onlinePersPk) {
		this.onlinePersPk = onlinePersPk;
	}

	public String getCrtBy() {
		return crtBy;
	}

	public void setCrtBy(String crtBy) {
		this.crtBy = crtBy;
	}

	public Object getCatNm() {
		return catNm;
	}

	public void setCatNm(Object catNm) {
		this.catNm = catNm;
	}

	public Object getRmks() {
		return rmks;
	}

	public void setRmks(Object rmks) {
		this.rmks = rmks;
	}

	public String getCrtTm() {
		return crtTm;
	}

	public void setCrtTm(String crtTm) {
		this.crtTm = crtTm;
	}

	public String getJobYear() {
		return jobYear;
	}

	public void setJobYear(String jobYear) {
		this.jobYear = jobYear;
	}


	public Object getCatCd() {
		return catCd;
	}

	public void setCatCd(Object catCd) {
		this.catCd = catCd;
	}

	public Object getStatCd() {
		return statCd;
	}

	public void setStatCd(Object statCd) {
		this.statCd = statCd;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public long getSysUserPk() {
		return sysUserPk;
	}

	public void setSysUserPk(long sysUserPk) {
		this.sysUserPk = sysUserPk;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	
	public Object getStatNm() {
		return statNm;
	}

	public void setStatNm(Object statNm) {
		this.statNm = statNm;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}



}
