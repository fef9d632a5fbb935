package com.pridelix.fruit.course.model.bean;

/**
 * Reply of getScore: a user's exam result and certificate for one course. status 200 means found;
 * otherwise message says why. A certificate exists when data.id is not 0 and certNum (or
 * certContent) is set. The whole reply also travels to the certificate screen as JSON.
 */
public class ExamScoreJson {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private long id;
        private long courseId;
        private String courseName;
        private Integer score;
        private String certNum;
        private String certContent;
        /** Time of the result, "yyyy-MM-dd HH:mm:ss"; the certificate shows its date part. */
        private String crtTm;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCourseId() {
            return courseId;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        public String getCertContent() {
            return certContent;
        }

        public void setCertContent(String certContent) {
            this.certContent = certContent;
        }

        public String getCrtTm() {
            return crtTm;
        }

        public void setCrtTm(String crtTm) {
            this.crtTm = crtTm;
        }
    }
}
