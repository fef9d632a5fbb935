package com.pridelix.fruit.common.http.okhttp;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.pay.PayInfoModel;
import com.pridelix.fruit.corp.model.CertJson;
import com.pridelix.fruit.course.model.bean.CourseCatalogJson2;
import com.pridelix.fruit.course.model.bean.CourseInfoJson2;
import com.pridelix.fruit.course.model.bean.EvalBackJson2;
import com.pridelix.fruit.course.model.bean.EvalListJson2;
import com.pridelix.fruit.course.model.bean.ExamScoreJson;
import com.pridelix.fruit.course.model.bean.VipDurationJson;
import com.pridelix.fruit.course.model.beanjson.ChatContentJson;
import com.pridelix.fruit.course.model.beanjson.CollectCourseJson;
import com.pridelix.fruit.course.model.beanjson.CollectNewsJson;
import com.pridelix.fruit.course.model.beanjson.OrdInfoJson;
import com.pridelix.fruit.course.model.beanjson.OrdListJson;
import com.pridelix.fruit.home.model.AdvertiseModel;
import com.pridelix.fruit.home.model.EvaluateReply;
import com.pridelix.fruit.home.model.bean.DataBean;
import com.pridelix.fruit.home.model.bean.ExperienceBean;
import com.pridelix.fruit.home.model.bean.FirstActBean;
import com.pridelix.fruit.home.model.bean.FirstNewsBean;
import com.pridelix.fruit.home.model.bean.NewsNumJson;
import com.pridelix.fruit.home.model.bean.NumBean;
import com.pridelix.fruit.home.model.bean.ShareBackBean;
import com.pridelix.fruit.home.model.bean.VipPaybackJson2;
import com.pridelix.fruit.home.model.beanjson.ActListJson;
import com.pridelix.fruit.home.model.beanjson.AdJson;
import com.pridelix.fruit.home.model.beanjson.CollectListJson;
import com.pridelix.fruit.home.model.beanjson.CourseListJson;
import com.pridelix.fruit.home.model.beanjson.EvalListJson;
import com.pridelix.fruit.home.model.beanjson.ExamEnter;
import com.pridelix.fruit.home.model.beanjson.HomeJson;
import com.pridelix.fruit.home.model.beanjson.LessonInfoJson;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.home.model.beanjson.NewsListJson;
import com.pridelix.fruit.home.model.beanjson.PersInfoJson;
import com.pridelix.fruit.home.model.beanjson.SearchJson;
import com.pridelix.fruit.role.model.beanjson.RoleDetailJson;
import com.pridelix.fruit.role.model.beanjson.RoleListJson;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's REST API, one method per call the screens make. Every call is a POST to
 * "api/&lt;methodName&gt;" under HttpManager's base URL. Plain parameters go as form fields; a
 * "query" field carries the list query JSON that the caller already URL-encoded, so it is sent
 * as is; RequestBody parameters are JSON bodies. The list of calls is in the project's api.md.
 */
public interface ApiService {

    // ---- account ----

    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginJson> login(@Field("usNm") String usNm, @Field("psw") String psw,
                                @Field("rememberPsw") String rememberPsw);

    /** Same sign-in as login, for a blocking call off the main thread. */
    @FormUrlEncoded
    @POST("api/loginSync")
    Call<LoginJson> loginSync(@Field("usNm") String usNm, @Field("psw") String psw,
                              @Field("rememberPsw") String rememberPsw);

    @FormUrlEncoded
    @POST("api/loginByPhone")
    Observable<LoginJson> loginByPhone(@Field("mob") String mob, @Field("verifyCode") String verifyCode);

    @POST("api/logout")
    Observable<Result<String>> logout();

    /** regType 1 creates an account, 0 sets a new password on an existing one. */
    @FormUrlEncoded
    @POST("api/register")
    Observable<Result> register(@Field("mob") String mob, @Field("psw") String psw,
                                @Field("verifyCode") String verifyCode, @Field("regType") int regType);

    @FormUrlEncoded
    @POST("api/sendCode")
    Observable<Result> sendCode(@Field("mob") String mob);

    @FormUrlEncoded
    @POST("api/updPsw")
    Observable<Result> updPsw(@Field("oldPsw") String oldPsw, @Field("psw") String psw);

    /** type 1 is QQ, 0 is WeChat. */
    @FormUrlEncoded
    @POST("api/thirdLogin")
    Observable<LoginJson> thirdLogin(@Field("openId") String openId, @Field("type") Integer type);

    @FormUrlEncoded
    @POST("api/thirdBindUserName")
    Observable<LoginJson> thirdBindUserName(@Field("openId") String openId, @Field("type") Integer type,
                                            @Field("usNm") String usNm, @Field("psw") String psw);

    @FormUrlEncoded
    @POST("api/thirdRegister")
    Observable<LoginJson> thirdRegister(@Field("openId") String openId, @Field("type") Integer type,
                                        @Field("mob") String mob, @Field("psw") String psw,
                                        @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("api/persInfo")
    Observable<PersInfoJson> persInfo(@Field("sysUserPk") long sysUserPk);

    /** body: PersBean as JSON. */
    @POST("api/persEdit")
    Observable<Result> persEdit(@Body RequestBody body);

    /** One part named "file"; data is the stored file's URL. */
    @Multipart
    @POST("api/upLoad")
    Observable<Result<String>> upLoad(@Part List<MultipartBody.Part> parts);

    // ---- home, ads, news, activities ----

    @POST("api/homeIndex")
    Observable<HomeJson> homeIndex();

    @FormUrlEncoded
    @POST("api/adList")
    Observable<AdJson> adList(@Field(value = "query", encoded = true) String query);

    @FormUrlEncoded
    @POST("api/getAdvertiseByPk")
    Observable<AdvertiseModel> getAdvertiseByPk(@Field("sysAdPk") Long sysAdPk);

    @FormUrlEncoded
    @POST("api/actList")
    Observable<ActListJson> actList(@Field(value = "query", encoded = true) String query);

    @FormUrlEncoded
    @POST("api/getActMsgByPk")
    Observable<FirstActBean> getActMsgByPk(@Field("onlineActPk") Long onlineActPk);

    /** body: the activity application as JSON. */
    @POST("api/actEdit")
    Observable<Result> actEdit(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/newsList")
    Observable<NewsListJson> newsList(@Field(value = "query", encoded = true) String query);

    @FormUrlEncoded
    @POST("api/getNewsMsgByPk")
    Observable<FirstNewsBean> getNewsMsgByPk(@Field("sysNewsPk") Long sysNewsPk);

    /** data is the news item's comment count. */
    @FormUrlEncoded
    @POST("api/getNewsNumByPk")
    Observable<NumBean> getNewsNumByPk(@Field("sysNewsPk") Long sysNewsPk);

    @FormUrlEncoded
    @POST("api/getInfoDetail")
    Observable<Result> getInfoDetail(@Field("sysNewsPk") String sysNewsPk);

    /** msg "0" means the user already likes the news item. */
    @FormUrlEncoded
    @POST("api/isPraise")
    Observable<Result> isPraise(@Field("sysUserPk") long sysUserPk, @Field("sysNewsPk") long sysNewsPk);

    /** Toggles the like; data 0 means liked now, anything else unliked. */
    @FormUrlEncoded
    @POST("api/newsPraise")
    Observable<Result<Integer>> newsPraise(@Field("sysUserPk") long sysUserPk, @Field("sysNewsPk") long sysNewsPk);

    @POST("api/hasNewsOrNot")
    Observable<NewsNumJson> hasNewsOrNot();

    @FormUrlEncoded
    @POST("api/search")
    Observable<SearchJson> search(@Field("keyWord") String keyWord, @Field("type") int type);

    /** Courses unlocked by sharing; sysUserPk may be null when nobody is signed in. */
    @FormUrlEncoded
    @POST("api/getExperience")
    Observable<ExperienceBean> getExperience(@Field("pageSize") int pageSize, @Field("pageNum") int pageNum,
                                             @Field("type") String type, @Field("sysUserPk") Long sysUserPk);

    /** Reports that the user shared the course. */
    @FormUrlEncoded
    @POST("api/getShasBack")
    Observable<ShareBackBean> getShasBack(@Field("onlineCoursePk") long onlineCoursePk,
                                          @Field("sysUserPk") long sysUserPk);

    // ---- collections and comments ----

    @FormUrlEncoded
    @POST("api/collectList")
    Observable<CollectListJson> collectList(@Field(value = "query", encoded = true) String query);

    /** body: CollectModel as JSON; toggles the collection, msg tells which way. */
    @POST("api/collectEdit")
    Observable<Result> collectEdit(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/collectCourse")
    Observable<CollectCourseJson> collectCourse(@Field(value = "query", encoded = true) String query);

    @FormUrlEncoded
    @POST("api/collectNews")
    Observable<CollectNewsJson> collectNews(@Field(value = "query", encoded = true) String query);

    @FormUrlEncoded
    @POST("api/collectAct")
    Observable<ActListJson> collectAct(@Field(value = "query", encoded = true) String query);

    @FormUrlEncoded
    @POST("api/evalList")
    Observable<EvalListJson> evalList(@Field(value = "query", encoded = true) String query);

    @FormUrlEncoded
    @POST("api/evalList2")
    Observable<EvalListJson2> evalList2(@Field("onlineCoursePk") long onlineCoursePk, @Field("pageNum") int pageNum,
                                        @Field("pageSize") int pageSize, @Field("statCd") String statCd);

    /** body: EvalBean as JSON. */
    @POST("api/evalEdit")
    Observable<Result> evalEdit(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/replyPage")
    Observable<EvaluateReply> replyPage(@Field("evalId") long evalId);

    @FormUrlEncoded
    @POST("api/getCommentBack")
    Observable<EvalBackJson2> getCommentBack(@Field("evalId") long evalId);

    // ---- courses, lessons, progress ----

    @FormUrlEncoded
    @POST("api/courseList")
    Observable<CourseListJson> courseList(@Field(value = "query", encoded = true) String query);

    /** The signed-in user's own courses. */
    @FormUrlEncoded
    @POST("api/courseListSelf")
    Observable<CourseListJson> courseListSelf(@Field(value = "query", encoded = true) String query);

    @FormUrlEncoded
    @POST("api/courseInfo")
    Observable<CourseInfoJson2> courseInfo(@Field("onlineCoursePk") long onlineCoursePk);

    @FormUrlEncoded
    @POST("api/lessonInfo")
    Observable<LessonInfoJson> lessonInfo(@Field("onlineCoursePk") long onlineCoursePk);

    @FormUrlEncoded
    @POST("api/lessonInfo3")
    Observable<CourseCatalogJson2> lessonInfo3(@Field("onlineCoursePk") long onlineCoursePk,
                                               @Field("sysUserPk") long sysUserPk);

    /** data is the lesson's introduction text. */
    @FormUrlEncoded
    @POST("api/getIntroduced")
    Observable<DataBean> getIntroduced(@Field("onlineLessonPk") String onlineLessonPk);

    @FormUrlEncoded
    @POST("api/uploadPlayNum")
    Observable<Result> uploadPlayNum(@Field("onlineCoursePk") long onlineCoursePk);

    @FormUrlEncoded
    @POST("api/upCoursePerc")
    Observable<Result> upCoursePerc(@Field("employeeId") long employeeId, @Field("sysUserPk") long sysUserPk,
                                    @Field("onlineCoursePk") long onlineCoursePk,
                                    @Field("onlineLessonPk") long onlineLessonPk,
                                    @Field("totalTime") long totalTime, @Field("finishTime") long finishTime,
                                    @Field("percent") double percent);

    /** body: CoursePercModel as JSON; the lesson goes in the URL query. */
    @POST("api/updCoursePerc")
    Observable<Result> updCoursePerc(@Body RequestBody body, @Query("onlineLessonPk") long onlineLessonPk);

    @FormUrlEncoded
    @POST("api/updNewCourse")
    Observable<Result> updNewCourse(@Field("sysUserPk") long sysUserPk, @Field("onlineCoursePk") long onlineCoursePk,
                                    @Field("coursePerc") double coursePerc);

    @FormUrlEncoded
    @POST("api/bigDetail")
    Observable<RoleDetailJson> bigDetail(@Field("onlineBigPk") long onlineBigPk, @Field("pageNum") int pageNum,
                                         @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/roleList")
    Observable<RoleListJson> roleList(@Field(value = "query", encoded = true) String query);

    // ---- exams and certificates ----

    @FormUrlEncoded
    @POST("api/examEnter")
    Observable<ExamEnter> examEnter(@Field("onlineCoursePk") long onlineCoursePk);

    /** body: JSON list of ExamSubmitModel; data is the score, msg the verdict. */
    @POST("api/examSubmit")
    Observable<Result<Integer>> examSubmit(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/getScore")
    Observable<ExamScoreJson> getScore(@Field("sysUserPk") long sysUserPk, @Field("onlineCoursePk") long onlineCoursePk);

    /** data is the certificate image URL. */
    @FormUrlEncoded
    @POST("api/getCert3")
    Observable<CertJson> getCert3(@Field("userId") long userId, @Field("courseId") long courseId);

    /** answersJson: JSON list of AnswerSubmitJson (the course exam's stored answers); data is the score, msg the verdict. */
    @FormUrlEncoded
    @POST("api/courseExamSubmit")
    Observable<Result<Integer>> courseExamSubmit(@Field("answers") String answersJson);

    // ---- customer service chat ----

    @FormUrlEncoded
    @POST("api/getFeed")
    Observable<ChatContentJson> getFeed(@Field("start") int start, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/feedback")
    Observable<Result> feedback(@Field("cont") String cont);

    /** A service-side reply to the question onlineQaPk. */
    @FormUrlEncoded
    @POST("api/feedback2")
    Observable<Result> feedback2(@Field("cont") String cont, @Field("onlineQaPk") Long onlineQaPk);

    // ---- orders and payment ----

    @FormUrlEncoded
    @POST("api/ordListSelf")
    Observable<OrdListJson> ordListSelf(@Field(value = "query", encoded = true) String query);

    @FormUrlEncoded
    @POST("api/ordInfo")
    Observable<OrdInfoJson> ordInfo(@Field("onlineOrdPk") String onlineOrdPk);

    @POST("api/vipDuration")
    Observable<VipDurationJson> vipDuration();

    /** Pay data for a VIP duration. */
    @FormUrlEncoded
    @POST("api/getAppPayInfo2")
    Observable<PayInfoModel> getAppPayInfo2(@Field("vipCategoryId") long vipCategoryId);

    /** Pay data for buying a course. */
    @FormUrlEncoded
    @POST("api/getAppPayInfo3")
    Observable<PayInfoModel> getAppPayInfo3(@Field("onlineCoursePk") long onlineCoursePk);

    /** Pay data for an existing unpaid order. */
    @FormUrlEncoded
    @POST("api/getAppPayInfo4")
    Observable<PayInfoModel> getAppPayInfo4(@Field("onlineOrdPk") long onlineOrdPk);

    /** Pay data for a book offered by the ad sysAdPk, sent to the given address. */
    @FormUrlEncoded
    @POST("api/getAppBookPayInfo")
    Observable<PayInfoModel> getAppBookPayInfo(@Field("sysAdPk") long sysAdPk, @Field("custBookName") String custBookName,
                                               @Field("custTel") String custTel, @Field("custAddr") String custAddr);

    /** After a VIP payment: data carries the new VIP end time. */
    @FormUrlEncoded
    @POST("api/payCallback")
    Observable<VipPaybackJson2> payCallback(@Field("sysUserPk") long sysUserPk);
}
