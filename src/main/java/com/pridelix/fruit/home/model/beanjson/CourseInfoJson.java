/*
 * Nested data holders with no logic of their own. DataBean, the type argument of the Result base,
 * holds a CourseInfoBean, an int isCollect and a LessonBean. CourseInfoBean holds an
 * OnlineCourseVoBean, an OnlinePersCourseVoBean and a String isBuy. LessonBean holds paging
 * counters and a list of ResultBean entries, each wrapping an OnlineLessonVoBean and an int
 * isLook. Every getter returns its field and every setter stores its argument without checks, so
 * no call order is needed and unset fields keep Java defaults (0, 0.0 or null).
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

/**
 * Passing DataBean as the type argument makes any Result member declared with its type parameter
 * hold a DataBean, so all of the nested data below is reached through that value.
 */
public class CourseInfoJson extends Result<CourseInfoJson.DataBean> {

    /**
     * Static, so it can be created without an enclosing CourseInfoJson instance; every nested bean
     * below is static too, and none declares a constructor, so each has only the implicit
     * no-argument one.
     */
    public static class DataBean  {

        /**
         * Null until setCourseInfo is called; a chain such as
         * getCourseInfo().getOnlineCourseVo().getNm() needs a null check at each step, because any
         * level may never have been set.
         */
        private CourseInfoBean courseInfo;

        /**
         * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0; isBuy
         * in CourseInfoBean is a String instead and reads as null when unset.
         */
        private int isCollect;
        /**
         * Holds the paging numbers and the lesson list; null when never set.
         */
        private LessonBean lesson;

        public LessonBean getLesson() {
            return lesson;
        }

        public void setLesson(LessonBean lesson) {
            this.lesson = lesson;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfoBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        /**
         * Groups two separate nested records and the isBuy string; nothing here ties the fields of
         * one record to the other.
         */
        public static class CourseInfoBean {
            /**
             * Declared as Object, so it accepts a value of any type and callers must check or cast
             * it before use; the same holds for every Object-typed field in the nested beans.
             */
            private Object mapperSqlClause;
            private OnlineCourseVoBean onlineCourseVo;
            private OnlinePersCourseVoBean onlinePersCourseVo;
            /**
             * A String rather than a number or boolean; no conversion happens here, so callers
             * must compare against the text exactly as stored.
             */
            private String isBuy;

            public Object getMapperSqlClause() {
                return mapperSqlClause;
            }

            public void setMapperSqlClause(Object mapperSqlClause) {
                this.mapperSqlClause = mapperSqlClause;
            }

            /**
             * Returns the stored reference itself, so changes made through the returned bean
             * change this bean's data.
             */
            public OnlineCourseVoBean getOnlineCourseVo() {
                return onlineCourseVo;
            }

            public void setOnlineCourseVo(OnlineCourseVoBean onlineCourseVo) {
                this.onlineCourseVo = onlineCourseVo;
            }

            public OnlinePersCourseVoBean getOnlinePersCourseVo() {
                return onlinePersCourseVo;
            }

            public void setOnlinePersCourseVo(OnlinePersCourseVoBean onlinePersCourseVo) {
                this.onlinePersCourseVo = onlinePersCourseVo;
            }

            public String getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(String isBuy) {
                this.isBuy = isBuy;
            }

            /**
             * A flat record of primitive counters, double amounts and String text; each setter
             * stores its value unchanged, with no range or format checks.
             */
            public static class OnlineCourseVoBean {

                /**
                 * Primitive long fields default to 0 when never set, so a 0 here cannot be told
                 * apart from a value that was never supplied.
                 */
                private long onlineCoursePk;
                private long sysUserPk;
                private String nm;
                /**
                 * lessonQty is not derived from any lesson list; LessonBean.total and the size of
                 * its result list are separate values, and nothing keeps the three in step.
                 */
                private int lessonQty;
                private int lessonDura;
                /**
                 * This watchQty is independent of the watchQty in each OnlineLessonVoBean; nothing
                 * sums or compares them.
                 */
                private int watchQty;
                private int hasFree;
                /**
                 * Amounts are doubles, so decimal values are binary approximations; for example
                 * 0.1 + 0.2 gives 0.30000000000000004, so sums of these fields may need rounding
                 * before display or equality tests.
                 */
                private double amt;
                private double monthAmt;
                private double yearAmt;
                /**
                 * Plain Strings; nothing here parses or validates their content, so any format
                 * that was stored is returned as is, and ordering them needs parsing by the
                 * caller.
                 */
                private String vldFrTm;
                private String vldToTm;
                private String person;
                private String personAll;
                private String couresAll;
                private String searchKeywords;
                private String rcdDt;
                /**
                 * hasBig and hasRece are Strings while hasFree above is an int, so these similar
                 * fields need different comparisons.
                 */
                private String hasBig;
                private String onlineBigPk;
                private String onlineBigNm;
                private String hasRece;
                private String imgUrl;
                /**
                 * An int here but an Object in OnlineLessonVoBean, so code moving a value between
                 * the two must convert it.
                 */
                private int seq;
                private String rmks;
                /**
                 * catCd, catNm, statCd and statNm are Strings in this record but Object in
                 * OnlinePersCourseVoBean, so values copied across need a cast or conversion.
                 */
                private String catCd;
                private String catNm;
                private String statCd;
                private String statNm;
                private String crtTm;
                private String crtBy;
                private String updTm;
                private String updBy;
                /**
                 * Read and written only through its own getter and setter; no other method here
                 * looks at it.
                 */
                private int editFlag;

                public long getOnlineCoursePk() {
                    return onlineCoursePk;
                }

                public void setOnlineCoursePk(long onlineCoursePk) {
                    this.onlineCoursePk = onlineCoursePk;
                }

                public long getSysUserPk() {
                    return sysUserPk;
                }

                public void setSysUserPk(long sysUserPk) {
                    this.sysUserPk = sysUserPk;
                }

                public String getNm() {
                    return nm;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public int getLessonQty() {
                    return lessonQty;
                }

                public void setLessonQty(int lessonQty) {
                    this.lessonQty = lessonQty;
                }

                public int getLessonDura() {
                    return lessonDura;
                }

                public void setLessonDura(int lessonDura) {
                    this.lessonDura = lessonDura;
                }

                public int getWatchQty() {
                    return watchQty;
                }

                public void setWatchQty(int watchQty) {
                    this.watchQty = watchQty;
                }

                public int getHasFree() {
                    return hasFree;
                }

                public void setHasFree(int hasFree) {
                    this.hasFree = hasFree;
                }

                public double getAmt() {
                    return amt;
                }

                public void setAmt(double amt) {
                    this.amt = amt;
                }

                public double getMonthAmt() {
                    return monthAmt;
                }

                public void setMonthAmt(double monthAmt) {
                    this.monthAmt = monthAmt;
                }

                public double getYearAmt() {
                    return yearAmt;
                }

                public void setYearAmt(double yearAmt) {
                    this.yearAmt = yearAmt;
                }

                /**
                 * The getters for this field and vldToTm come later in the class, after
                 * getHasRece; the setter and getter still use the same field.
                 */
                public void setVldFrTm(String vldFrTm) {
                    this.vldFrTm = vldFrTm;
                }

                public void setVldToTm(String vldToTm) {
                    this.vldToTm = vldToTm;
                }

                public String getPerson() {
                    return person;
                }

                public void setPerson(String person) {
                    this.person = person;
                }

                public String getPersonAll() {
                    return personAll;
                }

                public void setPersonAll(String personAll) {
                    this.personAll = personAll;
                }

                public String getCouresAll() {
                    return couresAll;
                }

                public void setCouresAll(String couresAll) {
                    this.couresAll = couresAll;
                }

                public String getSearchKeywords() {
                    return searchKeywords;
                }

                public void setSearchKeywords(String searchKeywords) {
                    this.searchKeywords = searchKeywords;
                }

                public String getRcdDt() {
                    return rcdDt;
                }

                public void setRcdDt(String rcdDt) {
                    this.rcdDt = rcdDt;
                }

                public String getHasBig() {
                    return hasBig;
                }

                public void setHasBig(String hasBig) {
                    this.hasBig = hasBig;
                }

                public String getOnlineBigPk() {
                    return onlineBigPk;
                }

                public void setOnlineBigPk(String onlineBigPk) {
                    this.onlineBigPk = onlineBigPk;
                }

                public String getOnlineBigNm() {
                    return onlineBigNm;
                }

                public void setOnlineBigNm(String onlineBigNm) {
                    this.onlineBigNm = onlineBigNm;
                }

                public String getHasRece() {
                    return hasRece;
                }

                public void setHasRece(String hasRece) {
                    this.hasRece = hasRece;
                }

                public String getVldFrTm() {
                    return vldFrTm;
                }

                public String getVldToTm() {
                    return vldToTm;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public int getSeq() {
                    return seq;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public String getRmks() {
                    return rmks;
                }

                public void setRmks(String rmks) {
                    this.rmks = rmks;
                }

                public String getCatCd() {
                    return catCd;
                }

                public void setCatCd(String catCd) {
                    this.catCd = catCd;
                }

                public String getCatNm() {
                    return catNm;
                }

                public void setCatNm(String catNm) {
                    this.catNm = catNm;
                }

                public String getStatCd() {
                    return statCd;
                }

                public void setStatCd(String statCd) {
                    this.statCd = statCd;
                }

                public String getStatNm() {
                    return statNm;
                }

                public void setStatNm(String statNm) {
                    this.statNm = statNm;
                }

                public String getCrtTm() {
                    return crtTm;
                }

                public void setCrtTm(String crtTm) {
                    this.crtTm = crtTm;
                }

                public String getCrtBy() {
                    return crtBy;
                }

                public void setCrtBy(String crtBy) {
                    this.crtBy = crtBy;
                }

                public String getUpdTm() {
                    return updTm;
                }

                public void setUpdTm(String updTm) {
                    this.updTm = updTm;
                }

                public String getUpdBy() {
                    return updBy;
                }

                public void setUpdBy(String updBy) {
                    this.updBy = updBy;
                }

                public int getEditFlag() {
                    return editFlag;
                }

                public void setEditFlag(int editFlag) {
                    this.editFlag = editFlag;
                }
            }

            /**
             * A second record with its own onlineCoursePk and sysUserPk; these are independent
             * copies, and nothing checks that they match the values in OnlineCourseVoBean.
             */
            public static class OnlinePersCourseVoBean {

                private long onlinePersCoursePk;
                private long onlineCoursePk;
                private long sysUserPk;
                /**
                 * A double with no range check, so any value, including negatives or values above
                 * 100, is stored unchanged.
                 */
                private double coursePerc;
                /**
                 * score, rmks and the category and status fields are Object-typed here, so each
                 * read needs a type check or cast before use.
                 */
                private Object score;
                private Object rmks;
                private Object catCd;
                private Object catNm;
                private Object statCd;
                private Object statNm;
                private String crtTm;
                private String crtBy;
                private String updTm;
                private String updBy;
                private int editFlag;

                public long getOnlinePersCoursePk() {
                    return onlinePersCoursePk;
                }

                public void setOnlinePersCoursePk(long onlinePersCoursePk) {
                    this.onlinePersCoursePk = onlinePersCoursePk;
                }

                public long getOnlineCoursePk() {
                    return onlineCoursePk;
                }

                public void setOnlineCoursePk(long onlineCoursePk) {
                    this.onlineCoursePk = onlineCoursePk;
                }

                public long getSysUserPk() {
                    return sysUserPk;
                }

                public void setSysUserPk(long sysUserPk) {
                    this.sysUserPk = sysUserPk;
                }

                public double getCoursePerc() {
                    return coursePerc;
                }

                public void setCoursePerc(double coursePerc) {
                    this.coursePerc = coursePerc;
                }

                public Object getScore() {
                    return score;
                }

                public void setScore(Object score) {
                    this.score = score;
                }

                public Object getRmks() {
                    return rmks;
                }

                public void setRmks(Object rmks) {
                    this.rmks = rmks;
                }

                public Object getCatCd() {
                    return catCd;
                }

                public void setCatCd(Object catCd) {
                    this.catCd = catCd;
                }

                public Object getCatNm() {
                    return catNm;
                }

                public void setCatNm(Object catNm) {
                    this.catNm = catNm;
                }

                public Object getStatCd() {
                    return statCd;
                }

                public void setStatCd(Object statCd) {
                    this.statCd = statCd;
                }

                public Object getStatNm() {
                    return statNm;
                }

                public void setStatNm(Object statNm) {
                    this.statNm = statNm;
                }

                public String getCrtTm() {
                    return crtTm;
                }

                public void setCrtTm(String crtTm) {
                    this.crtTm = crtTm;
                }

                public String getCrtBy() {
                    return crtBy;
                }

                public void setCrtBy(String crtBy) {
                    this.crtBy = crtBy;
                }

                public String getUpdTm() {
                    return updTm;
                }

                public void setUpdTm(String updTm) {
                    this.updTm = updTm;
                }

                public String getUpdBy() {
                    return updBy;
                }

                public void setUpdBy(String updBy) {
                    this.updBy = updBy;
                }

                public int getEditFlag() {
                    return editFlag;
                }

                public void setEditFlag(int editFlag) {
                    this.editFlag = editFlag;
                }
            }
        }


        /**
         * Holds one page of lessons with its paging numbers; pageNum, pageSize, total and the list
         * size are independent fields, and nothing here reconciles them.
         */
        public static class LessonBean {

            /**
             * All three counters default to 0. As a worked example, a caller computing pages as
             * (total + pageSize - 1) / pageSize with total 37 and pageSize 10 gets 46 / 10 = 4,
             * but an unset pageSize of 0 makes that integer division throw ArithmeticException.
             */
            private int pageNum;
            private int pageSize;
            private int total;
            /**
             * Accepts any value; no method here reads it.
             */
            private Object summary;
            /**
             * Null until set, not an empty list, so iterating over getResult() needs a null check
             * first.
             */
            private List<ResultBean> result;

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public Object getSummary() {
                return summary;
            }

            public void setSummary(Object summary) {
                this.summary = summary;
            }

            public List<ResultBean> getResult() {
                return result;
            }

            /**
             * Stores the given list reference itself, so later changes the caller makes to that
             * list show through getResult, which hands out the same list again.
             */
            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            /**
             * One entry of the lesson page, pairing a lesson record with an int isLook that
             * defaults to 0 when unset.
             */
            public static class ResultBean {

                private Object mapperSqlClause;
                private OnlineLessonVoBean onlineLessonVo;
                private int isLook;

                public Object getMapperSqlClause() {
                    return mapperSqlClause;
                }

                public void setMapperSqlClause(Object mapperSqlClause) {
                    this.mapperSqlClause = mapperSqlClause;
                }

                public OnlineLessonVoBean getOnlineLessonVo() {
                    return onlineLessonVo;
                }

                public void setOnlineLessonVo(OnlineLessonVoBean onlineLessonVo) {
                    this.onlineLessonVo = onlineLessonVo;
                }

                public int getIsLook() {
                    return isLook;
                }

                public void setIsLook(int isLook) {
                    this.isLook = isLook;
                }

                /**
                 * A lesson record in which imgUrl, seq, rmks, catNm, statCd and statNm are
                 * Object-typed, unlike the String or int fields of the same names in
                 * OnlineCourseVoBean, while catCd stays a String.
                 */
                public static class OnlineLessonVoBean {

                    private long onlineLessonPk;
                    /**
                     * onlineCoursePk and onlineCourseNm are stored per lesson; nothing links them
                     * to the values held in the enclosing course record.
                     */
                    private long onlineCoursePk;
                    private String onlineCourseNm;
                    private String nm;
                    private long sysUserPk;
                    /**
                     * dura and watchQty are ints with no bounds checks; adding them up in int
                     * arithmetic can overflow, for example 2147483647 + 1 wraps to -2147483648.
                     */
                    private int dura;
                    private int watchQty;
                    /**
                     * Stored unchanged; nothing checks it for null or for its form.
                     */
                    private String videoUrl;
                    private Object imgUrl;
                    private Object seq;
                    private Object rmks;
                    private String catCd;
                    private Object catNm;
                    private Object statCd;
                    private Object statNm;
                    private String crtTm;
                    private String crtBy;
                    private String updTm;
                    private String updBy;
                    private int editFlag;

                    public long getOnlineLessonPk() {
                        return onlineLessonPk;
                    }

                    public void setOnlineLessonPk(long onlineLessonPk) {
                        this.onlineLessonPk = onlineLessonPk;
                    }

                    public long getOnlineCoursePk() {
                        return onlineCoursePk;
                    }

                    public void setOnlineCoursePk(long onlineCoursePk) {
                        this.onlineCoursePk = onlineCoursePk;
                    }

                    public String getOnlineCourseNm() {
                        return onlineCourseNm;
                    }

                    public void setOnlineCourseNm(String onlineCourseNm) {
                        this.onlineCourseNm = onlineCourseNm;
                    }

                    public String getNm() {
                        return nm;
                    }

                    /**
                     * Declared between the getter and setter of nm; its position has no effect on
                     * behavior.
                     */
                    public long getSysUserPk () {
                        return sysUserPk;
                    }

                    public void setSysUserPk(long sysUserPk) {
                        this.sysUserPk = sysUserPk;
                    }

                    public void setNm(String nm) {
                        this.nm = nm;
                    }

                    public int getDura() {
                        return dura;
                    }

                    public void setDura(int dura) {
                        this.dura = dura;
                    }

                    public int getWatchQty() {
                        return watchQty;
                    }

                    public void setWatchQty(int watchQty) {
                        this.watchQty = watchQty;
                    }

                    public String getVideoUrl() {
                        return videoUrl;
                    }

                    public void setVideoUrl(String videoUrl) {
                        this.videoUrl = videoUrl;
                    }

                    public Object getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(Object imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public Object getSeq() {
                        return seq;
                    }

                    public void setSeq(Object seq) {
                        this.seq = seq;
                    }

                    public Object getRmks() {
                        return rmks;
                    }

                    public void setRmks(Object rmks) {
                        this.rmks = rmks;
                    }

                    public String getCatCd() {
                        return catCd;
                    }

                    public void setCatCd(String catCd) {
                        this.catCd = catCd;
                    }

                    public Object getCatNm() {
                        return catNm;
                    }

                    public void setCatNm(Object catNm) {
                        this.catNm = catNm;
                    }

                    public Object getStatCd() {
                        return statCd;
                    }

                    public void setStatCd(Object statCd) {
                        this.statCd = statCd;
                    }

                    public Object getStatNm() {
                        return statNm;
                    }

                    public void setStatNm(Object statNm) {
                        this.statNm = statNm;
                    }

                    public String getCrtTm() {
                        return crtTm;
                    }

                    public void setCrtTm(String crtTm) {
                        this.crtTm = crtTm;
                    }

                    public String getCrtBy() {
                        return crtBy;
                    }

                    public void setCrtBy(String crtBy) {
                        this.crtBy = crtBy;
                    }

                    public String getUpdTm() {
                        return updTm;
                    }

                    public void setUpdTm(String updTm) {
                        this.updTm = updTm;
                    }

                    public String getUpdBy() {
                        return updBy;
                    }

                    public void setUpdBy(String updBy) {
                        this.updBy = updBy;
                    }

                    public int getEditFlag() {
                        return editFlag;
                    }

                    public void setEditFlag(int editFlag) {
                        this.editFlag = editFlag;
                    }
                }
            }
        }
    }


}
