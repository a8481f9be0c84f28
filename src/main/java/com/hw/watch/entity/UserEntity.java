/*
 * Holds a user's profile as one database row. It keeps the local auto-increment key separate from
 * the server's userId. The class is registered as an entity in DaoMaster and DaoSession, and every
 * field is a plain value with a getter and setter.
 */
package com.hw.watch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity()
public class UserEntity {
    /**
     * id stays null until the row is inserted and the database picks it. userId is the value to
     * match against server data.
     */
    @Id(autoincrement = true)
    private Long id;//自增id

    private int userId;//服务器用户id

    private String username;//用户名

    private String nickname;//昵称

    /**
     * Kept as text in a fixed zero-padded form, so string order matches date order for values
     * written that way.
     */
    private String birthday;//生日，比如 1990-01-01

    /**
     * Because gender is a String, its values must be compared as strings, not as numbers.
     */
    private String gender;//性别 0男 1女

    private int height;//身高 cm

    private int weight;//体重 kg

    /**
     * Takes values in field order, with the local key first and the server userId second.
     */
    public UserEntity(Long id, int userId, String username, String nickname,
            String birthday, String gender, int height, int weight) {
        this.id = id;
        this.userId = userId;
        this.username = username;
        this.nickname = nickname;
        this.birthday = birthday;
        this.gender = gender;
        this.height = height;
        this.weight = weight;
    }

    public UserEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
