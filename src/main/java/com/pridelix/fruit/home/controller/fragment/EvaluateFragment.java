/*
 * Shows the paged evaluations of one online lesson, lets the user post a new one, and shows the
 * replies to an evaluation in a popup. The lesson travels as JSON in the fragment arguments, and
 * initData restores it into mLesson, which every request below reads for the lesson key.
 * getEvalData fetches one page at a time, and evalPage holds the next page to ask for. Refresh, a
 * tap on the empty layout and a successful post reset it to 1, and each non-empty response
 * advances it. Tapping an adapter's reply control calls getReturnData, which fetches the replies
 * and passes the joined text to showEvaluateReturnView.
 */
package com.pridelix.fruit.home.controller.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseFragment;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.myQuery.QueryEnum;
import com.pridelix.fruit.common.util.myQuery.QueryManager;
import com.pridelix.fruit.common.util.safe.EncodeUtils;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.pridelix.fruit.common.widget.popupwindow.CommonPopupWindow;
import com.pridelix.fruit.home.controller.adapter.EvaluateAdapter;
import com.pridelix.fruit.home.model.EvaluateReply;
import com.pridelix.fruit.home.model.bean.EvalBean;
import com.pridelix.fruit.home.model.beanjson.CourseInfoJson;
import com.pridelix.fruit.home.model.beanjson.EvalListJson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluateFragment extends BaseFragment {

    RecyclerView recyclerView;
    Unbinder unbinder;
    EmptyLayout emptyLayout;
    SmartRefreshLayout swipeRefreshLayout;

    private EvaluateAdapter evaluateAdapter;

    private static final String EXTRA_NAME_LESSON = "EXTRA_NAME_LESSON";
    private CourseInfoJson.DataBean.LessonBean.ResultBean mLesson;

    /**
     * Next page number to request, starting at 1. It only grows after a response brings at least
     * one item, so an empty later page leaves it unchanged and the next load-more asks for that
     * same page again.
     */
    private int evalPage = 1;

    /**
     * Serializes the lesson to JSON under EXTRA_NAME_LESSON so it is kept in the arguments Bundle;
     * initData parses it back as the same type.
     */
    public static EvaluateFragment newInstance(CourseInfoJson.DataBean.LessonBean.ResultBean lesson) {

        Bundle args = new Bundle();
        EvaluateFragment fragment = new EvaluateFragment();
        String json = JsonUtil.toJson(lesson);
        args.putString(EXTRA_NAME_LESSON, json);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void initData() {
        // Restores the lesson from the JSON written by newInstance; getEvalData and doComment
        // dereference mLesson, so this must have run before either of them.
        String lessonJson = getArguments().getString(EXTRA_NAME_LESSON);
        mLesson = JsonUtil.fromJson(lessonJson, CourseInfoJson.DataBean.LessonBean.ResultBean.class);
    }

    @Override
    public void initView(View view) {
        //配置SwipeRefresh
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, and the page-1 branch in getEvalData
                // clears the adapter before adding the new items.
                evalPage = 1;
                getEvalData(evalPage);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests evalPage as the last non-empty response left it, e.g. 2 after
                // the first page was shown.
                getEvalData(evalPage);
            }
        }).setRefreshHeader(new MaterialHeader(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        evaluateAdapter = new EvaluateAdapter(getContext());
        recyclerView.setAdapter(evaluateAdapter);
        // Initial load; evalPage is 1 on a new fragment, so the response takes the page-1 branch
        // that replaces the list and sets the empty layout.
        getEvalData(evalPage);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty or no-data layout retries from page 1.
                evalPage = 1;
                getEvalData(evalPage);
            }
        });

        evaluateAdapter.setEvaluateReturnListener(new EvaluateAdapter.EvaluateReturnListener() {
            @Override
            public void show(View v, long pk) {
                // The adapter passes the clicked view and the evaluation's key; the view becomes
                // the popup's anchor.
                getReturnData(pk, v);
            }
        });

    }

    /**
     * Posts comment as a new evaluation of mLesson by the logged-in user, with the lesson's key
     * and category code. A successful result rebuilds the list from page 1. A failed request and a
     * result whose OK() is false both show the same failure toast and leave the list as it is.
     */
    public void doComment(String comment) {

        EvalBean evalBean = new EvalBean();
        evalBean.setEvalSubPk(mLesson.getOnlineLessonVo().getOnlineLessonPk());
        evalBean.setEvalUserPk(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());
        evalBean.setCatCd(mLesson.getOnlineLessonVo().getCatCd());
        evalBean.setCont(comment);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(evalBean));

        HttpManager.getService().evalEdit(requestBody).compose(RxHelper.<Result>io_main(this, true))
                .subscribe(new NetCheckSubscriber<Result>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        showToast("评论失败");
                    }

                    @Override
                    public void onNext(Result result) {
                        if (!result.OK()) {
                            showToast("评论失败");
                            return;
                        }
                        showToast("评论成功");
                        evalPage = 1;
                        getEvalData(evalPage);
                    }
                });
    }

    private void getEvalData(int pageNum) {

        // Builds the query for evaluations whose evalSubPk equals this lesson's key, newest crtTm
        // first, page pageNum with 10 rows; it is URL-encoded before it goes to evalList.
        String whereLimit = QueryManager.getInstance().addWhere("evalSubPk", String.valueOf(mLesson.getOnlineLessonVo().getOnlineLessonPk()), QueryEnum.EQ.getCode())
                .addOrder("crtTm", QueryEnum.DESC.getCode()).addPage(pageNum, 10).build();

        HttpManager.getService().evalList(EncodeUtils.URLEncoder(whereLimit)).compose(RxHelper.<EvalListJson>io_main(this, false))
                .subscribe(new NetCheckSubscriber<EvalListJson>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        // Both finish calls stop whichever indicator started the request, so the
                        // refresh header or load-more footer stops on failure too; the list and
                        // evalPage are left unchanged.
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(EvalListJson evalListJson) {
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                        // The branch depends on the field evalPage when the response arrives, not
                        // on pageNum. On page 1, items replace the list and evalPage becomes 2,
                        // while no items clear the list and show the clickable no-data layout. On
                        // a later page, e.g. evalPage 2 returning 10 items, the items are appended
                        // and evalPage becomes 3; an empty page adds nothing.
                        if (evalPage == 1) {
                            if (evalListJson.getData().getItems().size() > 0) {
                                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                evaluateAdapter.clear();
                                evaluateAdapter.addAll(evalListJson.getData().getItems());
                                evalPage++;
                            } else {
                                evaluateAdapter.clear();
                                emptyLayout.setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
                            }
                        } else {
                            if (evalListJson.getData().getItems().size() > 0) {
                                evaluateAdapter.addAll(evalListJson.getData().getItems());
                                evalPage++;
                            }
                        }
                    }
                });
    }

    /**
     * Shows showText in a popup inflated from custom_evaluate_return, sized to its content and
     * placed below evalReturn, with the background dimmed to level 0.5 and outside touches
     * enabled.
     */
    private void showEvaluateReturnView(View evalReturn, String showText) {
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.custom_evaluate_return)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                        tvContent.setText(showText);
                        tvContent.setVisibility(View.VISIBLE);
                    }
                })
                .setOutsideTouchable(true)
                .create();

        popupWindow.showAsDropDown(evalReturn);
    }

    /**
     * Fetches the replies to evaluation pk and writes each one as its content, a space and its
     * crtTm on its own line, so two replies give two lines and an empty list gives empty text. On
     * a request error a fixed three-line text is shown instead, so the popup opens in both cases.
     */
    private void getReturnData(long pk, View v) {
        HttpManager.getService().replyPage(pk).compose(RxHelper.<EvaluateReply>io_main(this, false))
                .subscribe(new NetCheckSubscriber<EvaluateReply>(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, e.getMessage());
                        showEvaluateReturnView(v, "没有数据\n没有数据\n没有数据");
                    }

                    @Override
                    public void onNext(EvaluateReply evaluateReply) {
                        List<EvaluateReply.DataBean.ItemsBean> items = evaluateReply.getData().getItems();
                        StringBuilder sb = new StringBuilder();
                        for (EvaluateReply.DataBean.ItemsBean item : items) {
                            sb.append(item.getContent())
                                    .append(" ")
                                    .append(item.getCrtTm())
                                    .append("\n");
                        }
                        showEvaluateReturnView(v, sb.toString());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the three view fields to the view returned by super.onCreateView and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
