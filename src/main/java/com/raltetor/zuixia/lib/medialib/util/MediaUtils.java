/*
 * Formats byte counts for display, totals the on-disk size of selected media and checks selection
 * counts against per-kind limits. The limit check returns bit flags, 1 for pictures and 16 for
 * videos, which callers can test one by one or compare with their OR, 17.
 */
package com.raltetor.zuixia.lib.medialib.util;

import android.text.TextUtils;

import com.raltetor.zuixia.lib.medialib.base.model.MediaEntity;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MediaUtils {

    public static final int EXCEED_NOT = 0;  // 没有超过规定的长度
    public static final int EXCEED_MAX_PICTURE = 1; // 当前图片文件选择的数量是否已经达到最大
    public static final int EXCEED_MAX_VIDEO = 16; // 当前选择视频的数量达到最大值
    public static final int EXCEED_MAX_PICTURE_AND_VIDEO = 17; // 当前选择视频和图片同时超过最大限度

    /**
     * byte to Fit  memorey size
     * @param byteNumber The byte number
     * @return byte to Fit  memorey size
     */
    public static String byte2FitMemorySize(long byteNumber) {
        Locale locale = new Locale( "zh", "CN");
        if (byteNumber < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNumber < 1024) {
            // Each branch rounds to one decimal by scaling by 10, rounding and multiplying by 0.1:
            // 1536 bytes gives round(15360/1024) = 15, shown as 1.5KB.
            return String.format(locale, "%.1fB", 0.1f * Math.round(byteNumber * 10f));
        } else if (byteNumber < 1048576) {
            return String.format(locale, "%.1fKB", 0.1f * Math.round(byteNumber * 10f / 1024f));
        } else if (byteNumber < 1073741824) {
            return String.format(locale, "%.1fMB", 0.1f * Math.round(byteNumber * 10f / 1048576f));
        } else {
            return String.format(locale, "%.1fGB", 0.1f * Math.round(byteNumber * 10f / 1073741824f));
        }
    }

    /**
     *  获取 MediaFile 文件大小
     * @see File#length()
     * @see MediaEntity#getLocalPath()
     *
     * @param mediaFiles the files
     * @return the files sizes
     */
    public static String getMediasSize(List<MediaEntity> mediaFiles) {
        long totalLength = 0;
        if (mediaFiles != null) {
            for (MediaEntity item : mediaFiles) {
                String localPath = item.getLocalPath();
                if (TextUtils.isEmpty(localPath)) continue;
                // File.length() is 0 for a missing file, so absent paths add nothing.
                totalLength += new File(localPath).length();
            }
        }
        return byte2FitMemorySize(totalLength);
    }

    /**
     * 是否超过指定的规定最多文件数目
     * @return 0：没有超过规定数据; 1: 指定图片文件的数量超过;
     * 16: 指定视频文件超过; 17：同时超过指定数目
     */
    public static int isExceddMaxNumber(List<MediaEntity> photoFiles,
                                        List<MediaEntity> videoFiles,
                                        int maxPictureLength,
                                        int maxvideoLength) {
        // Both limits zero counts as both exceeded; otherwise a limit of zero or below means that
        // kind has no cap. A kind is exceeded once its count reaches its limit: 9 photos with
        // limit 9 and 2 videos with limit 3 give 1. Null lists throw.
        if (maxPictureLength == 0 && maxvideoLength == 0) {
            return EXCEED_MAX_PICTURE_AND_VIDEO;
        }
        boolean isPictureExcedd = photoFiles.size() >= maxPictureLength && maxPictureLength > 0;
        boolean isVideoExcedd = videoFiles.size() >= maxvideoLength && maxvideoLength > 0;
        return (isPictureExcedd ? EXCEED_MAX_PICTURE : EXCEED_NOT)
                | (isVideoExcedd ? EXCEED_MAX_VIDEO : EXCEED_NOT);
    }
}
