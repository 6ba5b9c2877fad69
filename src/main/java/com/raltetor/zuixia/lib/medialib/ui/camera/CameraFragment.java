/*
 * Runs the capture in a retained fragment. onCreate checks the option's limit and storage, names a
 * new JPEG in the app's external pictures folder, and starts the system capture intent with that
 * file as output. onActivityResult compresses the file into the same folder, deletes the original,
 * and passes the compressed file to the listener as a one-element list. Failures report a message
 * through the listener and finish the host. Cancel, or a missing file, finishes without calling
 * the listener.
 */
package com.raltetor.zuixia.lib.medialib.ui.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.raltetor.zuixia.lib.medialib.SCPicker;
import com.raltetor.zuixia.lib.medialib.base.PhoenixOption;
import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;
import com.raltetor.zuixia.lib.medialib.compress.picture.internal.PictureCompresser;
import com.raltetor.zuixia.lib.medialib.compress.picture.listener.OnCompressListener;
import com.raltetor.zuixia.lib.medialib.model.PhotoLocationInfoEntity;
import com.raltetor.zuixia.lib.medialib.util.ImageUtils;
import com.raltetor.zuixia.lib.medialib.util.ScreenUtils;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

/**
 * Takes one picture through the system camera into a file, compresses it with the location
 * watermark when the option asks for it, and hands it to the option's listener.
 */
public class CameraFragment extends Fragment {
    /**
     * The tag under which CameraActivity adds this fragment.
     */
    public static String TAG = "CameraFragment";
    private static final int REQUEST_CAMERA = 1;

    private PhoenixOption option;
    private File photoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not created again when its host is recreated. So the capture is
        // not started twice, and photoFile is still set when the result arrives.
        setRetainInstance(true);
        option = SCPicker.options;
        // Zero or less means no room is left for another photo.
        if (option.getMaxPictureNumber() <= 0) {
            fail("照片数量已达上限");
            return;
        }
        // Null when shared storage is not available.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            fail("无法保存照片");
            return;
        }
        // The name comes from the current time in milliseconds, for example IMG_ followed by the
        // millis and .jpg.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // EXTRA_OUTPUT makes the camera write the full picture to this file. The write-grant flag
        // lets the camera app write to the URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.fromFile(getContext(), photoFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            fail("没有可用的相机");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // The result code alone is not enough: the file is checked as well, since the capture must
        // have written it.
        if (resultCode != Activity.RESULT_OK || !photoFile.exists()) {
            getActivity().finish();
            return;
        }
        // The compressed copy goes into the same folder as the capture. The watermark text is null
        // when the location mask is off.
        PictureCompresser.with(getContext())
                .load(photoFile)
                .savePath(photoFile.getParent())
                .waterMarkText(option.isEnableLocationMask() ? locationText(option.getPhotoLocationInfo()) : null)
                .waterMarkTextColor(Color.WHITE)
                .waterMarkTextSize(ScreenUtils.dp2px(getContext(), 14))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Removes the uncompressed capture, so only the compressed file remains.
                        photoFile.delete();
                        MediaEntity entity = new MediaEntity();
                        entity.setLocalPath(file.getAbsolutePath());
                        // singletonList is immutable, so a listener that wants to change the list
                        // must copy it.
                        option.getOnPickerListener().onPickSuccess(Collections.singletonList(entity));
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail("照片处理失败");
                    }
                }).launch();
    }

    /**
     * Used both before any capture is started and after one fails; in each case it reports the
     * message and then closes the host.
     */
    private void fail(String message) {
        option.getOnPickerListener().onPickFailed(message);
        getActivity().finish();
    }

    /** The watermark lines: customer, photographer, time, distance to the customer, its position. */
    private static String locationText(PhotoLocationInfoEntity info) {
        // For example, a deviation of 35 prints as 35 followed by the meter unit, and -1 prints as
        // unknown.
        StringBuilder text = new StringBuilder("客户：").append(info.getCustomerName())
                .append("\n拍照人：").append(info.getTakePhotoManName())
                .append("\n时间：").append(info.getTime())
                .append("\n距客户：").append(info.getDeviation() < 0 ? "未知" : info.getDeviation() + "米");
        if (info.getCustomerLatLng() != null) {
            // Locale.CHINA fixes the dot as the decimal separator, and each coordinate keeps six
            // decimals.
            text.append(String.format(Locale.CHINA, "\n客户位置：%.6f,%.6f", info.getCustomerLatLng().latitude, info.getCustomerLatLng().longitude));
        }
        return text.toString();
    }
}
