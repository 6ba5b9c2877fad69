/*
 * Receives a call's result: the new photos on success, or a message on failure.
 */
package com.raltetor.zuixia.lib.medialib.base.listener;

import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;

import java.util.List;

public interface OnPickerListener {
    void onPickSuccess(List<MediaEntity> pickList);

    void onPickFailed(String errorMessage);
}
