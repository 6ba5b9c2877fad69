/*
 * Wraps the SCPicker builder in four static shortcuts for photo picking, preview and capture. Each
 * one starts a fresh option set from SCPicker.with(), applies the same theme string and an
 * image-only file type, and attaches the caller's listener. It then launches by the type code that
 * SCPicker.start switches on: 1 for the picker, 2 for the camera and 3 for the preview.
 */
package com.raltetor.zuixia.lib.medialib;

import android.content.Context;

import com.raltetor.zuixia.lib.medialib.base.listener.OnPickerListener;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.base.model.MimeType;
import com.raltetor.zuixia.lib.medialib.model.PhotoLocationInfoEntity;

import java.util.List;

public class PhoenixUtil {

    /**
     * 选择照片
     *
     * @param context
     * @param maxChoosePhoto 最多选择照片数量
     * @param mediaList      已有照片数据
     * @param listener
     */
    public static void goChoosePhoto(Context context, int maxChoosePhoto, List<MediaEntity> mediaList, OnPickerListener listener) {
        // Type 1 opens PickerActivity, which is given the photos already held in mediaList
        // together with the maxChoosePhoto cap.
        SCPicker.with()
                .theme("dafengche")
                .fileType(MimeType.ofImage())
                .maxPictureNumber(maxChoosePhoto)
                .onPickerListener(listener)
                .mediaList(mediaList)
                .start(context, 1);
    }

    /**
     * 图片预览
     *
     * @param context
     * @param index
     * @param isDel
     * @param mediaList
     * @param listener
     */
    public static void goPreviewPhoto(Context context, int index, boolean isDel, List<MediaEntity> mediaList, OnPickerListener listener) {
        // currentIndex selects which entry of mediaList is shown first, and isDel decides whether
        // the preview offers deletion.
        SCPicker.with()
                .theme("dafengche")
                .fileType(MimeType.ofImage())
                .currentIndex(index)
                .enableDelete(isDel)
                .mediaList(mediaList)
                .onPickerListener(listener)
                .start(context, 3);  //3 为图片预览
    }

    /**
     * 调用拍照
     */
    public static void goTakePhoto(Context context, int maxTakePhoto, OnPickerListener listener) {
        // Type 2 opens CameraActivity, with camera reverse enabled and maxTakePhoto as the cap.
        SCPicker.with()
                .theme("dafengche")
                .fileType(MimeType.ofImage())
                .maxPictureNumber(maxTakePhoto)
                .onPickerListener(listener)
                .enableCameraReverse(true) //是否开启切换镜头
                .start(context, 2);  //2 为拍摄
    }

    /**
     * 调用拍照包含地理位置信息
     */
    public static void goTakePhotoLocation(Context context, int maxTakePhoto, PhotoLocationInfoEntity entity, OnPickerListener listener) {
        // This is the same camera launch as goTakePhoto, but it also turns on the location mask
        // and attaches the given entity as the data for it.
        SCPicker.with()
                .theme("dafengche")
                .fileType(MimeType.ofImage())
                .maxPictureNumber(maxTakePhoto)
                .onPickerListener(listener)
                .enableCameraReverse(true)
                .enableLocationMask(true)//开启地理位置水印功能
                .withPhotoLocationInfo(entity)//添加地理位置信息
                .start(context, 2);
    }

}
