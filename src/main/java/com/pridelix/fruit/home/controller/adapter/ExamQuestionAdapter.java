/*
 * Shows question-number cells, shades the answered ones, and jumps back to a question on tap.
 * bindData looks up the entry at the same position in noList. If checkedList contains it, the
 * GradientDrawable background is gray with white text; otherwise it is white with gray text. A tap
 * finishes the current activity through AppManager and posts an AnswerEvent with a one-based
 * question number on MyRxBus.
 */
package com.pridelix.fruit.home.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.AppManager;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.adapter.BaseRecyclerViewAdapter;
import com.pridelix.fruit.common.util.MyRxBus;
import com.pridelix.fruit.home.model.AnswerEvent;
import com.pridelix.fruit.home.model.ExamSubmitModel;
import com.pridelix.fruit.home.model.bean.ExamExtra;
import com.pridelix.fruit.home.model.beanjson.ExamEnter;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamQuestionAdapter extends BaseRecyclerViewAdapter<String> {

    public final static String K_QUESTION_COUNT = "k_question_count";
    ArrayList<String> checkedList = new ArrayList<>();
    ArrayList<String> noList = new ArrayList<>();
    ExamEnter examEnters;
    /**
     * This field is static, so every instance shares it and each constructor call overwrites it.
     */
    private static ExamExtra examExtra = null;
    private HashMap<String, ExamSubmitModel> examSubmitMap;
    private String json;

    public ExamQuestionAdapter(Context context, ArrayList<String> list, ExamExtra examExtra, HashMap<String, ExamSubmitModel> examSubmitMap, ArrayList<String> checkedList,String json) {
        super(context);
        ExamQuestionAdapter.examExtra = examExtra;

        this.examSubmitMap = examSubmitMap;
        // Both lists replace the field initializers. noList must have an entry for each position
        // that gets bound.
        this.checkedList = checkedList;
        this.noList = list;
        this.json = json;
    }

    @Override
    protected int inflaterItemLayout(int realPosition) {
        return R.layout.item_home_examquestion;
    }

    @Override
    protected void onItemClickListener(View v, int position, String data) {
        AppManager.getAppManager().finishActivity();
        // Positions start at 0, so tapping the first cell sends 1.
        MyRxBus.getInstance().send(new AnswerEvent(position+1));
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, String data) {
        TextView tvNum = holder.getView(R.id.tv_num);
        tvNum.setText(data);
        // The background must be a GradientDrawable or the cast throws. Its color is set on every
        // bind, so a recycled cell does not keep the shade of its previous question.
        GradientDrawable myGrad = (GradientDrawable) tvNum.getBackground();

        if (checkedList.contains(noList.get(position))) {
            myGrad.setColor(ContextCompat.getColor(getContext(), R.color.gray));
            tvNum.setTextColor(Color.WHITE);
        } else {
            myGrad.setColor(ContextCompat.getColor(getContext(), R.color.white));
            tvNum.setTextColor(Color.GRAY);
        }

    }

}
