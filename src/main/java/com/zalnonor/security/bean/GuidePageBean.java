/*
 * Wraps one data object with onePic, twoPic and threePic strings plus a message and int state,
 * read through getters only; each picture field is null if never filled.
 */
package com.zalnonor.security.bean;

public class GuidePageBean {

    private DataBean data;
    private String message;
    private int state;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {

        private String onePic;
        private String threePic;
        private String twoPic;

        public String getOnePic() {
            return onePic;
        }

        public String getThreePic() {
            return threePic;
        }

        public String getTwoPic() {
            return twoPic;
        }
    }
}
