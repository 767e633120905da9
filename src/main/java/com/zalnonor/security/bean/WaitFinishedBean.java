/*
 * Wraps a list of read-only DataBean rows, each with difficultName, depName, difContent, pubTime
 * and id, plus an int state and a message.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class WaitFinishedBean {

    private List<DataBean> data;
    private String message;
    private int state;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String difficultName;
        private String depName;
        /**
         * These names differ from TroubleShootBean's difficultContent and publishTime, so the two
         * row types bind different keys and aren't interchangeable.
         */
        private String difContent;
        private String pubTime;
        private String id;

        public String getDifficultName() {
            return difficultName;
        }

        public String getDepName() {
            return depName;
        }

        public String getDifContent() {
            return difContent;
        }

        public String getPubTime() {
            return pubTime;
        }

        public String getId() {
            return id;
        }
    }
}
