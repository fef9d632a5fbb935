/*
 * Gathers the app's screen navigation into static helpers: each method builds an explicit Intent
 * for one target activity, attaches its arguments as extras, and starts it from the given Context,
 * with launch flags where needed. No state is kept between calls. The only shared pieces are the
 * two key constants and AppManager, which the showHomeActivity overloads and showComMineActivity
 * call before starting the new screen. Arguments travel as primitives, as boxed numbers or beans
 * through putExtra, or as JSON text made by JsonUtil. A non-Activity Context can only start a
 * screen through a method that adds FLAG_ACTIVITY_NEW_TASK, either always or after checking the
 * context type.
 */
package com.pridelix.fruit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.webview.MyWebViewActivity;
import com.pridelix.fruit.common.webview.model.DefaultWebViewModel;
import com.pridelix.fruit.corp.CorpActivity;
import com.pridelix.fruit.course.controller.activity.BuybookActivity;
import com.pridelix.fruit.course.controller.activity.ChatActivity2;
import com.pridelix.fruit.course.controller.activity.CourseActivity;
import com.pridelix.fruit.course.controller.activity.KickAlterActivity;
import com.pridelix.fruit.course.controller.activity.ModifyPswActivity;
import com.pridelix.fruit.course.controller.activity.MsgNotifyActivity;
import com.pridelix.fruit.course.controller.activity.MyCollectActivity;
import com.pridelix.fruit.course.controller.activity.MyOrderActivity;
import com.pridelix.fruit.course.controller.activity.OrderDetailActivity;
import com.pridelix.fruit.course.controller.activity.OrderPayActivity;
import com.pridelix.fruit.course.controller.activity.PersonalInfoActivity;
import com.pridelix.fruit.course.controller.activity.SexActivity;
import com.pridelix.fruit.course.model.bean.ThirdBindExtra;
import com.pridelix.fruit.course.model.bean.ThirdRegExtra;
import com.pridelix.fruit.home.controller.activity.ActivityDetailActivity;
import com.pridelix.fruit.home.controller.activity.AdvertDetailActivity;
import com.pridelix.fruit.home.controller.activity.ApplyJoinActivity;
import com.pridelix.fruit.home.controller.activity.CertificateActivity;
import com.pridelix.fruit.home.controller.activity.CommentActivity;
import com.pridelix.fruit.home.controller.activity.ExamActivity;
import com.pridelix.fruit.home.controller.activity.ExamQuestionActivity;
import com.pridelix.fruit.home.controller.activity.ExamRecordActivity;
import com.pridelix.fruit.home.controller.activity.ExamToQuestionActivity;
import com.pridelix.fruit.home.controller.activity.FruitKnowActivity;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.home.controller.activity.IndustryInfoActivity;
import com.pridelix.fruit.home.controller.activity.InfoDetailActivity;
import com.pridelix.fruit.home.controller.activity.OperaManageActivity;
import com.pridelix.fruit.home.controller.activity.RecentActivityActivity;
import com.pridelix.fruit.home.controller.activity.SearchActivity;
import com.pridelix.fruit.home.controller.activity.SearchKeyWordsActivity;
import com.pridelix.fruit.home.controller.activity.VideoCourseActivity;
import com.pridelix.fruit.home.controller.activity.WXCircleActivity;
import com.pridelix.fruit.home.model.ExamSubmitModel;
import com.pridelix.fruit.home.model.bean.ExamExtra;
import com.pridelix.fruit.home.model.bean.ExamRecordExtra;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.pridelix.fruit.home.model.extra.ExtraAct;
import com.pridelix.fruit.home.model.extra.ExtraNews;
import com.pridelix.fruit.mine.controller.activity.AboutUsActivity;
import com.pridelix.fruit.mine.controller.activity.ComMineActivity;
import com.pridelix.fruit.mine.controller.activity.CompanyLoginActivity;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;
import com.pridelix.fruit.mine.controller.activity.RegActivity;
import com.pridelix.fruit.mine.controller.activity.SettingActivity;
import com.pridelix.fruit.mine.controller.activity.ThirdBindActivity;
import com.pridelix.fruit.mine.controller.activity.ThirdRegActivity;
import com.pridelix.fruit.mine.controller.activity.VerifyLoginActivity;
import com.pridelix.fruit.role.controller.activity.BuyCourseActivity;
import com.pridelix.fruit.role.controller.activity.CourseDetailActivity;
import com.pridelix.fruit.role.controller.activity.RoleDetailActivity;
import com.pridelix.fruit.role.model.bean.BuyCourseExtra;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static helpers and constants, so it is used without an instance; each helper returns
 * as soon as the start request is handed to the Context.
 */
public class UIHelper {

    /**
     * Extra key under which the deprecated showHomeActivity passes a class name to HomeActivity;
     * it is public so the receiving side can read it under the same name.
     */
    public static final String K_CLSNAME = "KEY_CLSNAME";
    public static final String K_ENTITY = "KEY_ENTITY";

    /**
     * Does the same as showHomeActivity(Context) and also passes clsName under K_CLSNAME.
     */
    @Deprecated
    public static void showHomeActivity(Context context, String clsName) {
        // Runs before the Intent is built, so the home screen is requested only after AppManager's
        // finishAllActivity call has returned.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(K_CLSNAME, clsName);
        // setFlags replaces all earlier flags, so NEW_TASK is the only flag, and it lets the start
        // go through even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showMyWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        // The URL is not put in the Intent directly; it is wrapped by
        // DefaultWebViewModel.getInstance and travels as the "extra_model" extra.
        intent.putExtra("extra_model", DefaultWebViewModel.getInstance(url));
        // The push receiver opens it from a context that is no Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showHomeActivity(Context context) {
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(context, HomeActivity.class);
        // setFlags leaves NEW_TASK as the only flag, so the start works from any kind of Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showRoleActivity(Context context, String pageTitle, long onlineBigPk) {
        Intent intent = new Intent(context, RoleDetailActivity.class);
        intent.putExtra("page_title", pageTitle);
        // onlineBigPk is a primitive long, so it is stored as a long extra and no null can reach
        // it.
        intent.putExtra("onlineBigPk", onlineBigPk);
        context.startActivity(intent);
    }

    public static void showCourseDetailActivity(Context context, Long onlineCoursePk) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        // onlineCoursePk is a boxed Long, so putExtra takes the Serializable overload; a null
        // value is stored as null rather than failing on unboxing.
        intent.putExtra("ONLINE_COURSE_PK", onlineCoursePk);
        // NEW_TASK is added for every caller, so this screen can also be opened from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showBuyCourseActivity(Context context, BuyCourseExtra extra) {
        Intent intent = new Intent(context, BuyCourseActivity.class);
        intent.putExtra("EXTRA_NAME_COURSE_INFO", extra);
        context.startActivity(intent);
    }

    public static void showOrderPayActivity(Context context, String orderPk) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        // The String key is parsed before starting: "123" is stored as the long 123 under
        // "onlineOrderId". A null, empty or non-numeric value such as "12a" throws
        // NumberFormatException, and nothing is started.
        intent.putExtra("onlineOrderId", Long.parseLong(orderPk));
        context.startActivity(intent);
    }

    public static void showVideoCourseActivity(final Context context, String courseInfo, CourseInfoJson.DataBean.LessonBean.ResultBean
            lesson) {
        Intent intent = new Intent(context, VideoCourseActivity.class);
        intent.putExtra("extra_name_course_info", courseInfo);
        // The lesson bean is turned into JSON text, while courseInfo is already a String and is
        // passed unchanged; the receiver gets both extras as Strings.
        intent.putExtra("extra_name_lesson", JsonUtil.toJson(lesson));
        context.startActivity(intent);
    }

    public static void showExamActivity(final Context context, ExamExtra extra) {
        Intent intent = new Intent(context, ExamActivity.class);
        // CLEAR_TOP reuses an ExamActivity already in the task. For a stack ExamActivity →
        // ExamQuestionActivity → ExamToQuestionActivity, this call finishes the two screens above
        // ExamActivity instead of stacking a second exam screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ExamActivity_extra", extra);
        context.startActivity(intent);
    }

    public static void examToQuestionActivity(final Context context, int position, ExamExtra extra, HashMap<String, ExamSubmitModel>
            examSubmitMap, ArrayList<String> checkList, String json) {
        Intent intent = new Intent(context, ExamToQuestionActivity.class);
        // Shares the "ExamActivity_extra" key with showExamActivity, so the same ExamExtra bean
        // reaches this screen under that name.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ExamActivity_extra", extra);
        intent.putExtra("Exam_Position", position);
        // checkList and examSubmitMap go through the Serializable overload of putExtra, so every
        // ExamSubmitModel in the map must be serializable for startActivity to succeed.
        intent.putExtra("check_list", checkList);
        intent.putExtra("examSubmitMap", examSubmitMap);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    public static void showExamQuestionActivity(final Context context, int questionNum, ExamExtra extra, HashMap<String, ExamSubmitModel>
            examSubmitMap, ArrayList<String> checkList, String examEnters) {
        Intent intent = new Intent(context, ExamQuestionActivity.class);
        // Uses CLEAR_TOP like the other exam screens, so returning to a question screen already in
        // the task pops what lies above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("questionNum", questionNum);
        // Here the ExamExtra travels under "extraName", not "ExamActivity_extra" as in the two
        // exam methods above, so the reader of this screen must use this key.
        intent.putExtra("extraName", extra);
        intent.putExtra("examSubmitMap", examSubmitMap);
        intent.putExtra("check_list", checkList);
        intent.putExtra("exam_enters", examEnters);
        context.startActivity(intent);
    }

    public static void showExamRecordActivity(final Context context, ExamRecordExtra extra, Long onlineCoursePk) {
        Intent intent = new Intent(context, ExamRecordActivity.class);
        // Both extras pass through the Serializable path; a null onlineCoursePk is allowed because
        // the boxed Long is never unboxed here.
        intent.putExtra("ExamRecordActivity_extra", extra);
        intent.putExtra("online_coursepk", onlineCoursePk);
        context.startActivity(intent);
    }

    public static void showCertificateActivity(final Context context, Long coursePk) {
        Intent intent = new Intent(context, CertificateActivity.class);
        // coursePk is a boxed Long and may be null, which is then stored as a null extra.
        intent.putExtra("COURSE_PK", coursePk);
        context.startActivity(intent);
    }

    public static void showWXCircleActivity(final Context context) {
        Intent intent = new Intent(context, WXCircleActivity.class);
        context.startActivity(intent);
    }

    public static void showMyOrderActivity(final Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    public static void showMyCollectActivity(final Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        context.startActivity(intent);
    }

    public static void showOrderDetailActivity(final Context context, String ordPk, long coursePk) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The order key stays a String here, while showOrderPayActivity parses it into a long.
        intent.putExtra("ONLINE_ORD_PK", ordPk);
        // coursePk is a primitive long here, unlike the boxed Long used by
        // showCourseDetailActivity under the same "ONLINE_COURSE_PK" key.
        intent.putExtra("ONLINE_COURSE_PK", coursePk);
        context.startActivity(intent);
    }

    public static void showFruitKnowActivity(final Context context) {
        Intent intent = new Intent(context, FruitKnowActivity.class);
        context.startActivity(intent);
    }

    public static void showOperaManageActivity(final Context context) {
        Intent intent = new Intent(context, OperaManageActivity.class);
        context.startActivity(intent);
    }

    public static void showIndustryInfoActivity(final Context context) {
        Intent intent = new Intent(context, IndustryInfoActivity.class);
        context.startActivity(intent);
    }

    public static void showRecentActivityActivity(final Context context) {
        Intent intent = new Intent(context, RecentActivityActivity.class);
        context.startActivity(intent);
    }

    public static void showLoginActivity(final Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP is set in both branches so an existing LoginActivity in the task is reused and
        // the screens above it are closed. Only the non-Activity branch adds NEW_TASK, which the
        // start needs without an Activity.
        if (context instanceof Activity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showRegActivity(final Context context, int pageFlag) {
        Intent intent = new Intent(context, RegActivity.class);
        // The page flag shares the "k_page_flag" key with showCourseActivity. CLEAR_TOP returns to
        // an existing RegActivity instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("k_page_flag", pageFlag);
        context.startActivity(intent);
    }

    public static void showSettingActivity(final Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void showAboutUsActivity(final Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    public static void showMsgNotifyActivity(final Context context) {
        Intent intent = new Intent(context, MsgNotifyActivity.class);
        context.startActivity(intent);
    }

    public static void showPersonalInfoActivity(final Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The chosen sex comes back to the calling Activity's onActivityResult tagged with
     * SexActivity.REQUEST_CODE, so that handler must match this code.
     */
    public static void showSexActivity(final Context context, String sex) {
        Intent intent = new Intent(context, SexActivity.class);
        intent.putExtra("sex", sex);
        // Nothing is started when the context is not an Activity, because a result can only come
        // back to an Activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, SexActivity.REQUEST_CODE);
        }
    }

    public static void showCourseActivity(final Context context, int pageFlag) {
        Intent intent = new Intent(context, CourseActivity.class);
        // pageFlag is an int, so it travels as a primitive extra, read under the same key as in
        // showRegActivity.
        intent.putExtra("k_page_flag", pageFlag);
        context.startActivity(intent);
    }

    public static void showChatActivity(final Context context) {
        Intent intent = new Intent(context, ChatActivity2.class);
        context.startActivity(intent);
    }

    public static void showSearchActivity(final Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    public static void showSearchKeyWordsActivity(final Context context, String keyWords) {
        Intent intent = new Intent(context, SearchKeyWordsActivity.class);
        // keyWords is passed unchanged, null included.
        intent.putExtra("key_words", keyWords);
        context.startActivity(intent);
    }


    public static void showActivityDetailActivity(Context context, ExtraAct act) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        // The event bean is sent as JSON text. NEW_TASK is added so event details can be opened
        // from a non-Activity context too.
        intent.putExtra("extra_name_act", JsonUtil.toJson(act));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showApplyJoinActivity(Context context, ExtraAct act) {
        Intent intent = new Intent(context, ApplyJoinActivity.class);
        // Takes the same JSON extra as showActivityDetailActivity but sets no flags, so this call
        // needs an Activity context.
        intent.putExtra("extra_name_act", JsonUtil.toJson(act));
        context.startActivity(intent);
    }

    public static void showInfoDetailActivity(Context context, ExtraNews news) {
        Intent intent = new Intent(context, InfoDetailActivity.class);
        // The news bean travels as JSON under "extra_name_news", and NEW_TASK allows a start from
        // a non-Activity context.
        intent.putExtra("extra_name_news", JsonUtil.toJson(news));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void showBuyBookActivity(Context context, Long pk) {
        Intent intent = new Intent(context, BuybookActivity.class);
        // pk is a boxed Long and may be null; it is stored under the short key "pk".
        intent.putExtra("pk", pk);
        context.startActivity(intent);
    }



    public static void showAdvertDetailActivity(Context context, String content, Long onlineCoursePk, String type, Long adPk) {
        Intent intent = new Intent(context, AdvertDetailActivity.class);
        // Extra keys here differ in case from the parameter names, for example adPk is stored as
        // "adpk". Both Long values are boxed and may be null.
        intent.putExtra("content", content);
        intent.putExtra("onlineCoursePk", onlineCoursePk);
        intent.putExtra("adpk" ,adPk);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void showCommentActivity(Context context, CourseInfoJson.DataBean.LessonBean.ResultBean lesson) {
        Intent intent = new Intent(context, CommentActivity.class);
        // Passes the lesson as JSON text under the same key that showVideoCourseActivity uses.
        intent.putExtra("extra_name_lesson", JsonUtil.toJson(lesson));
        context.startActivity(intent);
    }

    public static void showModifyPswActivity(final Context context) {
        Intent intent = new Intent(context, ModifyPswActivity.class);
        context.startActivity(intent);
    }

    public static void showThirdBindActivity(Context context, ThirdBindExtra extra) {
        Intent intent = new Intent(context, ThirdBindActivity.class);
        // The key is the bean's simple class name, and the bean goes in through whichever putExtra
        // overload its type matches.
        intent.putExtra("ThirdBindExtra", extra);
        context.startActivity(intent);
    }

    public static void showThirdRegActivity(Context context, ThirdRegExtra extra) {
        Intent intent = new Intent(context, ThirdRegActivity.class);
        // Uses the same pattern as showThirdBindActivity, with the bean's class name as the key.
        intent.putExtra("ThirdRegExtra", extra);
        context.startActivity(intent);
    }

    public static void showKickAlterActivity(Context context) {
        Intent intent = new Intent(context, KickAlterActivity.class);
        // CLEAR_TOP followed by NEW_TASK is applied for every caller, so this screen can be raised
        // from a non-Activity context and reuses an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showVerifyLoginActivity(Context context) {
        Intent intent = new Intent(context, VerifyLoginActivity.class);
        context.startActivity(intent);
    }

    public static void showCompanyLoginActivity(Context context) {
        Intent intent = new Intent(context, CompanyLoginActivity.class);
        context.startActivity(intent);
    }

    public static void showCompanyWebActivity(Context context) {
        Intent intent = new Intent(context, CorpActivity.class);
        context.startActivity(intent);
    }

    public static void showComMineActivity(final Context context) {
        // As in showHomeActivity, finishAllActivity runs first, but this start sets no launch
        // flags.
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(context, ComMineActivity.class);
        context.startActivity(intent);
    }
}
