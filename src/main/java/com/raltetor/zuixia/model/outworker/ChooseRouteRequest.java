/*
 * Carries a route request: the area id given at construction and an optional planned flag.
 * isLoopPlanned stays null until setIsLoopPlanned is called.
 */
package com.raltetor.zuixia.model.outworker;

public class ChooseRouteRequest {
    /**
     * 军区ID
     */
    public Integer areaId;
    /**
     * 是否拜访规划过
     */
    public Integer isLoopPlanned;

    public ChooseRouteRequest(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public Integer getIsLoopPlanned() {
        return isLoopPlanned;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setIsLoopPlanned(Integer isLoopPlanned) {
        this.isLoopPlanned = isLoopPlanned;
    }
}
