/*
 * Exam result summary with correct rate, exam day, correct count and completed count as strings,
 * plus one ItemsBean per question.
 */
package com.zalnonor.security.http.response;

import java.util.List;

/**
 * desc : 考试结果 (答对/答错 与每题对错)
 */
public class ExamEndBean {

    private String correctRate;
    private String examDay;
    /**
     * correctRate and correctSize both arrive as text; nothing here derives one from the other.
     */
    private String correctSize;
    private String completeNumber;
    private List<ItemsBean> items;

    public String getCorrectRate() {
        return correctRate;
    }

    public String getExamDay() {
        return examDay;
    }

    public String getCorrectSize() {
        return correctSize;
    }

    public String getCompleteNumber() {
        return completeNumber;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String id;
        private String itemNumber;
        private String rightKey;
        /**
         * right is a boolean read through getRight rather than isRight; a missing key parses to
         * false, so an item without it reads as not right.
         */
        private boolean right;

        public String getId() {
            return id;
        }

        public String getItemNumber() {
            return itemNumber;
        }

        public String getRightKey() {
            return rightKey;
        }

        public boolean getRight() {
            return right;
        }
    }
}
