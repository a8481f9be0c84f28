/*
 * Bean for a help-centre response: code and message plus a list of DataBean questions, each with
 * text and a list of ListBean answer lines. Both nested beans implement Parcelable, so a question
 * with its answers can travel in an Intent or Bundle and be rebuilt on the other side. Writing and
 * reading must use the same field order: DataBean writes text and then the typed list, and its
 * Parcel constructor reads them back in that order.
 */
package com.hw.watch.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 帮助中心问题列表：每个问题 text 及其回答行 list[].text
 */
public class HelpcenterModel {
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

    public static class DataBean implements Parcelable {
        private String text;
        private List<ListBean> list;

        /**
         * Lets the bean be created empty and filled through setters.
         */
        public DataBean() {
        }

        /**
         * Reads fields in the order writeToParcel wrote them; swapping the two reads would misread
         * the parcel.
         */
        protected DataBean(Parcel in) {
            text = in.readString();
            // createTypedArrayList rebuilds each answer with ListBean.CREATOR, matching
            // writeTypedList below. A null list written there comes back as null.
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

        /**
         * Android looks up this static CREATOR by name to rebuild DataBean objects and arrays from
         * a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeTypedList(list);
        }

        public static class ListBean implements Parcelable {
            private String text;

            public ListBean() {
            }

            /**
             * Reads back the single text field written by writeToParcel.
             */
            protected ListBean(Parcel in) {
                text = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(text);
            }
        }
    }
}
