/*
 * Lets the user pick one of two sex options and returns the choice to the calling activity.
 * initData reads the current value from the "sex" string extra, and initView pre-checks the
 * matching radio button. Choosing the other button sends its label back as the "sex" extra with
 * RESULT_OK and closes the screen. The back arrow closes the screen without setting a result.
 */
package com.pridelix.fruit.course.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class SexActivity extends BaseActivity {

    public static final String SEX="sex";
    public static final int REQUEST_CODE=202;
    private String sex;
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex;
    }

    @Override
    public void initData() {
       // Must run before initView reads sex. The caller has to supply this extra, because a
       // missing one leaves sex null and the equals calls below would then throw.
       sex=getIntent().getStringExtra("sex");
    }

    @Override
    public void initView() {

        // A value matching neither label leaves both buttons unchecked.
        if(sex.equals(getString(R.string.course_woman))){
           rbWoman.setChecked(true);
        }else if(sex.equals(getString(R.string.course_man))){
            rbMan.setChecked(true);
        }

        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View v) {
                finish();
            }
        });

        // Registered after the pre-check, so the initial setChecked does not immediately return a
        // result. Tapping the already checked button changes nothing and so sends no result.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Intent intent=new Intent();
                switch (checkedId){
                    case R.id.rb_man:
                        intent.putExtra("sex", getString(R.string.course_man));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case R.id.rb_woman:
                        intent.putExtra("sex", getString(R.string.course_woman));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;

                }
            }
        });
    }


}
