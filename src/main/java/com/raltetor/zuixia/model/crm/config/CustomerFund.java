package com.raltetor.zuixia.model.crm.config;

/**
 * A fund (target) level of the company (/fundLevel/getAll).
 */
public class CustomerFund {
    /**
     * The id keys the fund level; fundName is only for showing.
     */
    public Integer id;
    public String fundName;

    public Integer getId() {
        return id;
    }

    public String getFundName() {
        return fundName;
    }
}
