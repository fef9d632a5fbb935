/*
 * Lists the current course's evaluations page by page, lets the user post a new one and shows the
 * replies to an entry. initView reads the course id, loads page 1 and wires the submit popup,
 * pull-to-refresh and load-more, the empty-layout retry and the adapter's reply callback. evalPage
 * is the shared paging state: it holds the next page to request, returns to 1 on refresh or retry
 * and grows only after a non-empty page. doComment posts JSON and reports the outcome in
 * popupWindow2 through showPop, which dims the activity window until dismissed. Views are bound by
 * ButterKnife in onCreateView and released in onDestroyView.
 */
package com.pridelix.fruit.course.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.popupwindow.CommonPopupWindow;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.course.controller.adapter.EvaluateAdapter2;
import com.pridelix.fruit.course.model.bean.EvalListJson2;
import com.pridelix.fruit.home.model.EvaluateReply;
import com.pridelix.fruit.home.model.bean.EvalBean;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CourseCommentFragment extends BaseFragment {

    public static CourseCommentFragment newInstance() {
        return new CourseCommentFragment();
    }

    RecyclerView recyclerView;
    EmptyLayout emptyLayout;
    SmartRefreshLayout swipeRefreshLayout;
    TextView subcom;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private EvaluateAdapter2 evaluateAdapter;

    private static final String EXTRA_NAME_LESSON = "EXTRA_NAME_LESSON";
    private CourseInfoJson.DataBean.LessonBean.ResultBean mLesson;

    /**
     * Page number the next getEvalData call asks for; starts at 1.
     */
    private int evalPage = 1;

    /**
     * Submit popup, built anew on each tap of subcom.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Result popup from showPop; dismissed in onDestroy if still present.
     */
    private PopupWindow popupWindow2;
    long onlineCoursePk;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void initView(View view) {
        // Looked up here directly because the listeners below are set on it.
        swipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        VideoCourseActivity2 videoCourseActivity2 = (VideoCourseActivity2) getActivity();
        onlineCoursePk = CourseConf2.getCourseId();
        evalPage = 1;
        getEvalData();
        subcom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is read only when the submit icon is tapped, and the popup closes
                // at once without waiting for the request.
                popupWindow = new CommonPopupWindow.Builder(getContext())
                        .setView(R.layout.pop_submit_comment)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                        .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                ImageView imageView = view.findViewById(R.id.tv_submit);
                                AppCompatEditText appCompatEditText = view.findViewById(R.id.et_content);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String comment = appCompatEditText.getText().toString();
                                        doComment(comment);
                                        popupWindow.dismiss();
                                    }
                                });
                            }
                        })
                        .setOutsideTouchable(true)
                        .create();
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A refresh restarts at page 1, so onNext replaces the adapter contents rather
                // than appending.
                evalPage = 1;
                getEvalData();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests evalPage as it stands, which onNext already advanced after the last
                // non-empty page.
                getEvalData();
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        evaluateAdapter = new EvaluateAdapter2(getContext());
        recyclerView.setAdapter(evaluateAdapter);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty layout shows the loading state and reloads from page 1.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                evalPage = 1;
                getEvalData();
            }
        });
        evaluateAdapter.setEvaluateReturnListener(new EvaluateAdapter2.EvaluateReturnListener() {
            @Override
            public void show(View v, long pk) {
                // The adapter supplies the evaluation pk and a view; replies are fetched and shown
                // anchored under that view.
                getReturnData(pk, v);
            }
        });
    }

    public void doComment(String comment) {
        EvalBean evalBean = new EvalBean();
        // The evaluation is tied to the course id, the logged-in user and the fixed category code
        // below.
        evalBean.setEvalSubPk(onlineCoursePk);
        evalBean.setEvalUserPk(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());
        evalBean.setCont(comment);
        evalBean.setCatCd("40010");
        // Reads the course name from CourseConf2's stored course info, so that info must be
        // present.
        evalBean.setEvalSubNm(CourseConf2.getCourseInfo2().getData().getCourseInfo().getNm());
        // The bean is serialized to JSON and sent as the request body with a JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(evalBean));
        HttpManager.getService().evalEdit(requestBody)
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<Result>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        // The dialog's only button closes it without retrying.
                        new AlertDialog.Builder(getContext())
                                .setTitle("评价结果")
                                .setMessage("评价失败，请重新评价")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onNext(Result resultBean) {
                        Log.d("564454543", JsonUtil.toJson(resultBean) + "品论返回的数据");
                        // Result.OK() picks the text: success means the comment awaits review,
                        // otherwise the failure text is shown.
                        showPop(getContext(), getActivity().getWindow().getDecorView(), "评价结果", resultBean.OK() ? "评价成功，待审核" : "评价失败，请重新评价");
                    }
                });
    }

    private void getEvalData() {

        // Asks for page evalPage with 10 items per page and the fixed string argument.
        HttpManager.getService().evalList2(onlineCoursePk, evalPage, 10, "60000.160")
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<EvalListJson2>(getActivity()) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only a first-page failure changes the empty layout; on later pages the
                        // loaded items stay visible.
                        if (evalPage == 1) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                        // Both indicators are stopped because either a refresh or a load-more may
                        // have started this request.
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(EvalListJson2 json) {
                        if (json != null && json.getData() != null && json.getData().getItems() != null) {
                            // Example: page 1 with 10 items clears and fills the adapter and sets
                            // evalPage to 2; a load-more with 4 items appends them and sets it to
                            // 3; an empty page leaves it at 3, so the next load-more asks for page
                            // 3 again.
                            if (evalPage == 1) {
                                if (json.getData().getItems().size() > 0) {
                                    emptyLayout.dismiss();
                                    evaluateAdapter.clear();
                                    evaluateAdapter.setData(json.getData().getItems());
                                    swipeRefreshLayout.finishRefresh();
                                    evalPage++;
                                } else {
                                    // An empty first page shows a clickable empty state with a
                                    // writing prompt and leaves evalPage at 1.
                                    emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                                    emptyLayout.setErrorMessage("写下学习心得，记录思考历程");
                                    swipeRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (json.getData().getItems().size() > 0) {
                                    evaluateAdapter.addAll(json.getData().getItems());
                                    evalPage++;
                                }
                                swipeRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A response without items stops both indicators; the empty state
                            // appears only for the first page.
                            swipeRefreshLayout.finishLoadMore();
                            swipeRefreshLayout.finishRefresh();
                            if (evalPage == 1) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                            }
                        }

                    }
                });
    }

    private void showEvaluateReturnView(View view, String content) {
        // This local popup hides the popupWindow field, so the submit popup is not touched here.
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.custom_evaluate_return)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView tvContent = view.findViewById(R.id.tv_content);
                        tvContent.setText(content);
                        tvContent.setVisibility(View.VISIBLE);
                    }
                })
                .setOutsideTouchable(true)
                .create();
        //showAsDropDown会把PopupWindow的左上角坐标设置为Anchor的左下角坐标
        popupWindow.showAsDropDown(view);
    }

    private void getReturnData(long goodNum, View view) {
        HttpManager.getService().replyPage(goodNum)
                .compose(RxHelper.io_main(this, false))
                .subscribe(new NetCheckSubscriber<EvaluateReply>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        // On failure the popup still opens, with placeholder text.
                        showEvaluateReturnView(view, "没有数据\n没有数据\n没有数据");
                    }

                    @Override
                    public void onNext(EvaluateReply evaluateReply) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each reply becomes one line of content, a space and its creation time;
                        // with no items the popup shows an empty text.
                        for (EvaluateReply.DataBean.ItemsBean items : evaluateReply.getData().getItems()) {
                            stringBuilder.append(items.getContent());
                            stringBuilder.append(" ");
                            stringBuilder.append(items.getCrtTm());
                            stringBuilder.append("\n");
                        }
                        showEvaluateReturnView(view, stringBuilder.toString());
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife uses CourseCommentFragment_ViewBinding to assign recyclerView, emptyLayout
        // and subcom from the view returned by super.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base class has handled view destruction.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (popupWindow2 != null)
            popupWindow2.dismiss();
        super.onDestroy();
    }


    private void showPop(Context context, View view, String title, String content) {
        // Screen width less 30dp; for a 1080px screen where 30dp is 90px the popup is 990px wide.
        int width = (int) (TDevice.getScreenWidth() - TDevice.dpToPixel(30));
        // The window is dimmed before showing; the dismiss listener restores full opacity, so
        // cancel, confirm and outside taps all undim it.
        backgroundAlpha(context, 0.5f);
        View contentView = LayoutInflater.from(context).inflate(R.layout.costom_dialog03, null, false);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        Button bt_cancel = contentView.findViewById(R.id.bt_cancel);
        Button bt_define = contentView.findViewById(R.id.bt_define);
        tv_title.setText(title);
        tv_content.setText(content);
        // Focusable popup; with a transparent background and outside touch enabled, taps outside
        // close it.
        popupWindow2 = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setTouchable(true);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        bt_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1.0f);
            }
        });
        popupWindow2.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 添加黑色半透明背景
     */
    private void backgroundAlpha(Context context, float bgAlpha) {
        // The context must be an Activity or this cast throws; the alpha applies to the whole
        // activity window.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
