/*
 * Bean for a server response made of code, message and data. data is a list of DataBean entries,
 * each pairing a whole day number with a double rate. The accessors only store and return values,
 * with no validation.
 */
package com.hw.watch.model;

import java.util.List;

/**
 * 生理周期返回：每天（num）的受孕概率（rate）
 */
public class FemaleModel {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Neither num nor rate is range-checked here; they hold whatever the response supplied.
         */
        private int num;
        private double rate;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }
}
