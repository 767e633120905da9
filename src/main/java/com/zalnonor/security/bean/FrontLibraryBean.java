/*
 * Holds an int state, a message and a list of entries, each wrapping an option object that holds a
 * list of OptionDtoListBean items with isRight, optionNumber and optionValue strings. Reaching an
 * item takes three getters, getData, getOption and getOptionDtoList, and any level can be null
 * when its value was never filled.
 */
package com.zalnonor.security.bean;

import java.util.List;

public class FrontLibraryBean {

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

        private OptionBean option;

        public OptionBean getOption() {
            return option;
        }

        public static class OptionBean {

            private List<OptionDtoListBean> optionDtoList;

            public List<OptionDtoListBean> getOptionDtoList() {
                return optionDtoList;
            }

            public static class OptionDtoListBean {

                /**
                 * isRight stays text and has no setter, so it reads exactly as filled.
                 */
                private String isRight;
                private String optionNumber;
                private String optionValue;

                public String getIsRight() {
                    return isRight;
                }

                public String getOptionNumber() {
                    return optionNumber;
                }

                public String getOptionValue() {
                    return optionValue;
                }
            }
        }
    }
}
