package com.raltetor.zuixia.lib.medialib.ui.camera;

/** Told the path of an edited picture once it is saved. */
public interface OnPictureEditListener {
    /**
     * Called with the path of the saved picture.
     */
    void onEditSucess(String path);
}
