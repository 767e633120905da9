/*
 * Wraps an int state and a list of label entries, each pairing a labelName with its content text.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class LabelListBean {

    /**
     * Null until assigned from outside, because nothing in this class sets it.
     */
    private List<DataBean> data;
    private int state;

    public List<DataBean> getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String labelName;
        private String content;

        public String getLabelName() {
            return labelName;
        }

        public String getContent() {
            return content;
        }
    }
}
