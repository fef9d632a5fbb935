/*
 * Models a response payload as a tree of plain mutable beans. HomeJson fixes the type argument of
 * the Result base to DataBean. DataBean holds four independent lists, and each list element is a
 * wrapper that pairs one detail record with an untyped mapperSqlClause. No method computes
 * anything: each getter returns the exact reference or primitive last passed to its setter, so a
 * tree is filled through setters in any order and read back through getters. Reference fields read
 * null and numeric fields read 0 until set, and no value is checked or copied on the way in.
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

/**
 * Declares no members of its own; its only effect is to bind Result's type parameter to DataBean,
 * so whatever Result exposes through that parameter is typed as DataBean here.
 */
public class HomeJson extends Result<HomeJson.DataBean> {

    /**
     * Root of the payload. The four lists keep no link to one another, and a list that was never
     * set reads as null rather than empty, so code that loops over one needs a null check first.
     * Being a static nested class, it and every class nested in it can be created on its own,
     * without an enclosing instance.
     */
    public static class DataBean {
        /**
         * Each element wraps one SysNewsVoBean; the list may hold null elements, because nothing
         * here filters them.
         */
        private List<NewsBean> news;
        /**
         * Each element wraps an OnlineCourseVoBean, whose statCd and statNm are typed String.
         */
        private List<ManagementBean> management;
        /**
         * Each element wraps an OnlineActVoBean, whose upQty and downQty are typed Object rather
         * than int.
         */
        private List<RecentlyActivityBean> recentlyActivity;
        /**
         * Each element wraps an OnlineCourseVoBeanX, not the OnlineCourseVoBean used by
         * management, so items taken from the two lists are different types even though their
         * field names match.
         */
        private List<KnowledgeBean> knowledge;

        public List<NewsBean> getNews() {
            return news;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * getNews; setManagement, setRecentlyActivity and setKnowledge behave the same way.
         */
        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        /**
         * Returns the stored reference, so adding to or removing from the returned list changes
         * the list this DataBean holds.
         */
        public List<ManagementBean> getManagement() {
            return management;
        }

        public void setManagement(List<ManagementBean> management) {
            this.management = management;
        }

        public List<RecentlyActivityBean> getRecentlyActivity() {
            return recentlyActivity;
        }

        public void setRecentlyActivity(List<RecentlyActivityBean> recentlyActivity) {
            this.recentlyActivity = recentlyActivity;
        }

        public List<KnowledgeBean> getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(List<KnowledgeBean> knowledge) {
            this.knowledge = knowledge;
        }

        /**
         * Wrapper element of the news list. Besides the detail record it keeps a count,
         * newsEvalNum, on the wrapper itself, which the other three wrapper classes do not have.
         */
        public static class NewsBean {
            /**
             * Typed Object in all four wrapper classes, so any value can be stored, and a reader
             * must test its runtime type before casting it to something specific.
             */
            private Object mapperSqlClause;
            /**
             * Holds the detail record for this element; it stays null until setSysNewsVo is
             * called, so reading its fields needs a null check first.
             */
            private SysNewsVoBean sysNewsVo;
            /**
             * A primitive int, so a wrapper whose count was never set reads 0, which cannot be
             * told apart from an explicit zero.
             */
            private int newsEvalNum;

            public int getNewsEvalNum() {
                return newsEvalNum;
            }

            public void setNewsEvalNum(int newsEvalNum) {
                this.newsEvalNum = newsEvalNum;
            }

            public Object getMapperSqlClause() {
                return mapperSqlClause;
            }

            public void setMapperSqlClause(Object mapperSqlClause) {
                this.mapperSqlClause = mapperSqlClause;
            }

            public SysNewsVoBean getSysNewsVo() {
                return sysNewsVo;
            }

            public void setSysNewsVo(SysNewsVoBean sysNewsVo) {
                this.sysNewsVo = sysNewsVo;
            }

            /**
             * Detail record for one news element. The time-like fields rcdTm, releTm, crtTm and
             * updTm are all Strings, so this class neither parses them nor checks their format,
             * and any ordering of them has to be worked out by the caller.
             */
            public static class SysNewsVoBean {
                /**
                 * A long key; if it is never set it reads 0L, the same as a real key of zero.
                 */
                private long sysNewsPk;
                private String nm;
                private String cont;
                private String author;
                /**
                 * readQty, upQty and downQty are int counts: each reads 0 when unset and cannot
                 * hold a value above Integer.MAX_VALUE (2147483647).
                 */
                private int readQty;
                private int upQty;
                private int downQty;
                private String rcdTm;
                private String releTm;
                private String imgUrl;
                private String rmks;
                /**
                 * catCd/catNm and statCd/statNm are kept as separate Strings; nothing here makes a
                 * name agree with its code, so setting one of a pair leaves the other unchanged.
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
                 * An int rather than a boolean, so any integer is accepted; nothing here limits it
                 * to particular values.
                 */
                private int editFlag;

                public long getSysNewsPk() {
                    return sysNewsPk;
                }

                public void setSysNewsPk(long sysNewsPk) {
                    this.sysNewsPk = sysNewsPk;
                }

                public String getNm() {
                    return nm;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public String getCont() {
                    return cont;
                }

                public void setCont(String cont) {
                    this.cont = cont;
                }

                public String getAuthor() {
                    return author;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public int getReadQty() {
                    return readQty;
                }

                public void setReadQty(int readQty) {
                    this.readQty = readQty;
                }

                /**
                 * Returns a primitive int here, while OnlineActVoBean.getUpQty returns Object, so
                 * code that reads both kinds of record must handle the two return types
                 * separately.
                 */
                public int getUpQty() {
                    return upQty;
                }

                public void setUpQty(int upQty) {
                    this.upQty = upQty;
                }

                public int getDownQty() {
                    return downQty;
                }

                public void setDownQty(int downQty) {
                    this.downQty = downQty;
                }

                public String getRcdTm() {
                    return rcdTm;
                }

                public void setRcdTm(String rcdTm) {
                    this.rcdTm = rcdTm;
                }

                public String getReleTm() {
                    return releTm;
                }

                public void setReleTm(String releTm) {
                    this.releTm = releTm;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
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
        }

        /**
         * Wrapper element of the management list. It has the same shape as KnowledgeBean but holds
         * an OnlineCourseVoBean, so one instance cannot be assigned where the other is expected.
         */
        public static class ManagementBean {
            private Object mapperSqlClause;
            /**
             * Stays null until setOnlineCourseVo is called; getOnlineCourseVo then returns that
             * same instance, so changing its fields through either reference affects both.
             */
            private OnlineCourseVoBean onlineCourseVo;

            public Object getMapperSqlClause() {
                return mapperSqlClause;
            }

            public void setMapperSqlClause(Object mapperSqlClause) {
                this.mapperSqlClause = mapperSqlClause;
            }

            public OnlineCourseVoBean getOnlineCourseVo() {
                return onlineCourseVo;
            }

            public void setOnlineCourseVo(OnlineCourseVoBean onlineCourseVo) {
                this.onlineCourseVo = onlineCourseVo;
            }

            /**
             * Course detail record. Field for field it matches OnlineCourseVoBeanX, except that
             * here statCd and statNm are String. The two classes share no supertype other than
             * Object, so converting one into the other means copying each field.
             */
            public static class OnlineCourseVoBean {
                private long onlineCoursePk;
                /**
                 * A second long key beside onlineCoursePk; both read 0L when unset.
                 */
                private long sysUserPk;
                private String nm;
                /**
                 * lessonQty, lessonDura and watchQty are plain ints with no range check, so
                 * negative values are stored as given.
                 */
                private int lessonQty;
                private int lessonDura;
                private int watchQty;
                /**
                 * Held as a double, so it is subject to binary floating-point rounding: storing
                 * 0.1 + 0.2 reads back as 0.30000000000000004. Exact decimal arithmetic on it
                 * needs converting first, for example to BigDecimal.
                 */
                private double amt;
                private String person;
                /**
                 * Kept as a String like the other time-like fields, so nothing here parses it or
                 * checks its format.
                 */
                private String rcdDt;
                /**
                 * hasBig and hasRece are Strings, not booleans, so they accept any text, including
                 * null, and this class gives them no meaning.
                 */
                private String hasBig;
                private String hasRece;
                /**
                 * vldFrTm and vldToTm are typed Object, unlike the String time fields around them,
                 * so their runtime type is whatever the setter received and a reader must check it
                 * before casting.
                 */
                private Object vldFrTm;
                private Object vldToTm;
                private String imgUrl;
                private String rmks;
                private String catCd;
                private String catNm;
                private String statCd;
                private String statNm;
                private String crtTm;
                private String crtBy;
                private String updTm;
                private String updBy;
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

                /**
                 * Returns the stored double unchanged; it reads 0.0 when never set, which cannot
                 * be told apart from a real zero amount.
                 */
                public double getAmt() {
                    return amt;
                }

                public void setAmt(double amt) {
                    this.amt = amt;
                }

                public String getPerson() {
                    return person;
                }

                public void setPerson(String person) {
                    this.person = person;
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

                public String getHasRece() {
                    return hasRece;
                }

                public void setHasRece(String hasRece) {
                    this.hasRece = hasRece;
                }

                public Object getVldFrTm() {
                    return vldFrTm;
                }

                public void setVldFrTm(Object vldFrTm) {
                    this.vldFrTm = vldFrTm;
                }

                public Object getVldToTm() {
                    return vldToTm;
                }

                public void setVldToTm(Object vldToTm) {
                    this.vldToTm = vldToTm;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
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
        }

        /**
         * Wrapper element of the recentlyActivity list; it pairs an OnlineActVoBean with the
         * untyped mapperSqlClause.
         */
        public static class RecentlyActivityBean {
            private Object mapperSqlClause;
            /**
             * Stays null until set; getOnlineActVo returns the same instance, not a copy.
             */
            private OnlineActVoBean onlineActVo;

            public Object getMapperSqlClause() {
                return mapperSqlClause;
            }

            public void setMapperSqlClause(Object mapperSqlClause) {
                this.mapperSqlClause = mapperSqlClause;
            }

            public OnlineActVoBean getOnlineActVo() {
                return onlineActVo;
            }

            public void setOnlineActVo(OnlineActVoBean onlineActVo) {
                this.onlineActVo = onlineActVo;
            }

            /**
             * Activity detail record with the same field names as SysNewsVoBean, except that upQty
             * and downQty are Object here. An unset count therefore reads null instead of 0.
             */
            public static class OnlineActVoBean {
                private long onlineActPk;
                private String nm;
                private String cont;
                private String author;
                private int readQty;
                /**
                 * An Object rather than an int, so no arithmetic can be done on it directly. A
                 * reader must check it for null and cast it: an Integer 5 stored here comes back
                 * as an Object holding 5.
                 */
                private Object upQty;
                private Object downQty;
                private String rcdTm;
                private String releTm;
                private String imgUrl;
                private String rmks;
                private String catCd;
                private String catNm;
                private String statCd;
                private String statNm;
                private String crtTm;
                private String crtBy;
                private String updTm;
                private String updBy;
                private int editFlag;

                public long getOnlineActPk() {
                    return onlineActPk;
                }

                public void setOnlineActPk(long onlineActPk) {
                    this.onlineActPk = onlineActPk;
                }

                public String getNm() {
                    return nm;
                }

                public void setNm(String nm) {
                    this.nm = nm;
                }

                public String getCont() {
                    return cont;
                }

                public void setCont(String cont) {
                    this.cont = cont;
                }

                public String getAuthor() {
                    return author;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public int getReadQty() {
                    return readQty;
                }

                public void setReadQty(int readQty) {
                    this.readQty = readQty;
                }

                /**
                 * Returns Object, unlike SysNewsVoBean.getUpQty, so code shared between the news
                 * and activity records cannot rely on a single return type.
                 */
                public Object getUpQty() {
                    return upQty;
                }

                public void setUpQty(Object upQty) {
                    this.upQty = upQty;
                }

                public Object getDownQty() {
                    return downQty;
                }

                public void setDownQty(Object downQty) {
                    this.downQty = downQty;
                }

                public String getRcdTm() {
                    return rcdTm;
                }

                public void setRcdTm(String rcdTm) {
                    this.rcdTm = rcdTm;
                }

                public String getReleTm() {
                    return releTm;
                }

                public void setReleTm(String releTm) {
                    this.releTm = releTm;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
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
        }

        /**
         * Wrapper element of the knowledge list. Apart from its detail type, OnlineCourseVoBeanX,
         * it matches ManagementBean.
         */
        public static class KnowledgeBean {
            private Object mapperSqlClause;
            /**
             * Stays null until setOnlineCourseVo is called, and it is of a different type from
             * ManagementBean's field with the same name, so code written for one wrapper does not
             * compile against the other.
             */
            private OnlineCourseVoBeanX onlineCourseVo;

            public Object getMapperSqlClause() {
                return mapperSqlClause;
            }

            public void setMapperSqlClause(Object mapperSqlClause) {
                this.mapperSqlClause = mapperSqlClause;
            }

            public OnlineCourseVoBeanX getOnlineCourseVo() {
                return onlineCourseVo;
            }

            public void setOnlineCourseVo(OnlineCourseVoBeanX onlineCourseVo) {
                this.onlineCourseVo = onlineCourseVo;
            }

            /**
             * Course detail record for the knowledge list. It differs from OnlineCourseVoBean only
             * in typing statCd and statNm as Object; every other field has the same name and type.
             */
            public static class OnlineCourseVoBeanX {
                private long onlineCoursePk;
                private long sysUserPk;
                private String nm;
                private int lessonQty;
                private int lessonDura;
                private int watchQty;
                /**
                 * A double, with the same rounding behaviour as OnlineCourseVoBean.amt: 0.1 + 0.2
                 * reads back as 0.30000000000000004.
                 */
                private double amt;
                private String person;
                private String rcdDt;
                private String hasBig;
                private String hasRece;
                /**
                 * Like its counterparts in OnlineCourseVoBean, these two validity fields are
                 * Object, so a reader must check the runtime type before casting.
                 */
                private Object vldFrTm;
                private Object vldToTm;
                private String imgUrl;
                private String rmks;
                private String catCd;
                private String catNm;
                /**
                 * statCd and statNm are Object here, so a value set through setStatCd may be of
                 * any type, and a reader must cast it before calling String methods on it.
                 */
                private Object statCd;
                private Object statNm;
                private String crtTm;
                private String crtBy;
                private String updTm;
                private String updBy;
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

                public double getAmt() {
                    return amt;
                }

                public void setAmt(double amt) {
                    this.amt = amt;
                }

                public String getPerson() {
                    return person;
                }

                public void setPerson(String person) {
                    this.person = person;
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

                public String getHasRece() {
                    return hasRece;
                }

                public void setHasRece(String hasRece) {
                    this.hasRece = hasRece;
                }

                public Object getVldFrTm() {
                    return vldFrTm;
                }

                public void setVldFrTm(Object vldFrTm) {
                    this.vldFrTm = vldFrTm;
                }

                public Object getVldToTm() {
                    return vldToTm;
                }

                public void setVldToTm(Object vldToTm) {
                    this.vldToTm = vldToTm;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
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

                /**
                 * Returns Object, whereas OnlineCourseVoBean.getStatCd returns String, so code
                 * shared between the two classes has to cast or test the type here.
                 */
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

                /**
                 * As in the other records, any int is stored unchanged and an unset flag reads 0.
                 */
                public void setEditFlag(int editFlag) {
                    this.editFlag = editFlag;
                }
            }
        }
    }
}
