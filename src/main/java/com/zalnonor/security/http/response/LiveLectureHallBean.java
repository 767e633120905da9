/*
 * Rows of live lectures, each with id, picture path, trainName, trainPeoples and start time.
 */
package com.zalnonor.security.http.response;

import java.util.List;

/**
 * desc : 直播讲堂 (分页, 行在 content 中)
 */
public class LiveLectureHallBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String id;
        private String picPath;
        private String trainName;
        /**
         * trainPeoples is a string, so showing or comparing a count needs parsing; content is null
         * if absent, so check it before iterating.
         */
        private String trainPeoples;
        private String startTime;

        public String getId() {
            return id;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getTrainName() {
            return trainName;
        }

        public String getTrainPeoples() {
            return trainPeoples;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
