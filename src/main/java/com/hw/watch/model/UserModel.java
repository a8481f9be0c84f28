/*
 * Request and response bean for account and profile values. Numeric fields are boxed Integers, so
 * an unset field stays null. The setters take primitive int and autobox, so once set, a numeric
 * field cannot be returned to null through its setter. String fields accept null as usual.
 */
package com.hw.watch.model;

/**
 * 用户请求/返回体；fastjson 序列化时省略空字段
 */
public class UserModel {
    /**
     * Boxed so an unset id is null rather than 0. getId can therefore return null, and unboxing
     * that result to int throws NullPointerException.
     */
    private Integer id;
    private String username;
    private String password;
    private String mail;
    private String appName;
    private String system;
    private String code;
    private String nickname;
    private String birthday;
    private String gender;
    /**
     * height, weight and targetSteps follow the same rule as id: null until set, with no range
     * check.
     */
    private Integer height;
    private Integer weight;
    private Integer targetSteps;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Integer getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }
}
