/*
 * A LinearLayout with a text field and a confirm button for entering a comment. When built from
 * XML, the two-argument constructor inflates view_evaluate into this view, and onFinishInflate
 * then looks up the two children. A tap on confirm passes the trimmed text to OnSubmitListener, or
 * shows a toast if the text is empty. After that the keyboard is hidden and the field is cleared.
 */
package com.pridelix.fruit.home.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.util.device.TDevice;

/**
 * 评价view
 */
public class EvaluateView extends LinearLayout {

    public AppCompatEditText etContent;
    public ImageView btnConfirm;

    private OnSubmitListener onSubmitListener;

    /**
     * Inflates no layout, and onFinishInflate is not run for views built in code. So etContent and
     * btnConfirm stay null, and getFocus would fail.
     */
    public EvaluateView(Context context) {
        super(context);
    }

    public EvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_evaluate, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {

        etContent = (AppCompatEditText) findViewById(R.id.et_content);


        btnConfirm = (ImageView)findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap only hides the keyboard and clears the text; nothing
                // is checked or submitted.
                if (onSubmitListener != null) {
                    String str = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(str)) {
                        Toast.makeText(getContext(), "内容不能为空哦", Toast.LENGTH_SHORT).show();
                    } else {
                        onSubmitListener.finish(str);
                    }
                }
                // Runs on every tap, even after the empty-content toast, so whatever was typed is
                // always discarded.
                TDevice.hideSoftKeyboard(v);
                etContent.setText("");
            }
        });
    }
    /**
     * The field is made focusable in touch mode first, because a view that is not focusable in
     * touch mode cannot take focus from requestFocus while the device is in touch mode.
     */
    public void getFocus(){
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void finish(String commentContent);
    }
}
