package com.hw.watch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SettingEntity {
    @Id(autoincrement = false)
    private Long id;
    private int turnWristScreen=0;//抬腕亮屏//0未开启
    private int findPhone=0;//查找手机//0未开启
    private int sedentarySetting=0;//久坐设置//0未开启
    private int incomingCall=0;//来电推送//0未开启
    private int SMSNotification=0;//短信提醒//0未开启
    private int WeChatNotification=0;//微信提醒//0未开启
    private int QQNotification=0;// QQ提醒//0未开启
    private int KilnNotification=0;//Kiln提醒//0未开启
    private int FacebookNotification=0;// facebook提醒//0未开启
    private int TwitterNotification=0;//推特提醒//0未开启
    private int WhatsappNotification=0;//whatsapp提醒//0未开启
    private int LinkedinNotification=0;//Linkedin提醒//0未开启

    @Generated(hash = 84938996)
    public SettingEntity() {
    }

    @Generated(hash = 1545621417)
    public SettingEntity(Long id, int turnWristScreen, int findPhone,
            int sedentarySetting, int incomingCall, int SMSNotification,
            int WeChatNotification, int QQNotification, int KilnNotification,
            int FacebookNotification, int TwitterNotification,
            int WhatsappNotification, int LinkedinNotification) {
        this.id = id;
        this.turnWristScreen = turnWristScreen;
        this.findPhone = findPhone;
        this.sedentarySetting = sedentarySetting;
        this.incomingCall = incomingCall;
        this.SMSNotification = SMSNotification;
        this.WeChatNotification = WeChatNotification;
        this.QQNotification = QQNotification;
        this.KilnNotification = KilnNotification;
        this.FacebookNotification = FacebookNotification;
        this.TwitterNotification = TwitterNotification;
        this.WhatsappNotification = WhatsappNotification;
        this.LinkedinNotification = LinkedinNotification;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTurnWristScreen() {
        return turnWristScreen;
    }

    public void setTurnWristScreen(int turnWristScreen) {
        this.turnWristScreen = turnWristScreen;
    }

    public int getFindPhone() {
        return findPhone;
    }

    public void setFindPhone(int findPhone) {
        this.findPhone = findPhone;
    }

    public int getSedentarySetting() {
        return sedentarySetting;
    }

    public void setSedentarySetting(int sedentarySetting) {
        this.sedentarySetting = sedentarySetting;
    }

    public int getIncomingCall() {
        return incomingCall;
    }

    public void setIncomingCall(int incomingCall) {
        this.incomingCall = incomingCall;
    }

    public int getSMSNotification() {
        return SMSNotification;
    }

    public void setSMSNotification(int SMSNotification) {
        this.SMSNotification = SMSNotification;
    }

    public int getWeChatNotification() {
        return WeChatNotification;
    }

    public void setWeChatNotification(int weChatNotification) {
        WeChatNotification = weChatNotification;
    }

    public int getQQNotification() {
        return QQNotification;
    }

    public void setQQNotification(int QQNotification) {
        this.QQNotification = QQNotification;
    }

    public int getKilnNotification() {
        return KilnNotification;
    }

    public void setKilnNotification(int kilnNotification) {
        KilnNotification = kilnNotification;
    }

    public int getFacebookNotification() {
        return FacebookNotification;
    }

    public void setFacebookNotification(int facebookNotification) {
        FacebookNotification = facebookNotification;
    }

    public int getTwitterNotification() {
        return TwitterNotification;
    }

    public void setTwitterNotification(int twitterNotification) {
        TwitterNotification = twitterNotification;
    }

    public int getWhatsappNotification() {
        return WhatsappNotification;
    }

    public void setWhatsappNotification(int whatsappNotification) {
        WhatsappNotification = whatsappNotification;
    }

    public int getLinkedinNotification() {
        return LinkedinNotification;
    }

    public void setLinkedinNotification(int linkedinNotification) {
        LinkedinNotification = linkedinNotification;
    }
}
