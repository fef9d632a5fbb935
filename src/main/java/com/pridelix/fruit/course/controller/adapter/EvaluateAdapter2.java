/*
 * Binds course comment rows. Each row shows a Glide avatar with a default image, the author name,
 * the text and the time, plus a marker when seq is non-zero and a reply link when the comment has
 * replies. Tapping the reply link stores the comment's key and the tapped view's context in
 * instance fields, then builds a bottom popup. As the popup inflates its view, it fetches the
 * replies for that key and fills its list with a CommentBackAdapter. The popup, key and context
 * fields are shared by all rows, so only the most recently opened popup is tracked.
 */
package com.pridelix.fruit.course.controller.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxAppActivity;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.widget.popupwindow.CommonPopupWindow;
import com.pridelix.fruit.course.model.bean.EvalBackJson2;
import com.pridelix.fruit.course.model.bean.EvalListJson2;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @描述：课程评论列表数据适配器
 */
public class EvaluateAdapter2 extends BaseRecyclerViewAdapter<EvalListJson2.DataBean.ItemsBean> {

    private EvaluateReturnListener evaluateReturnListener;

    public EvaluateAdapter2(Context context) {
        super(context);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_home_evaluate;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final EvalListJson2.DataBean.ItemsBean evalBean) {
        CircleImageView iv_pic = (CircleImageView) holder.findViewById(R.id.circleImageView);

        // fallback covers a null URL and error covers a failed load, so both cases show the
        // default avatar.
        Glide.with(getContext()).load(evalBean.getImgUrl())
                .fallback(R.drawable.morentouxiang).error(R.drawable.morentouxiang).into(iv_pic);

        holder.setText(R.id.tv_name, evalBean.getOnlinePersNm());
        holder.setText(R.id.tv_comment, evalBean.getCont());
        holder.setText(R.id.tv_date, evalBean.getCrtTm());

        ImageView iv_checked = (ImageView) holder.findViewById(R.id.iv_checked);
        // Visibility is set in both branches because rows are reused, and a recycled row must not
        // keep the previous comment's marker or reply link.
        if (evalBean.getSeq() != 0) {
            iv_checked.setVisibility(View.VISIBLE);

        } else {
            iv_checked.setVisibility(View.GONE);
        }
        if (evalBean.getReplyCount() == 0) {
            holder.findViewById(R.id.tv_reply).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.tv_reply).setVisibility(View.VISIBLE);

        }
        holder.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overwrites the shared fields that the popup's request and callbacks read later.
                evalId = evalBean.getOnlineEvalPk();
                context = v.getContext();
                // The popup's height is taken from the screen width, so the popup is as tall as
                // the screen is wide.
                int height = (int) TDevice.getScreenWidth();
                popupWindow = new CommonPopupWindow.Builder(getContext())
                        .setView(R.layout.custom_evaluate_return)//设置pupuWindow布局
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)//设置默认的宽度和高度
                        .setBackGroundLevel(0.5f)
                        .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                            // The builder calls this with the inflated popup layout. The back and
                            // cancel icons both only dismiss the popup, and the reply request
                            // starts here.
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                RecyclerView rv_back = (RecyclerView) view.findViewById(R.id.rv_back);
                                ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
                                ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
                                iv_back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                                iv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                                // The shared context is cast to RxAppActivity, so the tapped view
                                // must belong to such an activity or the cast throws.
                                HttpManager.getService().getCommentBack(evalId)
                                        .compose(RxHelper.io_main((RxAppActivity) context,false))
                                        .subscribe(new NetCheckSubscriber<EvalBackJson2>(context) {
                                            @Override
                                            public void onError(Throwable e) {
                                                // On failure the popup is closed, if present, before
                                                // the toast is shown.
                                                if (popupWindow != null) {
                                                    popupWindow.dismiss();
                                                }
                                                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onNext(EvalBackJson2 evalBackJson2) {
                                                // Each response gets a new layout manager and
                                                // adapter built from the reply items.
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(v.getContext());
                                                CommentBackAdapter commentBackAdapter = new CommentBackAdapter(evalBackJson2.getData().getItems());
                                                rv_back.setLayoutManager(linearLayoutManager);
                                                rv_back.setAdapter(commentBackAdapter);
                                            }
                                        });
                            }
                        })
                        .setOutsideTouchable(true)//触摸PopupWindow外部，PopupWindow消失
                        .create();

                // Anchors the popup to the bottom of the window that holds the tapped view.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });


    }

    /**
     * Tapping a row does nothing; only the reply link reacts.
     */
    @Override
    protected void onItemClickListener(View view, int position, EvalListJson2.DataBean.ItemsBean bean) {

    }

    public void setEvaluateReturnListener(EvaluateReturnListener evaluateReturnListener) {
        this.evaluateReturnListener = evaluateReturnListener;
    }

    public interface EvaluateReturnListener {
        public void show(View view, long enterpEvalPk);
    }
    /**
     * Shared by every row's reply tap, and each tap overwrites all three.
     */
    private CommonPopupWindow popupWindow;
    long evalId;
    Context context;
}
