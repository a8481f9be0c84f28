/*
 * Shows and edits the signed-in user's profile: nickname, gender, age, height and weight. Initial
 * values come from the single user record in the local database, and from shared preferences where
 * that record or a field is missing. Each selector row opens a TypeSelectorDialog whose picked
 * index is mapped back into mGender, mAge, mHeight or mBody_weight. Height and weight are always
 * kept in centimetres and kilograms; inches and pounds are used only for display and for the
 * dialog lists, when the connected watch reports a non-zero unit. The save button and the hardware
 * back key call submitPersonInfo, which posts these fields as JSON with the stored token; the
 * title back arrow only finishes.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.btblelib.BTBleManager;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.dialog.TypeSelectorDialog;
import com.hw.watch.entity.ResponseEntity;
import com.hw.watch.entity.UserEntity;
import com.hw.watch.model.UserModel;
import com.hw.watch.utils.NetWorkUtils;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.widge.DataRequestHelpClass;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = PersonalInfoActivity.class.getSimpleName();
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_personal_age)
    TextView tvPersonalAge;//年龄
    @BindView(R.id.rl_person_age)
    RelativeLayout rlPersonAge;
    @BindView(R.id.tv_personal_height)
    TextView tvPersonalHeight;//身高
    @BindView(R.id.rl_person_height)
    RelativeLayout rlPersonHeight;
    @BindView(R.id.tv_personal_body_weight)
    TextView tvPersonalBodyWeight;//体重
    @BindView(R.id.rl_person_body_weigh)
    RelativeLayout rlPersonBodyWeigh;
    @BindView(R.id.tv_personal_preservation)
    TextView tvPersonalPreservation;//保存
    @BindView(R.id.tv_personal_body_gender)
    TextView tvPersonalBodyGender;//性别
    @BindView(R.id.re_personal_gender)
    RelativeLayout rePersonalGender;
    /**
     * Nickname input, even though the name says TextView; initController caps it at 20 characters
     * and passes it through inputFilter.
     */
    @BindView(R.id.tv_personal_nick_name)
    EditText tvPersonalNickName;


    /**
     * Fallback user id read from preferences; submitPersonInfo uses it only when there is no local
     * user record.
     */
    private int userId = 0;
    /**
     * Sent as the "token" request header in submitPersonInfo.
     */
    private String token;
    /**
     * 本地数据库
     */
    private UserEntity mUserEntity;

    /**
     * Gender code: 0 shows 男 and 1 shows 女. It is sent as the string "0" or "1" and matches the
     * dialog list index.
     */
    private int mGender = 0;//男
    /**
     * Age in whole years. submitPersonInfo turns it back into a birthday, so this is the only
     * birth information that is saved.
     */
    private int mAge = 0;
    /**
     * Always centimetres, whatever unit is shown.
     */
    private int mHeight = 0;
    /**
     * Always kilograms, whatever unit is shown.
     */
    private int mBody_weight = 0;
    /**
     * Display unit set by the watch callback: 0 shows cm/kg, anything else shows in/lb. It stays 0
     * when no watch is connected.
     */
    private int unit = 0;//默认是0，1是英制单位
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // Must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        // Initialised before any request, because submitPersonInfo can run from a click or from
        // the back key.
        NoHttp.initialize(getApplicationContext());
        initController();
        initListener();
    }

    /**
     * 实体物理按键监听
     */
    @Override
    public void onBackPressed() {
        // The profile is submitted before the default back handling runs; when offline,
        // submitPersonInfo just calls finish.
        submitPersonInfo();
        super.onBackPressed();
    }

    private void initController() {
        // Only warns; the screen still loads its values from local storage.
        if (!NetWorkUtils.isConnect(getApplicationContext())) {
            ToastUtils.show(getApplicationContext(),getString(R.string.net_error));
        }
        tvCommonTitle.setText(getString(R.string.personal_information));
        // inputFilter is a field initialised when the object is built, so it is already set here;
        // LengthFilter(20) drops typing beyond 20 characters.
        tvPersonalNickName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
        tvPersonalNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length reaches 20 only at the LengthFilter cap, so the toast fires when the
                // user hits the limit.
                if (s.length()>19){
                    ToastUtils.show(PersonalInfoActivity.this,getResources().getString(R.string.maximum_characters));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        userId = SharedPreferencesUtils.getUserID(PersonalInfoActivity.this);
        token = SharedPreferencesUtils.getUserToken(PersonalInfoActivity.this);

        // Expects at most one stored user; null means no record, and every field below then falls
        // back to preferences.
        mUserEntity = MyApplication.instance.getDaoSession().getUserEntityDao().queryBuilder().unique();
        // A null or empty nickname in the record also falls back to the preference value.
        if(mUserEntity != null  && mUserEntity.getNickname() != null  &&  !"".equals(mUserEntity.getNickname())){
            //昵称
            tvPersonalNickName.setText(mUserEntity.getNickname());
        }else {
            String nickName = SharedPreferencesUtils.getNickName(getApplicationContext());
            tvPersonalNickName.setText(nickName);
        }
        //性别
        String gender = "";
        if(mUserEntity != null  && mUserEntity.getGender() != null  &&  !"".equals(mUserEntity.getGender())){
            gender = mUserEntity.getGender();
        }else {
            gender = SharedPreferencesUtils.getGender(getApplicationContext());
        }
        // Only the string "1" means female; any other value, including an empty one, shows male.
        if ("1".equals(gender)){
            tvPersonalBodyGender.setText("女");
            mGender = 1;//0男 1女
        }else {
            tvPersonalBodyGender.setText("男");
            mGender = 0;
        }

        //年龄
        if(mUserEntity != null  && mUserEntity.getBirthday() != null){
            String birthday = mUserEntity.getBirthday();
            Log.e("生日格式：",""+birthday);
            // The birthday is split on "-", and the first part is taken as the year.
            String[] split = birthday.split("-");
            // A birthday with fewer than three parts gives 0 here and takes the default 18 below;
            // a non-numeric first part makes parseInt throw.
            int birthYear = split.length >= 3 ? Integer.parseInt(split[0]) : 0;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            Log.e("当前年份：",""+year);
            // Age is the current year minus the birth year, ignoring month and day. A birth year
            // later than the current year also falls back to 18.
            if (split.length >= 3 && year>=birthYear){
                mAge = year - birthYear;
            }else {
                mAge = 18;
            }
        }else {
            mAge = SharedPreferencesUtils.getAge(getApplicationContext());
        }
        tvPersonalAge.setText(""+mAge);

        //身高
        if(mUserEntity != null){
            // When a record exists its height is used even if it is 0; the dialogs treat 0 as 160
            // cm only when preselecting.
            mHeight = mUserEntity.getHeight();
        }else {
            mHeight = SharedPreferencesUtils.getHeight(getApplicationContext());
        }
        tvPersonalHeight.setText(mHeight+"cm");

        //体重
        if(mUserEntity != null){
            mBody_weight = mUserEntity.getWeight();
        }else {
            mBody_weight = SharedPreferencesUtils.getWeight(getApplicationContext());
        }

        tvPersonalBodyWeight.setText(mBody_weight+"kg");
        // The unit is asked for only while the watch is connected. The answer arrives through the
        // callback, so the cm/kg text shows first.
        if (BTBleManager.getInstance().isConnect==1){
            BleObtainData.getInstance().getUnit(new BleObtainData.OnUnitCallBack() {
                @Override
                public void onUnitBack(int mCurrentUnit) {
                    if (mCurrentUnit==0){
                        unit = 0;
                    }else {
                        unit = 1;
                        // Converts for display only. For example, 170 cm / 2.54 = 66.93, which
                        // rounds to 67in.
                        tvPersonalHeight.setText((int) Math.round((double) mHeight / 2.54) + "in");
                        // For example, 60 kg × 2.2046 = 132.28, which rounds to 132lb.
                        tvPersonalBodyWeight.setText((int) Math.round((double) mBody_weight * 2.2046) + "lb");
                    }
                }
            });
        }else{
            unit = 0;
        }
    }

    private void initListener() {
        ivCommonTitleBack.setOnClickListener(this);
        rlPersonAge.setOnClickListener(this);
        rlPersonHeight.setOnClickListener(this);
        rlPersonBodyWeigh.setOnClickListener(this);
        tvPersonalPreservation.setOnClickListener(this);
        rePersonalGender.setOnClickListener(this);

    }

    /**
     * 提交个人资料
     */
    private void submitPersonInfo(){
        // Offline, the screen closes without sending anything, and edits are not stored locally.
        if (!NetWorkUtils.isConnect(getApplicationContext())){
            finish();
            return;
        }
        Request<JSONObject> personal_info_request = NoHttp.createJsonObjectRequest("https://203.0.113.10/user/updateUser", RequestMethod.POST);
        UserModel userModel=new UserModel();
        // The user id comes from the database record when one exists, otherwise from preferences.
        userModel.setId(mUserEntity != null ? mUserEntity.getUserId() : userId);
        String nickName=tvPersonalNickName.getText().toString().trim();
        // A blank nickname keeps the stored one, or null when there is no record, so clearing the
        // field does not erase the name.
        if (nickName == null || "".equals(nickName.trim())) {
            userModel.setNickname(mUserEntity != null ? mUserEntity.getNickname() : null);
        }else {
            userModel.setNickname(nickName);
        }
        String mBirthday = "";
        // The birthday is rebuilt from the age as January 1st of (current year − mAge), with the
        // year clamped at 0. For example, age 30 becomes the year 30 before this one plus
        // "-01-01". initController later reads this back as the same age.
        int year = Calendar.getInstance().get(Calendar.YEAR)-mAge;
        if (year<0)
            year = 0;
        mBirthday = year+"-01-01";
        userModel.setBirthday(mBirthday);
        // Sent as "0" or "1", the same strings initController maps back in the gender check.
        userModel.setGender(String.valueOf(mGender));
        userModel.setHeight(mHeight);
        userModel.setWeight(mBody_weight);
        userModel.setAppName("TAGWatch");
        userModel.setSystem("1");
        String jsonString = JSON.toJSONString(userModel);
        // The token read in initController authorises the update.
        personal_info_request.setHeader("token",token);
        personal_info_request.setDefineRequestBodyForJson(jsonString);
        NoHttpCallServer.getInstance().request(7, personal_info_request, new SimpleResponseListener<JSONObject>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The loading dialog shows for the whole request and is hidden in onFinish.
                showLoadingDialog();

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                super.onSucceed(what, response);
                // If the HTTP call fails at this level, nothing is shown and only onFinish runs.
                if (response.isSucceed()) {
                    Log.i(TAG,response.get().toString());
                    ResponseEntity entity = com.alibaba.fastjson.JSON.parseObject(response.get().toString(), ResponseEntity.class);
                    // The server code is compared as the string "200"; any other code shows the
                    // server's message and keeps the screen open.
                    if ("200".equals(entity.getCode())) {
                        // Assumes the data payload was parsed into a fastjson JSONObject;
                        // SaveUserInfo stores the returned user fields locally.
                        com.alibaba.fastjson.JSONObject userInfoJson = (com.alibaba.fastjson.JSONObject) entity.getData();
                        DataRequestHelpClass.SaveUserInfo(PersonalInfoActivity.this,userInfoJson);
                        // The screen closes only after a successful save.
                        finish();
                    } else {
                        ToastUtils.show(PersonalInfoActivity.this, entity.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                super.onFailed(what, response);
                ToastUtils.show(PersonalInfoActivity.this, getResources().getString(R.string.server_error));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // After finish() the dialog is not hidden; it is skipped once the activity is
                // finishing.
                if (!isFinishing() ) {
                    hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_personal_preservation:
                submitPersonInfo();
                break;
            // Unlike the hardware back key, the title arrow closes without submitting.
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.re_personal_gender://性别
                List<String> genderStrList = new ArrayList<>();
                genderStrList.add("男");
                genderStrList.add("女");
                // The list index doubles as the gender code: index 0 is 男 and index 1 is 女, so
                // mGender preselects directly.
                TypeSelectorDialog genderDialog = new TypeSelectorDialog(this, getString(R.string.gender), genderStrList, mGender);
                genderDialog.setCanceledOnTouchOutside(false);
                genderDialog.show();
                genderDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.OnGenderSelectorListener() {
                    @Override
                    public void onGenderSelected(int gender) {
                        genderDialog.dismiss();
                        // The index is stored as the code. It is only sent to the server on save
                        // or back.
                        mGender = gender;
                        if (gender==0){
                            tvPersonalBodyGender.setText("男");
                        }else{
                            tvPersonalBodyGender.setText("女");
                        }
                    }
                });
                break;
            case R.id.rl_person_age://年龄
                List<String> ageStrArr = new ArrayList<>();
                // Ages 1–99, so index = age − 1.
                for (int i = 1; i < 100; i++) {
                    ageStrArr.add("" + i);
                }
                int mCurrentAge = mAge;
                // An unset age of 0 preselects 18, which is index 17.
                if (mCurrentAge == 0) {
                    mCurrentAge = 18;
                }
                TypeSelectorDialog ageDialog = new TypeSelectorDialog(this, getString(R.string.age), ageStrArr, mCurrentAge - 1);
                ageDialog.setCanceledOnTouchOutside(false);
                ageDialog.show();
                ageDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.OnGenderSelectorListener() {
                    @Override
                    public void onGenderSelected(int position) {
                        ageDialog.dismiss();
                        // Index 17 maps back to age 18.
                        mAge = position + 1;
                        tvPersonalAge.setText("" + mAge);
                    }
                });
                break;
            case R.id.rl_person_height://身高
                if (unit==0){
                    List<String> heightStrArr = new ArrayList<>();
                    // Heights 30–299 cm, so index = cm − 30; the default of 160 is index 130.
                    for (int i = 30; i < 300; i++) {
                        heightStrArr.add("" + i);
                    }
                    int mCurrentHeight = mHeight;
                    if (mCurrentHeight == 0) {
                        mCurrentHeight = 160;
                    }
                    TypeSelectorDialog heightDialog = new TypeSelectorDialog(this, getString(R.string.height), heightStrArr, mCurrentHeight - 30);
                    heightDialog.setCanceledOnTouchOutside(false);
                    heightDialog.show();
                    heightDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.OnGenderSelectorListener() {
                        @Override
                        public void onGenderSelected(int position) {
                            heightDialog.dismiss();
                            mHeight = position + 30;
                            tvPersonalHeight.setText(mHeight + "cm");
                        }
                    });
                }else {
                    List<String> heightStrArr = new ArrayList<>();
                    // Heights 12–118 in, shown when the watch unit is imperial.
                    for (int i = 12; i < 119; i++) {
                        heightStrArr.add("" + i);
                    }
                    int mCurrentHeight = mHeight;
                    if (mCurrentHeight == 0) {
                        mCurrentHeight = 160;
                    }
                    // The preselected index comes from truncated inches. For example, 160 cm /
                    // 2.54 = 62.99, which truncates to 62, giving index 50.
                    TypeSelectorDialog heightDialog = new TypeSelectorDialog(this, getString(R.string.height), heightStrArr, (int)((double)mCurrentHeight/2.54) - 12);
                    heightDialog.setCanceledOnTouchOutside(false);
                    heightDialog.show();
                    heightDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.OnGenderSelectorListener() {
                        @Override
                        public void onGenderSelected(int position) {
                            heightDialog.dismiss();
                            // Stored back in centimetres. For example, index 50 is 62 in, and 62 ×
                            // 2.54 = 157.48, which rounds to 157 cm; the label shows round(157 /
                            // 2.54) = 62in.
                            mHeight = (int) Math.round((position + 12)*2.54);
                            tvPersonalHeight.setText((int) Math.round((double)mHeight/2.54)+ "in");
                        }
                    });
                }
                break;
            case R.id.rl_person_body_weigh://体重
                if (unit==0){
                    List<String> weightStrArr = new ArrayList<>();
                    // Weights 25–204 kg, so index = kg − 25; the default of 60 is index 35.
                    for (int i = 25; i < 205; i++) {
                        weightStrArr.add("" + i);
                    }
                    int mCurrentWeight = mBody_weight;
                    if (mCurrentWeight == 0) {
                        mCurrentWeight = 60;
                    }
                    TypeSelectorDialog weightDialog = new TypeSelectorDialog(this, getString(R.string.body_weight), weightStrArr, mCurrentWeight - 25);
                    weightDialog.setCanceledOnTouchOutside(false);
                    weightDialog.show();
                    weightDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.OnGenderSelectorListener() {
                        @Override
                        public void onGenderSelected(int position) {
                            weightDialog.dismiss();
                            mBody_weight = position + 25;
                            tvPersonalBodyWeight.setText(mBody_weight + "kg");
                        }
                    });
                }else{
                    List<String> weightStrArr = new ArrayList<>();
                    // Weights 55–451 lb, shown when the watch unit is imperial.
                    for (int i = 55; i < 452; i++) {
                        weightStrArr.add("" + i);
                    }
                    int mCurrentWeight = mBody_weight;
                    if (mCurrentWeight == 0) {
                        mCurrentWeight = 60;
                    }
                    // The preselected index comes from truncated pounds. For example, 60 kg ×
                    // 2.2046 = 132.28, which truncates to 132, giving index 77.
                    TypeSelectorDialog weightDialog = new TypeSelectorDialog(this, getString(R.string.body_weight), weightStrArr, ((int)((double) mCurrentWeight *2.2046)  - 55));
                    weightDialog.setCanceledOnTouchOutside(false);
                    weightDialog.show();
                    weightDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.OnGenderSelectorListener() {
                        @Override
                        public void onGenderSelected(int position) {
                            weightDialog.dismiss();
                            // Stored back in kilograms. For example, index 77 is 132 lb, and 132 /
                            // 2.2046 = 59.87, which rounds to 60 kg; the label shows round(60 ×
                            // 2.2046) = 132lb.
                            mBody_weight = (int)Math.round((double) (position + 55) / 2.2046);
                            tvPersonalBodyWeight.setText((int)Math.round((double) mBody_weight *2.2046) + "lb");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
    /**
     * Nickname filter. If any character of an insertion matches the pattern, the whole insertion
     * is dropped with a toast; returning null keeps the input unchanged.
     */
    InputFilter inputFilter = new InputFilter()
    {
        //判断是否是emoji 表情
        Pattern pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The matcher scans the whole source rather than only start..end, and one match is
            // enough to reject.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()){
                ToastUtils.show(PersonalInfoActivity.this,getResources().getString(R.string.no_emoticons));
                return "";
            }
            return null;
        }
    };

}
