/*
 * Shows and edits the signed-in user's profile: initView fetches it from the server into the form,
 * and the save button posts the edited form back as JSON. A new avatar goes through a chain of
 * activity results. The gallery popup picks album or camera, asking for permission first when
 * needed. The picked or shot image is cropped square by UCrop into a cache file, and the crop is
 * uploaded as multipart form data. The upload only stores the returned URL in imgUrl, and the
 * server profile changes only when save sends imgUrl with the other fields. After a successful
 * save the cached login data is patched, stored and posted on EventBus before the activity closes.
 */
package com.pridelix.fruit.course.controller.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.bumptech.glide.Glide;
import com.coder.alan.commonlibrary.rx.NetCheckSubscriber;
import com.coder.alan.commonlibrary.rx.RxHelper;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.common.base.view.BasePopupWindow;
import com.pridelix.fruit.common.conf.UserConfig;
import com.pridelix.fruit.common.conf.UserConfig2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.common.util.log.Logd;
import com.pridelix.fruit.common.util.regex.RegexUtils;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.course.model.bean.PersBean;
import com.pridelix.fruit.home.model.beanjson.LoginJson;
import com.pridelix.fruit.home.model.beanjson.PersInfoJson;
import com.orhanobut.logger.Logger;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.permission.AndPermission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class PersonalInfoActivity extends BaseActivity {
    public static final int TAKE_PHOTO = 10;
    public static final int CHOOSE_PHOTO = 11;
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.circleImageView)
    CircleImageView headImag;
    @BindView(R.id.fl_headImag)
    FrameLayout flHeadImag;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.fl_sex)
    FrameLayout flSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.fl_comersYear)
    FrameLayout flComersYear;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.et_unitName)
    EditText etUnitName;
    @BindView(R.id.et_department)
    EditText etDepartment;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    /**
     * Both popups are built anew on each click and kept here so that dispatchTouchEvent and
     * onDestroy reach the current one.
     */
    private BasePopupWindow galleryPop, yearPickerPop;

    /**
     * Avatar URL sent on save. It starts as the cached login value and is replaced only by a
     * successful upload, not by the profile fetched in initView.
     */
    private String imgUrl;
    /**
     * Uri of the camera output set by takePhoto, read back in onActivityResult when request code 5
     * returns so it can be fed to the cropper.
     */
    private Uri imageUri;
    /**
     * Fixed cache file given to every crop as its destination, so each new crop overwrites the
     * previous one.
     */
    Uri destinationUri;
    private ArrayList<String> head_path = new ArrayList<>();
    private Subscription upLoadSubscribe;
    private Subscription persEditSubscribe;
    /**
     * Profile key taken from the server response. It stays null until persInfo answers, and save
     * sends it as it is.
     */
    private Long onlinePersPk;
    /**
     * Phone number as loaded, compared on save to tell whether the user changed it.
     */
    private String oldPhone;
    String username;


    @Override
    public void initData() {
        // Taken from the cached login data, so a save with no new upload resends the avatar URL
        // the cache already holds.
        imgUrl = UserConfig2.getLoginData().getData().getUserInfo().getImgUrl();
        Log.d("565656546565656", "" + imgUrl + "");
    }

    @Override
    public void initView() {

        //设置头像
        Glide.with(this).load(UserConfig2.getLoginData().getData().getUserInfo().getImgUrl()).into(headImag);

        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View titleLeftView) {
                finish();
            }
        });
        destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg"));
        UserConfig2.getLoginData();
        // Errors are only logged, so if this request fails the form fields stay empty.
        HttpManager.getService().persInfo(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk())
                .compose(RxHelper.<PersInfoJson>io_main(PersonalInfoActivity.this, false))
                .subscribe(new NetCheckSubscriber<PersInfoJson>(this) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(PersInfoJson persInfoJson) {
                        Logd.d("个人信息页面返回的数据：" + JsonUtil.toJson(persInfoJson));
                        // Every field is overwritten from the server copy, so anything typed
                        // before the response arrives is lost.
                        username=persInfoJson.getData().getNm();
                        onlinePersPk = persInfoJson.getData().getOnlinePersPk();
                        etName.setText(persInfoJson.getData().getNm());
                        tvSex.setText(persInfoJson.getData().getSex());
                        tvYear.setText(persInfoJson.getData().getJobYear());
                        etUnitName.setText(persInfoJson.getData().getCompany());
                        etDepartment.setText(persInfoJson.getData().getDeptNm());
                        tvPhone.setText(persInfoJson.getData().getMob());
                        oldPhone = persInfoJson.getData().getMob();
                        etEmail.setText(persInfoJson.getData().getEmail());
                        Glide.with(PersonalInfoActivity.this).load(persInfoJson.getData().getImgUrl()).into(headImag);
                    }
                });
    }

    /**
     * Shows the settings dialog only when AndPermission reports that a permission in the list was
     * denied with do-not-ask-again. Otherwise it does nothing, because the system can still ask
     * again.
     */
    private void setDeniedPermission(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 0)
                    .setTitle(R.string.permission_apply_fail)
                    .setMessage(R.string.permission_message)
                    .setPositiveButton(R.string.permission_setting)
                    .setNegativeButton(R.string.permission_cancel, null)
                    .show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open popups are dismissed so their windows do not outlive the activity.
        if (galleryPop != null) {
            galleryPop.dismiss();
        }
        if (yearPickerPop != null) {
            yearPickerPop.dismiss();
        }

    }

    /**
     * Shared with the upload's progress dialog: dismissing that dialog unsubscribes the upload, so
     * a late response is dropped.
     */
    DialogInterface.OnDismissListener cancelListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            RxHelper.unsubsribe(upLoadSubscribe);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cropping is reached in two hops: an album (CHOOSE_PHOTO) or camera (5) result starts
        // UCrop, and UCrop's own result then triggers the upload. A non-OK result other than a
        // crop error is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                try {
                    InputStream in = getContentResolver().openInputStream(resultUri);
                    if (in != null) {
                        try {
                            // inJustDecodeBounds makes decodeStream read only the image header
                            // into options without allocating a bitmap. The size found is not used
                            // afterwards, and an IOException here is only logged before the upload
                            // goes ahead anyway.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeStream(in, null, options);
                        } finally {
                            in.close();
                        }
                    }
                    Log.d("MainActivity111", "获取图片对象");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // getPath turns the file Uri of the crop output into a filesystem path for upLoad.
                upLoad(resultUri.getPath());
            } else if (requestCode == CHOOSE_PHOTO) {
                Logd.f("选择相册后回调");
                Uri sourceUri = data.getData();
                // Square crop capped at 300 by 300 pixels and written to destinationUri; UCrop
                // reports back under UCrop.REQUEST_CROP.
                UCrop.of(sourceUri, destinationUri).withAspectRatio(1, 1).withMaxResultSize(300, 300).start(PersonalInfoActivity.this);
            } else if (requestCode == SexActivity.REQUEST_CODE) {
                // The chosen value comes back from SexActivity in the "sex" extra.
                tvSex.setText(data.getStringExtra("sex"));
            } else if (requestCode == 5) {
                Logd.f("拍照后回调");
                UCrop.of(imageUri, destinationUri).withAspectRatio(1, 1).withMaxResultSize(300, 300).start(PersonalInfoActivity.this);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Logger.e(cropError, cropError.getMessage());
        }
    }

    private void upLoad(String path) {
        Logd.f("头像的路径：+++++" + path);
        // An empty path skips the upload without any message.
        if (!path.isEmpty()) {
            File file = new File(path);
            //第一步：创建MultipartBody.Builder，用于添加请求的数据
            MultipartBody.Builder builder = new MultipartBody.Builder();
            //第二步：赋值属性
            builder = builder.setType(MultipartBody.FORM);

            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The single form part is named "file" and carries the file's own name.
            builder.addFormDataPart("file", file.getName(), body);
            //第四步：根据创建的builder创建请求体。
            MultipartBody requestBody = builder.build();
            //第五步：获得请求体中的数据，用于发送请求。
            List<MultipartBody.Part> parts = requestBody.parts();
            //图片上传
            upLoadSubscribe = HttpManager.getService().upLoad(parts)
                    .compose(RxHelper.<Result<String>>io_main(PersonalInfoActivity.this, true, cancelListener))
                    .subscribe(new NetCheckSubscriber<Result<String>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            showToast("图片上传失败！图片过大");
                            Logger.e(e, e.getMessage());
                        }

                        @Override
                        public void onNext(Result<String> stringResult) {
                            // Only the URL is kept here. As the toast says, the user must still
                            // press save for the profile to point at it.
                            imgUrl = stringResult.getData();
                            Log.d("MainActivity111", imgUrl);
                            showToast("头像上传成功！请点击保存按钮");
                            Glide.with(PersonalInfoActivity.this).load(imgUrl).into(headImag);
                        }
                    });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the gallery popup shows, touches are refused by returning false, so the views
        // behind it receive none of them.
        if (galleryPop != null && galleryPop.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @OnClick({R.id.fl_headImag, R.id.fl_sex, R.id.fl_comersYear, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_headImag:
                // Each of the popup's three buttons dismisses it first and then acts.
                galleryPop = new BasePopupWindow.Builder(this)
                        .setView(R.layout.custom_pop_gallery)
                        .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackgroundDrawable(new ColorDrawable(Color.WHITE))
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        .setTouchable(true)
                        .setBackGroundLevel(0.5f)
                        .setViewOnclickListener(new BasePopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                //设置布局界面上的控件动作
                                TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
                                TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);
                                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                                tv_album.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        galleryPop.dismiss();
                                        // The album path needs WRITE_EXTERNAL_STORAGE. If it is
                                        // missing, request code 1 asks for it, and
                                        // onRequestPermissionsResult opens the album once it is
                                        // granted.
                                        if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        } else {
                                            openAlbum();
                                        }
                                    }
                                });
                                tv_photo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        galleryPop.dismiss();
                                        // The camera path checks CAMERA the same way, under
                                        // request code 2, and onRequestPermissionsResult calls
                                        // takePhoto once it is granted.
                                        if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.CAMERA)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
                                        } else {
                                            takePhoto();
                                        }
                                    }
                                });
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        galleryPop.dismiss();
                                    }
                                });
                            }
                        }).create();
                galleryPop.showAtLocation(headImag, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fl_sex:
                // The current text is passed in so SexActivity can start from it.
                UIHelper.showSexActivity(this, tvSex.getText().toString());
                break;
            case R.id.fl_comersYear:
                yearPickerPop = new BasePopupWindow.Builder(this)
                        .setView(R.layout.custom_pop_year)
                        .setBackgroundDrawable(new ColorDrawable(Color.WHITE))
                        .setTouchable(true)
                        .setFocusable(true)
                        .setBackGroundLevel(0.5f)
                        .setViewOnclickListener(new BasePopupWindow.ViewInterface() {

                            @Override
                            public void getChildView(View view, int layoutResId) {
                                WheelYearPicker wheelYearPicker = (WheelYearPicker) view.findViewById(R.id.wheelYearPicker);
                                // Each wheel selection is written to tvYear at once. There is no
                                // confirm step, so the last selected year is what save sends.
                                wheelYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                                        tvYear.setText(data.toString());
                                    }
                                });

                            }
                        })
                        .create();
                // commonTitleBar only supplies the window; Gravity.CENTER places the popup in the
                // middle of it.
                yearPickerPop.showAtLocation(commonTitleBar, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_save:
                // The bean is filled before validation. The checks run in order (avatar, name,
                // then phone), and only the first one that fails shows a toast.
                final PersBean persBean = new PersBean();
                persBean.setOnlinePersPk(onlinePersPk);
                persBean.setSysUserPk(UserConfig2.getLoginData().getData().getUserInfo().getSysUserPk());
                persBean.setImgUrl(imgUrl);
               final String nikiName=etName.getText().toString();
                persBean.setNm(etName.getText().toString());
                persBean.setSex(tvSex.getText().toString());
                persBean.setJobYear(tvYear.getText().toString());
                persBean.setCompany(etUnitName.getText().toString());
                persBean.setDeptNm(etDepartment.getText().toString());
                persBean.setEmail(etEmail.getText().toString());
                persBean.setMob(tvPhone.getText().toString());
                if (imgUrl == null || "".equals(imgUrl)) {
                    showToast("头像不能为空");

                } else if (etName.getText().toString() == null || "".equals(etName.getText().toString())) {
                    showToast("昵称不能为空");
                } else if (!RegexUtils.isChinaPhoneLegal(tvPhone.getText().toString())) {
                    showToast("手机号码格式不对");

                } else {
                    // The whole bean is sent as a JSON body; dismissing the progress dialog
                    // unsubscribes persEditSubscribe.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            JsonUtil.toJson(persBean));

                    persEditSubscribe = HttpManager.getService().persEdit(body)
                            .compose(RxHelper.<Result>io_main(PersonalInfoActivity.this, true, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    RxHelper.unsubsribe(persEditSubscribe);
                                }
                            }))
                            .subscribe(new NetCheckSubscriber<Result>(this) {
                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    Logger.e(e, e.getMessage());
                                }

                                @Override
                                public void onNext(Result result) {
                                    // These two preferences are written only after the server
                                    // accepts the save with code 200.
                                    Logd.d("修改个人信息返回数据：" + JsonUtil.toJson(result));
                                    // Any code other than 200 shows the server's message and keeps
                                    // the page open so the user can try again.
                                    if (result.getCode() == 200) {
                                        UserConfig.putUserConfigString(PersonalInfoActivity.this, "head_url", imgUrl);
                                        UserConfig.putUserConfigString(PersonalInfoActivity.this, "name", etName.getText().toString());
                                        // The cached LoginJson is patched in place, stored back
                                        // and posted, so code reading UserConfig2 or subscribed to
                                        // LoginJson sees the new name, avatar and phone.
                                        LoginJson lj=   UserConfig2.getLoginData();
                                        lj.getData().getUserInfo().setEmployeeName(nikiName);
                                        lj.getData().getUserInfo().setNkNm(nikiName);
                                        lj.getData().getUserInfo().setImgUrl(imgUrl);
                                        lj.getData().getUserInfo().setMob(tvPhone.getText().toString());
                                        // The login name usNm follows the phone only when corpId
                                        // is 0 and the number differs from oldPhone. For example,
                                        // corpId 0 with an edited phone sets usNm to the new
                                        // number, while corpId 3 leaves usNm unchanged.
                                        if(lj.getData().getUserInfo().getCorpId()==0&&!tvPhone.getText().toString().equals(oldPhone)){
                                            Logd.d("个人账户：电话号码更改了并且");
                                            lj.getData().getUserInfo().setUsNm(tvPhone.getText().toString());
                                        }
                                        UserConfig2.setLoginData(lj);
                                        EventBus.getDefault().post(lj);
                                        showToast("信息提交成功");
                                        finish();
                                    } else {
                                        showToast(result.getMsg());
                                        Logd.d("个人信息保存失败！！");
                                    }
                                }
                            });
                }
                break;
            default:
                break;

        }
    }

    public void takePhoto() {

        // The cache file is deleted and recreated empty, so each shot replaces the last; a failure
        // here is only logged.
        File outputImage = new File(getCacheDir(), "output_image" + ".jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /**
             * 当设备版本大于7.0的时候，需要通过内容提供器来访问
             * 参数1.上下文 参数2 任意唯一的字符串，通常是包名 参数3 关联的file对象
             */
            imageUri = FileProvider.getUriForFile(this, "com.pridelix.fruit", outputImage);
            String path = imageUri.toString();

        } else {
            imageUri = Uri.fromFile(outputImage);
        }

        /**
         * 这两步至关重要
         * 新建一个intent，使用MediaStore.ACTION_IMAGE_CAPTURE
         */
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 指定图片输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // onActivityResult matches request code 5 to crop imageUri.
        startActivityForResult(intent, 5);
    }

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO); // 打开相册
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1 and 2 are the ones the album and camera buttons request. Only the first grant
        // result is checked because each request asks for a single permission.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(this, "你拒绝了允许,可以在设置中打开权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();

                } else {
                    Toast.makeText(this, "你拒绝了允许,可以在设置中打开权限", Toast.LENGTH_SHORT).show();
                }
            default:
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalinfo;
    }
}
