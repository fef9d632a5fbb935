/*
 * Holds a course-detail response in which success, message and status wrap a single DataBean,
 * which in turn nests a LessonBean and a CourseInfoBean. Data flows one way, from the outer object
 * down through getData, getLesson and getCourseInfo. Each level can be null, because no
 * constructor or setter creates nested objects. Every class relies on the implicit no-argument
 * constructor and exposes plain getters and setters with no validation or copying, and primitive
 * fields read 0 or 0.0 until set.
 */
package com.pridelix.fruit.course.model.bean;

public class CourseInfoJson2 {

    /**
     * A single object rather than a list; it stays null until setData is called, so a chain like
     * getData().getLesson() needs a null check first.
     */
    private DataBean data;
    /**
     * success, message and status are independent; nothing keeps them consistent with each other
     * or with data.
     */
    private boolean success;
    private String message;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so it is built without an outer instance; it only groups the flags and the
     * two nested beans.
     */
    public static class DataBean {

        /**
         * isBuy and isCollect are int, not boolean, so any int value can be stored; the class does
         * not limit them to 0 and 1.
         */
        private int isBuy;
        /**
         * A primitive double that reads 0.0 when unset, so an unset value cannot be told apart
         * from an explicit 0.0.
         */
        private double coursePerc;
        private int isCollect;
        /**
         * Both nested references start null; setLesson and setCourseInfo store the given object by
         * reference, so later changes to it show through this DataBean.
         */
        private LessonBean lesson;
        private CourseInfoBean courseInfo;

        public int getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public double getCoursePerc() {
            return coursePerc;
        }

        public void setCoursePerc(double coursePerc) {
            this.coursePerc = coursePerc;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public LessonBean getLesson() {
            return lesson;
        }

        public void setLesson(LessonBean lesson) {
            this.lesson = lesson;
        }

        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfoBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        /**
         * Carries the same fields as CourseCatalogJson2.DataBean except looked and watchPerc, but
         * the two types are unrelated, so values must be copied field by field to convert between
         * them.
         */
        public static class LessonBean {

            /**
             * The pk fields are primitive long and read 0 when never set.
             */
            private long onlineLessonPk;
            private long onlineCoursePk;
            private String onlineCourseNm;
            private long sysUserPk;
            private String nm;
            private int dura;
            private int watchQty;
            private String videoUrl;
            /**
             * Object-typed fields accept any value; callers must test the runtime type before
             * casting, or a ClassCastException follows.
             */
            private Object imgUrl;
            private int seq;
            private Object rmks;
            private Object catCd;
            private Object catNm;
            private Object statCd;
            private Object statNm;
            /**
             * Time and user fields are stored as strings exactly as given, with no parsing.
             */
            private String crtTm;
            private String crtBy;
            private String updTm;
            private String updBy;
            /**
             * editFlag is an int with no range enforced here.
             */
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

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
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

        /**
         * Course-level summary held alongside the lesson; unlike in LessonBean, its imgUrl is a
         * String, not an Object.
         */
        public static class CourseInfoBean {

            private long onlineCoursePk;
            private String nm;
            /**
             * lessonQty, lessonDura and watchQty are ints that read 0 until set; none is derived
             * from the lessons themselves.
             */
            private int lessonQty;
            private int lessonDura;
            private int watchQty;
            /**
             * hasFree is an int rather than a boolean; any int value is stored unchanged.
             */
            private int hasFree;
            /**
             * Prices are primitive doubles and read 0.0 when unset.
             */
            private double marketPrice;
            private double memberPrice;
            /**
             * freePlayNum and freePlayLen are ints defaulting to 0; nothing here checks them
             * against lessonQty or lessonDura.
             */
            private int freePlayNum;
            private int freePlayLen;
            private String person;
            /**
             * couresAll keeps this spelling in the field and in its accessors, so getCouresAll and
             * setCouresAll are the names to use.
             */
            private String couresAll;
            /**
             * rcdDt and crtTm are strings; no date format is checked.
             */
            private String rcdDt;
            private String crtTm;
            private String imgUrl;
            /**
             * sortType is a String, so any text can be stored; this class defines no set of
             * allowed values.
             */
            private String sortType;

            /**
             * Accessors for crtTm and sortType sit before the others but read and write the fields
             * directly.
             */
            public String getCrtTm() {
                return crtTm;
            }

            public void setCrtTm(String crtTm) {
                this.crtTm = crtTm;
            }

            public String getSortType() {
                return sortType;
            }

            public void setSortType(String sortType) {
                this.sortType = sortType;
            }

            public long getOnlineCoursePk() {
                return onlineCoursePk;
            }

            public void setOnlineCoursePk(long onlineCoursePk) {
                this.onlineCoursePk = onlineCoursePk;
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

            public double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public double getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(double memberPrice) {
                this.memberPrice = memberPrice;
            }

            public int getFreePlayNum() {
                return freePlayNum;
            }

            public void setFreePlayNum(int freePlayNum) {
                this.freePlayNum = freePlayNum;
            }

            public int getFreePlayLen() {
                return freePlayLen;
            }

            public void setFreePlayLen(int freePlayLen) {
                this.freePlayLen = freePlayLen;
            }

            public String getPerson() {
                return person;
            }

            public void setPerson(String person) {
                this.person = person;
            }

            public String getCouresAll() {
                return couresAll;
            }

            public void setCouresAll(String couresAll) {
                this.couresAll = couresAll;
            }

            public String getRcdDt() {
                return rcdDt;
            }

            public void setRcdDt(String rcdDt) {
                this.rcdDt = rcdDt;
            }


            /**
             * Returns the String imgUrl; code moving an imgUrl from a LessonBean must first
             * convert that Object value to a String.
             */
            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
