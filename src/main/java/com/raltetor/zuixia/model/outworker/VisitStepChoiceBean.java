/*
 * Holds query conditions for looking up visit steps: an optional step id, page number and page
 * size, an optional release flag and a step name. id and releaseState are boxed so they can stay
 * null when unset.
 */
package com.raltetor.zuixia.model.outworker;

/**
 * 查询 拜访步骤 可选 条件
 */
public class VisitStepChoiceBean {
    //步骤id
    public Integer id;

    //页码
    public int pageNo;

    //每页数量
    public int pageSize;

    //是否发布步骤 是true 否false
    public Boolean releaseState;

    //步骤名称
    public String stepName;


    public Integer getId() {
        return id;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns null when no release filter was set; unboxing it into a boolean would then throw.
     */
    public Boolean getReleaseState() {
        return releaseState;
    }

    public String getStepName() {
        return stepName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReleaseState(Boolean releaseState) {
        this.releaseState = releaseState;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }
}
