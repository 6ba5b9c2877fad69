/*
 * Callbacks for processing one photo: its start, its progress, the resulting entity on success, or
 * an error message.
 */
package com.raltetor.zuixia.lib.medialib.base.listener;

import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;

public interface OnProcessorListener {
    void onStart(MediaEntity mediaEntity);

    void onProgress(int progress);

    void onSuccess(MediaEntity mediaEntity);

    void onFailed(String errorMessage);
}
