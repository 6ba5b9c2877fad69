package com.raltetor.zuixia.model.crm.config;

/**
 * A sales channel of the company (/customerChannel/getAll).
 */
public class CustomerChannel {
    /**
     * The id keys the channel; channelName is only for showing.
     */
    public Integer id;
    public String channelName;

    public Integer getId() {
        return id;
    }

    public String getChannelName() {
        return channelName;
    }
}
