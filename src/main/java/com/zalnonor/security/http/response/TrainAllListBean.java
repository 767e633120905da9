/*
 * Read-only entry of a training list holding trainId, trainName, picPath and startTime, all
 * strings, with getters and no setters.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 全部培训
 */
public class TrainAllListBean {

    private String trainId;
    private String trainName;
    private String picPath;
    private String startTime;

    public String getTrainId() {
        return trainId;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getStartTime() {
        return startTime;
    }
}
