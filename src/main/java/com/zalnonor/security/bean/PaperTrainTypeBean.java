/*
 * Lists type entries, each a typeName with its id, under an int state, with no message field
 * present.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class PaperTrainTypeBean {

    private List<DataBean> data;
    private int state;

    public List<DataBean> getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String typeName;
        /**
         * id is text, so any numeric sort needs parsing first.
         */
        private String id;

        public String getTypeName() {
            return typeName;
        }

        public String getId() {
            return id;
        }
    }
}
