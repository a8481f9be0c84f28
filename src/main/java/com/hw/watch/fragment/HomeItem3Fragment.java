/*
 * Shows the account page: login state, nickname and id from the cached user row, the daily step
 * target, and one row that appears only for one device model. Rows and buttons open other screens
 * or run account actions. initView re-reads the login flag and target step from shared
 * preferences, and the user from the DAO session, each time the page resumes or is shown. Logout
 * asks for confirmation, calls the server, and on code "200" clears the login flag. Choosing a
 * step target always saves it locally and, when logged in, also sends the whole profile to the
 * server.
 */
package com.hw.watch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.btblelib.BTBleManager;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.activity.AboutSoftwareActivity;
import com.hw.watch.activity.ContactActivity;
import com.hw.watch.activity.HelpCenterActivity;
import com.hw.watch.activity.LoginActivity;
import com.hw.watch.activity.PersonalInfoActivity;
import com.hw.watch.activity.WxSportActivity;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseFragment;
import com.hw.watch.dialog.PromptDialog;
import com.hw.watch.dialog.TypeSelectorDialog;
import com.hw.watch.entity.ResponseEntity;
import com.hw.watch.entity.UserEntity;
import com.hw.watch.model.UserModel;
import com.hw.watch.utils.OnViewClickListener;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.widge.DataRequestHelpClass;
import com.hw.watch.widge.FontTextView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeItem3Fragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = HomeItem3Fragment.class.getSimpleName();
    /**
     * Holds the single instance handed out by getHomeItem3Fragment, so every caller shares one
     * fragment object and its state.
     */
    private static HomeItem3Fragment mHomeItem3Fragment;
    @BindView(R.id.rl_item4_personal_information)
    RelativeLayout rlItem4PersonalInformation;
    @BindView(R.id.rl_item4_target_step)
    RelativeLayout rlItem4TargetStep;
    @BindView(R.id.rl_item4_contact_us)
    RelativeLayout rlItem4ContactUs;
    @BindView(R.id.rl_item4_about_software)
    RelativeLayout rlItem4AboutSoftware;
    @BindView(R.id.tv_item4_target_step)
    TextView tvItem4TargetStep;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_user_nic_name)
    TextView tvUserNicName;
    @BindView(R.id.ftv_total_Kilometres)
    FontTextView ftvTotalKilometres;
    @BindView(R.id.ftv_days_average_steps)
    FontTextView ftvDaysAverageSteps;
    @BindView(R.id.ftv_reach_standard_daysnum)
    FontTextView ftvReachStandardDaysnum;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.layout_wxsport)
    RelativeLayout layoutWxSport;
    @BindView(R.id.iv_name_go)
    ImageView ivNameGo;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.rl_item4_help)
    RelativeLayout rlItem4help;
    @BindView(R.id.rl_item4_icc)
    RelativeLayout rlItem4Icc;


    /**
     * The fragment is created on the first call, and every later call returns that same object.
     */
    public static HomeItem3Fragment getHomeItem3Fragment() {
        if (mHomeItem3Fragment == null) {
            mHomeItem3Fragment = new HomeItem3Fragment();
        }
        return mHomeItem3Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view comes from the base class. Views must be bound before initListener runs,
        // because it calls setOnClickListener on the bound fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is re-rendered on every resume so that login and target-step changes made on
        // other screens show up on return.
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment with a transaction does not call onResume, so the page is
        // also refreshed here each time it becomes visible again.
        if (!hidden) {
            initView();
        }
    }

    private void initView() {
        // The extra row shows only when the BLE manager reports isConnect == 1 and the stored
        // device name equals one exact model string. Otherwise it is GONE, so it takes no layout
        // space.
        if (BTBleManager.getInstance().isConnect == 1 && "Band B6".equals(SharedPreferencesUtils.getDeviceName(getContext()))){
            rlItem4Icc.setVisibility(View.VISIBLE);
        }else {
            rlItem4Icc.setVisibility(View.GONE);
        }

        // unique() returns the single stored user row, or null when none is stored. Both login
        // branches below handle that null.
        UserEntity userEntity = MyApplication.instance.getDaoSession().getUserEntityDao().queryBuilder().unique();

        // A flag value of 1 counts as logged in: nickname and username come from the user row, or
        // a default name is shown when no row is cached.
        if (1 == SharedPreferencesUtils.getIfLogin(MyApplication.instance)) {
            //已登录
            if (userEntity != null) {
                tvUserNicName.setText(userEntity.getNickname());
                tvId.setText(userEntity.getUsername());
            } else {
                tvUserNicName.setText(getResources().getString(R.string.default_name));
                tvId.setText("");
            }
            // When logged in the arrow is hidden and the logout button shown; the logged-out
            // branch does the reverse.
            ivNameGo.setVisibility(View.GONE);
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            tvUserNicName.setText(getResources().getString(R.string.unlogin));
            tvId.setText("");
            ivNameGo.setVisibility(View.VISIBLE);
            btnLogout.setVisibility(View.GONE);

        }
        // The stored target number is joined with the localized unit string, for example 8000
        // followed by the step label.
        tvItem4TargetStep.setText(SharedPreferencesUtils.getTargetStep(getContext()) + getActivity().getResources().getString(R.string.step));
    }

    private void initListener() {
        rlItem4PersonalInformation.setOnClickListener(personalInfoListener);
        rlItem4TargetStep.setOnClickListener(this);
        rlItem4ContactUs.setOnClickListener(this);
        tvUserNicName.setOnClickListener(this);
        ftvTotalKilometres.setOnClickListener(this);
        ftvDaysAverageSteps.setOnClickListener(this);
        ftvReachStandardDaysnum.setOnClickListener(this);
        layoutWxSport.setOnClickListener(wxsportListener);
        layoutHead.setOnClickListener(headListener);
        rlItem4help.setOnClickListener(helpListener);
        rlItem4AboutSoftware.setOnClickListener(aboutListener);
        btnLogout.setOnClickListener(logoutListener);
        rlItem4Icc.setOnClickListener(iccListener);
    }

    private View.OnClickListener personalInfoListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A login flag of 0 sends the user to the login screen. Any other value opens the
            // personal info screen.
            if (SharedPreferencesUtils.getIfLogin(MyApplication.instance) == 0) {
                //未登录，跳转登录页
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                //已登录，进入个人信息
                Intent intent1 = new Intent(getActivity(), PersonalInfoActivity.class);
                startActivity(intent1);
            }

        }
    };
    private View.OnClickListener wxsportListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An isConnect value of 0 only shows a "not connected" toast. Any other value opens
            // the sport screen.
            if (BTBleManager.getInstance().isConnect == 0) {
                //未连接
                ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
            } else {
                Intent intent = new Intent(getActivity(), WxSportActivity.class);
                startActivity(intent);
            }

        }
    };

    private View.OnClickListener headListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tapping the header while logged out opens login. While logged in it only shows a
            // toast saying so.
            if (SharedPreferencesUtils.getIfLogin(MyApplication.instance) == 0) {
                //未登录，跳转登录页
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.show(MyApplication.instance, getString(R.string.logined));

            }
        }
    };

    private View.OnClickListener logoutListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tapping outside the dialog does not dismiss it. The listener is attached after
            // show(), and both buttons work through it.
            PromptDialog promptDialog = new PromptDialog(getActivity(), getResources().getString(R.string.sign_out), getResources().getString(R.string.sign_out_message));
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.show();
            promptDialog.setPromptDialogListener(new PromptDialog.PromptDialogDialogListener() {
                @Override
                public void clickCancel() {
                    promptDialog.dismiss();
                }

                @Override
                public void clickConfirm() {
                    // Logout is a GET that carries the saved token in a "token" header. It is
                    // queued with what = 3.
                    Request<String> mRequest = NoHttp.createStringRequest("https://203.0.113.10/user/logout", RequestMethod.GET);
                    mRequest.addHeader("token", SharedPreferencesUtils.getUserToken(getContext()));
                    SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            super.onSucceed(what, response);
                            Log.i(TAG, "退出登录：" + response.get());
                            // The dialog is dismissed only here, on a delivered response. In
                            // onFailed it stays open and only a server-error toast appears.
                            promptDialog.dismiss();
                            ResponseEntity entity = JSON.parseObject(response.get().toString(), ResponseEntity.class);
                            // The server code is compared as the string "200". Any other code
                            // shows the server's message and leaves the login flag unchanged.
                            if ("200".equals(entity.getCode())) {
                                //设置未登录
                                SharedPreferencesUtils.setIfLogin(getContext(), 0);
                                ToastUtils.show(MyApplication.instance, getString(R.string.sign_out2));
                                //更新界面
                                initView();
                                //跳转到登录界面
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                }, 1000);
                            } else {
                                ToastUtils.show(getContext(), entity.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<String> response) {
                            super.onFailed(what, response);
                            ToastUtils.show(getContext(), getResources().getString(R.string.server_error));
                        }
                    };
                    NoHttpCallServer.getInstance().request(3, mRequest, listener);

                }
            });

        }
    };

    private OnViewClickListener helpListener = new OnViewClickListener() {
        /**
         * 点击事件
         */
        @Override
        protected void onSingleClick() {
                Intent intent = new Intent(getContext(), HelpCenterActivity.class);
                startActivity(intent);

        }
    };

    private OnViewClickListener aboutListener = new OnViewClickListener() {
        /**
         * 点击事件
         */
        @Override
        protected void onSingleClick() {
            Intent intent = new Intent(getActivity(), AboutSoftwareActivity.class);
            startActivity(intent);

        }
    };

    private OnViewClickListener iccListener = new OnViewClickListener() {
        /**
         * 点击事件
         */
        @Override
        protected void onSingleClick() {
            // The row shows only a "developing" toast and opens no screen.
            ToastUtils.show(getContext(), getResources().getString(R.string.developing));

        }
    };

    @Override
    public void onClick(View v) {
        // Only the contact-us and target-step ids are handled. The nickname and the three stat
        // views also use this listener but fall through with no action.
        switch (v.getId()) {

            case R.id.rl_item4_contact_us:
                Intent intent = new Intent(getActivity(), ContactActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_item4_target_step:
                // Builds 39 options from 2000 to 40000 in steps of 1000, so option i holds 2000 +
                // 1000 * i. For example, i = 38 gives 40000.
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < 39; i++) {
                    list.add(1000 * i + 2000 + "");
                }
                int curStep = SharedPreferencesUtils.getTargetStep(getContext());
                // Maps the stored target to its option index. 8000 / 1000 - 2 = 6, and list[6] is
                // "8000". Integer division drops remainders, so 8500 also maps to 6.
                int index = curStep / 1000 - 2;
                final TypeSelectorDialog dialog = new TypeSelectorDialog(getActivity(),getString(R.string.target_step), list, index);
                dialog.show();
                dialog.setDialogTypeSelectorListener(position -> {
                    // The server update happens only when logged in. The local save and the label
                    // update run either way, using the same chosen value.
                    if (1 == SharedPreferencesUtils.getIfLogin(MyApplication.instance)) {
                       submitPersonInfo(Integer.valueOf(list.get(position)));
                    }
                    SharedPreferencesUtils.setTargetStep(getContext(),Integer.valueOf(list.get(position)));
                    tvItem4TargetStep.setText(Integer.valueOf(list.get(position)) + getActivity().getResources().getString(R.string.step));
                    dialog.dismiss();
                });
                break;
        }

    }

    /**
     * Sends the cached profile with targetSteps replaced by step. Nothing is sent when no user row
     * is cached, so a logged-in user without a cached row changes the target only locally.
     */
    private void submitPersonInfo(int step) {
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://203.0.113.10/user/updateUser", RequestMethod.POST);
        UserEntity userEntity = MyApplication.instance.getDaoSession().getUserEntityDao().queryBuilder().unique();
        // 未缓存用户信息时无法提交
        if (userEntity == null) {
            return;
        }
        UserModel userModel = new UserModel();
        userModel.setId(userEntity.getUserId());
        userModel.setNickname(userEntity.getNickname());
        userModel.setBirthday(userEntity.getBirthday());
        userModel.setGender(userEntity.getGender());
        userModel.setHeight(userEntity.getHeight());
        userModel.setWeight(userEntity.getWeight());
        userModel.setTargetSteps(step);
        // The body is the fastjson serialization of the UserModel, and the saved token goes in the
        // "token" header as for logout.
        mRequest.setDefineRequestBodyForJson(JSON.toJSONString(userModel));
        mRequest.addHeader("token", SharedPreferencesUtils.getUserToken(getContext()));
        SimpleResponseListener<org.json.JSONObject> listener = new SimpleResponseListener<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, Response<org.json.JSONObject> response) {
                super.onSucceed(what, response);
                // On a successful response with code "200", the data field is cast to a fastjson
                // JSONObject and saved through DataRequestHelpClass. No onFailed is overridden
                // here, so a failed update shows nothing on this screen.
                if (response.isSucceed()) {
                    Log.i(TAG, response.get().toString());
                    ResponseEntity entity = JSON.parseObject(response.get().toString(), ResponseEntity.class);
                    if ("200".equals(entity.getCode())) {
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) entity.getData();
                        DataRequestHelpClass.SaveUserInfo(getContext(), jsonObject);
                    }
                }
            }
        };

        // Queued with what = 7 through the shared NoHttpCallServer instance.
        NoHttpCallServer.getInstance().request(7, mRequest, listener);
    }

    @Override
    public int onSetLayoutId() {

        // Supplies the layout resource id that the base class uses for this page.
        return R.layout.fragment_item3;
    }

}
