/*
 * Queries weekly exam records page by page, with type choosing the record set and entType sent as
 * a further filter; all four values are strings.
 */
package com.zalnonor.security.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 每周考试的一些列表信息，查询的记录
 *
 * type   1.我的成绩,参与部门的平均分，平均多少人考试， 2.历史试卷
 *
 *
 */
public class EveryweekExamOrderApi implements IRequestApi {
    @Override
    public String getApi() {
        return "everyweekExam/order";
    }
    private String pageIndex ;
    public EveryweekExamOrderApi setPageIndex(String pageIndex){
        this.pageIndex = pageIndex ;
        return EveryweekExamOrderApi.this ;
    }
    private String pageSize ;
    public EveryweekExamOrderApi setPageSize(String pageSize){
        this.pageSize = pageSize ;
        return EveryweekExamOrderApi.this ;
    }
    private String entType ;
    public EveryweekExamOrderApi setEntType(String entType){
        this.entType = entType ;
        return EveryweekExamOrderApi.this ;
    }
    /**
     * Because type is a string, the two documented choices go as "1" for own scores with
     * department averages and "2" for past papers.
     */
    private String type ;
    public EveryweekExamOrderApi setType(String type){
        this.type = type ;
        return EveryweekExamOrderApi.this ;
    }
}
