/*
 * One time group of news items; each DataBean carries an id, title, file path and link URL.
 */
package com.zalnonor.security.http.response;

import java.util.List;

/**
 * desc : 资讯列表 (按时间分组)
 */
public class InformationListBean {

    /**
     * time labels the whole group, so rows inside data hold no time of their own; data is null if
     * its key is absent.
     */
    private String time;
    private List<DataBean> data;

    public String getTime() {
        return time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String filePath;
        private String linkUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
