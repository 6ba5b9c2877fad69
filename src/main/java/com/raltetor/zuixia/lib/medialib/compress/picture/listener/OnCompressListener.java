package com.raltetor.zuixia.lib.medialib.compress.picture.listener;

import java.io.File;

/**
 * Callback Module through which developers can get the compression results and do further processing.
 */
public interface OnCompressListener  {

    /**
     * Fired when a compression returns successfully, override to handle in your own code.
     */
    void onSuccess(File file);

    /**
     * Fired when compression is started, override to handle in your own code.
     */
    void onStart();

    /**
     * Fired when a compression fails to complete, override to handle in your own code.
     */
    void onError(Throwable e);
}
