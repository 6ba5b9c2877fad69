/*
 * Collects the settings of one media call through chained setters, each returning the same object,
 * and hands them through getters to the screens that read them. A new option built from a previous
 * one takes over only the image loader, the audio transformer and the media uploader, and every
 * other setting starts at its default. The picker reads the picture limit, the existing media
 * list, the image loader and the listener. The camera reads the limit, the location-mask switch,
 * the location info and the listener. start hands only the context and the screen type to a new
 * SCPicker.
 */
package com.raltetor.zuixia.lib.medialib.base;

import android.content.Context;

import com.raltetor.zuixia.lib.medialib.SCPicker;
import com.raltetor.zuixia.lib.medialib.base.listener.AudioTransformer;
import com.raltetor.zuixia.lib.medialib.base.listener.ImageLoader;
import com.raltetor.zuixia.lib.medialib.base.listener.MediaUploader;
import com.raltetor.zuixia.lib.medialib.base.listener.OnPickerListener;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.model.PhotoLocationInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one picker, camera or browser call, read by the screen it starts. The image
 * loader, audio transformer and media uploader are app-wide and carried over from the previous
 * option.
 */
public class PhoenixOption {
    private String theme;
    /**
     * Which kinds of media to list; MimeType.IMAGE is 1.
     */
    private int fileType;
    /**
     * The total number of photos allowed, including those already in mediaList. The camera refuses
     * to start when this is zero or less. The picker allows this minus the size of mediaList.
     */
    private int maxPictureNumber;
    private OnPickerListener onPickerListener;
    /**
     * Starts as an empty list, and the setter turns null into an empty list, so readers can call
     * size() without a null check.
     */
    private List<MediaEntity> mediaList = new ArrayList<>();
    private int currentIndex;
    private boolean enableDelete;
    private boolean enableCameraReverse;
    private boolean enableLocationMask;
    /**
     * Read by the camera only when enableLocationMask is true, and then it must not be null.
     */
    private PhotoLocationInfoEntity photoLocationInfo;
    private ImageLoader imageLoader;
    private AudioTransformer audioTransformer;
    private MediaUploader mediaUploader;

    public PhoenixOption(PhoenixOption previous) {
        // A null previous leaves all three app-wide helpers null until they are set here.
        if (previous != null) {
            imageLoader = previous.imageLoader;
            audioTransformer = previous.audioTransformer;
            mediaUploader = previous.mediaUploader;
        }
    }

    public PhoenixOption theme(String theme) {
        this.theme = theme;
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PhoenixOption maxPictureNumber(int maxPictureNumber) {
        this.maxPictureNumber = maxPictureNumber;
        return this;
    }

    public PhoenixOption onPickerListener(OnPickerListener onPickerListener) {
        this.onPickerListener = onPickerListener;
        return this;
    }

    public PhoenixOption mediaList(List<MediaEntity> mediaList) {
        // The given list is stored as it is, not copied, so later changes by the caller show
        // through here.
        this.mediaList = mediaList == null ? new ArrayList<MediaEntity>() : mediaList;
        return this;
    }

    public PhoenixOption currentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public PhoenixOption enableDelete(boolean enableDelete) {
        this.enableDelete = enableDelete;
        return this;
    }

    public PhoenixOption enableCameraReverse(boolean enableCameraReverse) {
        this.enableCameraReverse = enableCameraReverse;
        return this;
    }

    public PhoenixOption enableLocationMask(boolean enableLocationMask) {
        this.enableLocationMask = enableLocationMask;
        return this;
    }

    public PhoenixOption withPhotoLocationInfo(PhotoLocationInfoEntity photoLocationInfo) {
        this.photoLocationInfo = photoLocationInfo;
        return this;
    }

    public PhoenixOption imageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public PhoenixOption audioTransformer(AudioTransformer audioTransformer) {
        this.audioTransformer = audioTransformer;
        return this;
    }

    public PhoenixOption mediaUploader(MediaUploader mediaUploader) {
        this.mediaUploader = mediaUploader;
        return this;
    }

    /** 1 picker, 2 camera, 3 browser. */
    public void start(Context context, int type) {
        new SCPicker().start(context, type);
    }

    public int getMaxPictureNumber() {
        return maxPictureNumber;
    }

    public OnPickerListener getOnPickerListener() {
        return onPickerListener;
    }

    public List<MediaEntity> getMediaList() {
        return mediaList;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isEnableDelete() {
        return enableDelete;
    }

    public boolean isEnableLocationMask() {
        return enableLocationMask;
    }

    public PhotoLocationInfoEntity getPhotoLocationInfo() {
        return photoLocationInfo;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public MediaUploader getMediaUploader() {
        return mediaUploader;
    }
}
