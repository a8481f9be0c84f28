/*
 * Holds the fixed addresses the app calls: REST endpoints on one HTTPS server for account, theme,
 * step, weather, feedback, help and update requests, and HTTP web pages for help, business
 * cooperation, privacy policy and user agreement, each in a Chinese and an English form. Every
 * endpoint repeats the full host, so moving to another server means editing each constant.
 */
package com.hw.watch.api;

/**
 * GET_HEARTRATE_API and GET_helpcenter hold the same address; GET_WEATHER_API is the only endpoint
 * ending in a slash, so text appended to it forms a further path segment.
 */
public class MyURL {
    // 服务器版本更新
    public static final String GET_VERSION = "https://203.0.113.10/system/getVersion2";

    // 注册URL
    public static final String REGIST_API = "https://203.0.113.10/user/addUser";

    // 登录URL
    public static final String LOGIN_API = "https://203.0.113.10/user/login";

    // 登出URL
    public static final String LOGOUT_API = "https://203.0.113.10/user/logout";

    // 发送重置密码邮件URL
    public static final String RESETPWD_MAIL_API = "https://203.0.113.10/user/sendResetPwdMail";

    // 忘记密码修改URL
    public static final String MODIFY_API = "https://203.0.113.10/user/resetPassword";

    // 刷新Token
    public static final String FRESH_USER_TOKEN_API = "https://203.0.113.10/user/refreshToken";

    // 获取全部主题URL
    public static final String ALL_THEME_API = "https://203.0.113.10/theme/getAllTheme";

    // 获取历史生理周期URL
    public static final String GET_PHYSIOLOGICAL_API = "https://203.0.113.10//physiologicalCycle/getPhysiologicalCycle";

    // 修改用户信息URL
    public static final String MODIFY_USER_INFO_API = "https://203.0.113.10/user/updateUser";

    // 获取DeviceId 获取最新的固件版本URL
    public static final String GET_DEVICEID_API = "https://203.0.113.10/system/getDeviceImg";

    // 获取生理周期周期心率值设置URL
    public static final String GET_HEARTRATE_API = "https://203.0.113.10/system/getQuestionList";

    // 添加运动URL
    public static final String ADD_USER_STEPS = "https://203.0.113.10/userSteps/addUserSteps";

    // 获取平均步数URL
    public static final String GET_AVG_STEPS = "https://203.0.113.10/userSteps/getAvgSteps";

    // 获取达成天数URL
    public static final String GET_REACHED_DAYS = "https://203.0.113.10/userSteps/getReachedDays";

    // 获取天气当前天气URL
    public static final String GET_WEATHER_API = "https://203.0.113.10/weather/getWeather2/";

    // 获取历史行走距离URL
    public static final String GET_TOTAL_DISTANCE = "https://203.0.113.10/userSteps/getTotalDistance";

    // 微信体育同步URL
    public static final String WX_SPORTS = "https://203.0.113.10/system/bindingDevice";

    //意见反馈web端的地址
    public static final String POST_feekback="https://203.0.113.10/system/uploadFeedback";

    //帮助中心web端的地址
    public static final String GET_helpcenter="https://203.0.113.10/system/getQuestionList";

    //检测更新web端地址
    public static final String GET_UpdateApp="https://203.0.113.10/system/updateApp";

    /**
     * 中英文网站地址
     */
    public static final String USERHELP_ZH = "http://www.brand.example/tag-watch-android.html";
    /**
     * Each page has a _ZH and an _EN constant, and the English page name differs only by an en
     * suffix.
     */
    public static final String USERHELP_EN = "http://www.brand.example/tag-watch-android-en.html";

    /**
     * Business cooperation pages, with the same ZH and EN pairing as above.
     */
    public static final String BUSINESSCOOPERATION_ZH = "http://www.brand.example/kafit-biz.html";
    public static final String BUSINESSCOOPERATION_EN = "http://www.brand.example/kafit-biz-en.html";


    /**
     * Privacy policy page pair.
     */
    public static final String POLICY_ZH = "http://www.brand.example/kafit-yinsi-android.html";
    public static final String POLICY_EN = "http://www.brand.example/kafit-yinsi-en-android.html";

    /**
     * User agreement page pair, served over plain HTTP like the other web pages rather than the
     * HTTPS used by the REST endpoints.
     */
    public static final String AGREEMENT_ZH = "http://www.brand.example/kafit-agreement.html";
    public static final String AGREEMENT_EN = "http://www.brand.example/kafit-agreement-en.html";

}
