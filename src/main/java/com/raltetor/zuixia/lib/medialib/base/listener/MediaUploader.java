package com.raltetor.zuixia.lib.medialib.base.listener;

/** Hands the uploader the host it sends files to. */
public interface MediaUploader {
    /**
     * Carried into each new PhoenixOption from the previous one.
     */
    String getHost();
}
