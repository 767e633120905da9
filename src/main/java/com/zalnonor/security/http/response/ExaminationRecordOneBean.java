/*
 * Holds exam id, name, scores, exam state, start and completion values and a certificate path, all
 * as strings.
 */
package com.zalnonor.security.http.response;

/**
 * desc : 考试记录
 */
public class ExaminationRecordOneBean {

    private String examId;
    private String name;
    /**
     * The scores are text, so a pass check needs parsing: score 85 against standardScore 60 passes
     * numerically, while as strings "85" compares greater than "100".
     */
    private String totalScore;
    private String standardScore;
    private String score;
    private String examState;
    private String isStart;
    private String complete;
    private String certPath;

    public String getExamId() {
        return examId;
    }

    public String getName() {
        return name;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getStandardScore() {
        return standardScore;
    }

    public String getScore() {
        return score;
    }

    public String getExamState() {
        return examState;
    }

    public String getIsStart() {
        return isStart;
    }

    public String getComplete() {
        return complete;
    }

    public String getCertPath() {
        return certPath;
    }
}
