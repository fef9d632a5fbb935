/*
 * Renders one exam topic as a single row of checkboxes, one per option, restores earlier answers
 * and reports the selection after each change. The topic comes from the DataBean passed to the
 * constructor, not from the adapter's item list, and getItemCount is fixed at 1. Answers in
 * examSubmitMap, looked up by topic pk, pre-check the matching options. Each change collects the
 * pks of every checked box, joins them with MyUtils.getDotStringsFromList and passes the topic pk
 * and the result to OnExamCheckListener. When catCd equals the RADIO code, checking one box clears
 * the others.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.util.MyUtils;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.LogBack;
import com.pridelix.fruit.home.model.ExamMultiSelectEnum;
import com.pridelix.fruit.home.model.ExamSubmitModel;
import com.pridelix.fruit.home.model.beanjson.ExamEnter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamAdapter extends BaseRecyclerViewAdapter<ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean> {

    private OnExamCheckListener onExamCheckListener;
    /**
     * This is the topic whose options are drawn. bindData reads it instead of its own item
     * argument.
     */
    private ExamEnter.DataBean data;
    /**
     * This may be null, in which case every option starts unchecked.
     */
    private HashMap<String, ExamSubmitModel> examSubmitMap;

    public ExamAdapter(Context context, ExamEnter.DataBean dataBean, HashMap<String, ExamSubmitModel> examSubmitMap) {
        super(context);
        data = dataBean;
        this.examSubmitMap = examSubmitMap;

        LogBack.print.info(JsonUtil.toJson(examSubmitMap));
    }

    @Override
    protected int inflaterItemLayout(int realPosition) {
        return R.layout.item_home_exam;
    }

    @Override
    protected void onItemClickListener(View v, int realPosition, ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean data) {

    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, final ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean dataBean) {

        final LayoutInflater inflater = LayoutInflater.from(holder.getContext());
        final LinearLayout llMulti = holder.getView(R.id.ll_multi);
        // Clearing first stops a rebind from adding a second set of checkboxes after the old ones.
        llMulti.removeAllViews();

        List<ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean> examInfos = data.getOnlineExamTopicItmDaoxes();

        for (int i = 0; i < examInfos.size(); i++) {
            // Each option is full width, with 20dp left and top margins.
            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.exam_view_checkbox, null);
            LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            checkBoxParams.setMargins((int) TDevice.dpToPixel(20), (int) TDevice.dpToPixel(20), 0, 0);
            checkBox.setLayoutParams(checkBoxParams);
            llMulti.addView(checkBox);

            final ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean bean = examInfos.get(i);
            // The tag lets the change listener map any box in llMulti back to its option and that
            // option's pk.
            checkBox.setTag(bean);
            checkBox.setText(bean.getCont());

            if (examSubmitMap != null) {
                LogBack.print.info("OnlineExamTopicPk==>" + bean.getOnlineExamTopicPk());
                // The lookup uses the option's own topic pk. If there is no entry or its item pk
                // is null, the box stays unchecked.
                ExamSubmitModel model = examSubmitMap.get(bean.getOnlineExamTopicPk());
                LogBack.print.info("ExamSubmitModel==>" + JsonUtil.toJson(model));

                if (model != null && model.getOnlineExamTopicItmPk() != null && model.getOnlineExamTopicItmPk().contains(bean.getOnlineExamTopicItmPk())) {
                    checkBox.setChecked(true);
                }
            }

            // The listener is attached after the restored state is set, so restoring an answer
            // does not report it.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The id list is rebuilt from every child on each change, so it reflects all
                    // the boxes as they are at this moment.
                    ArrayList<String> idList = new ArrayList<String>();

                    for (int i = 0; i < llMulti.getChildCount(); i++) {
                        CheckBox box = (CheckBox) llMulti.getChildAt(i);

                        // catCd must be non-null. Unchecking another box fires that box's listener
                        // synchronously, and that listener also reports. For example, with options
                        // A, B and C in radio mode and A checked, checking B first unchecks A,
                        // whose callback reports only B. This loop then reports B again.
                        if (data.getCatCd().equals(ExamMultiSelectEnum.RADIO.getCode()) && b && box != compoundButton) {
                            box.setChecked(false);
                        }

                        if (box.isChecked()) {
                            ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean boxBean = (ExamEnter.DataBean.OnlineExamTopicItmDaoxesBean) box.getTag();
                            idList.add(boxBean.getOnlineExamTopicItmPk());
                        }
                    }

                    String ans = MyUtils.getDotStringsFromList(idList);

                    if (onExamCheckListener != null) {
                        onExamCheckListener.data(data.getOnlineExamTopicPk(), ans);
                    }
                }
            });
        }
    }

    public void setOnExamCheckListener(OnExamCheckListener onExamCheckListener) {
        this.onExamCheckListener = onExamCheckListener;
    }

    /**
     * A single row holds the whole topic, whatever the item list contains.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public interface OnExamCheckListener {
        void data(String topicPk, String itmPks);
    }
}
