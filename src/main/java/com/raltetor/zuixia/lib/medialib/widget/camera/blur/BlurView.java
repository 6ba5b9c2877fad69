/*
 * Shows a picture scaled to fit the view and lets the user paint strokes that reveal a blurred
 * copy of it, with undo and redo. setImage loads a file path or bitmap, clears earlier state and
 * builds the blurred copy; onLayout then computes displayRect, the centred area where both bitmaps
 * are drawn. Touches are mapped from view coordinates to image pixels and stored as Paths, and
 * each change rebuilds resultBitmap by painting every path into a mask and keeping the blurred
 * copy only under the mask. onDraw draws the source and then resultBitmap into displayRect, and
 * savePicture combines the same two at image size.
 */
package com.raltetor.zuixia.lib.medialib.widget.camera.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.raltetor.zuixia.lib.medialib.listener.LastOrNextStepListener;
import com.raltetor.zuixia.lib.medialib.ui.camera.CameraFragment;
import com.raltetor.zuixia.lib.medialib.util.BitmapUtils;
import com.raltetor.zuixia.lib.medialib.util.FastBlurUtil;
import com.raltetor.zuixia.lib.medialib.util.ImageUtils;
import com.raltetor.zuixia.lib.medialib.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片马赛克效果
 */
public class BlurView extends ViewGroup {
    /**
     * When true, the next ACTION_DOWN clears the redo list, notifies the step listener and turns
     * this flag off.
     */
    public boolean editMode = false;
    /*画笔宽度*/
    public int strokeWidth;
    /**
     * Half of this value is taken off each axis in onLayout before the image is fitted.
     */
    public int padding;
    /**
     * View-space area holding the image; set in onLayout and used both to draw and to map touches
     * back to image pixels.
     */
    public Rect displayRect;

    public Bitmap sourceBitmap;
    /**
     * Image-sized buffer that holds blurred pixels only under painted strokes and is transparent
     * elsewhere; null until the first refresh.
     */
    public Bitmap resultBitmap;
    /*马赛克原始位图*/
    public Bitmap blurBitmap;
    /*路径遮罩位图*/
    public Bitmap pathBitmap;

    /**
     * Pixel size of sourceBitmap; every buffer is created at this size, and zero or less means no
     * image, so layout, touch and refresh do nothing.
     */
    public int imageWidth;
    public int imageHeight;
    /*绘制路径*/
    public List<Path> appliedPaths;
    /**
     * Paths removed by lastStep, newest last; a new stroke clears it.
     */
    public List<Path> undonePaths;

    public Canvas pathCanvas;
    public Paint paint;
    public Path currentPath;

    /*操作前进后退监听*/
    public LastOrNextStepListener stepListener;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupImage();
    }

    /**
     * 初始化绘制参数
     */
    public void setupImage() {
        appliedPaths = new ArrayList<>();
        undonePaths = new ArrayList<>();
        // 涂抹宽度
        strokeWidth = ScreenUtils.dp2px(getContext(), 20);
        displayRect = new Rect();
        // 边距
        padding = ScreenUtils.dp2px(getContext(), 6);
        // ViewGroup默认禁用绘制，这里需要启用
        setWillNotDraw(false);
        // This paint is set up as a stroke for the mask and then reset for compositing, so
        // refreshMosaic sets its style again on every call.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 设置图片显示，可以是本地图片路径或位图
     */
    public void setImage(Object target) {
        // Any other type, null included, is ignored.
        if (target instanceof String) {
            setImageSrc((String) target);
        } else if (target instanceof Bitmap) {
            setImageBitmap((Bitmap) target);
        }
    }

    public void setLastOrNextStepListener(LastOrNextStepListener stepListener) {
        this.stepListener = stepListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * 设置图片
     */
    private void setImageSrc(String imagePath) {
        File file = new File(imagePath);
        if (!file.exists()) {
            Log.w(CameraFragment.TAG, "图片文件不存在");
            return;
        }
        // Runs only after the file check, so a missing path leaves the current image and its
        // strokes in place.
        reset();
        // imageWidth and imageHeight start from the file and are then taken from the sampled
        // bitmap, so bitmaps made from those sizes match the decoded bitmap.
        BitmapUtils.Size size = BitmapUtils.getImageSize(imagePath);
        imageWidth = size.width;
        imageHeight = size.height;
        sourceBitmap = BitmapUtils.getSampledBitmap(imagePath, getWidth(), getHeight());
        if (null != sourceBitmap) {
            imageWidth = sourceBitmap.getWidth();
            imageHeight = sourceBitmap.getHeight();
        }
        // 获取模糊后的图片
        blurBitmap = getBlurMosasic();
        resultBitmap = null;
        // A new layout recomputes displayRect for the new image size.
        requestLayout();
        invalidate();
    }

    /**
     * 设置图片位图
     */
    private void setImageBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            Log.w(CameraFragment.TAG, "图片不存在");
            return;
        }
        // Recycles the previous bitmaps and clears both path lists before the given bitmap is
        // adopted.
        reset();
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        sourceBitmap = bitmap;
        blurBitmap = getBlurMosasic();
        resultBitmap = null;
        requestLayout();
        invalidate();
    }

    /**
     * 处理触摸路径
     * bitmap大小与原图片一样，分辨率与屏幕可能不同
     */
    public final void handleTouch(int action, int x, int y) {
        if (null == displayRect) {
            return;
        }
        if (imageHeight <= 0 || imageWidth <= 0) {
            return;
        }
        // Points outside displayRect are dropped, moves included, so when a stroke comes back
        // inside, its next point joins the last point inside with a straight line.
        if (x < displayRect.left || x > displayRect.right) {
            return;
        }
        if (y < displayRect.top || y > displayRect.bottom) {
            return;
        }

        // 物理解析放大系数
        float scale = (displayRect.right - displayRect.left) / (float) imageWidth;
        // Only the width ratio is used, since onLayout keeps the aspect ratio. Example: a
        // 1074-wide rect over a 2000-wide image gives scale 0.537, and a touch 537 px right of
        // displayRect.left maps to touchX 1000.
        int touchX = (int) ((x - displayRect.left) / scale);
        int touchY = (int) ((y - displayRect.top) / scale);

        // 路径处理，准备当前路径，并保存当前路径
        if (action == MotionEvent.ACTION_DOWN) {
            if (editMode) {
                undonePaths.clear();
                stepListener.lastOrNext();
                editMode = false;
            }
            // The path joins appliedPaths on down, so undo can remove it even if no move followed.
            currentPath = new Path();
            currentPath.moveTo(touchX, touchY);
            // 临时保存当前轨迹
            appliedPaths.add(currentPath);
            // 重置撤销轨迹
            undonePaths.clear();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves before any down are ignored; each accepted move rebuilds the whole overlay
            // from all paths.
            if (null != currentPath) {
                currentPath.lineTo(touchX, touchY);
                refreshMosaic();
                invalidate();
            }
        }else if(action == MotionEvent.ACTION_UP){
            stepListener.lastOrNext();
        }
    }

    /**
     * 刷新马赛克
     */
    public final void refreshMosaic() {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        // 为最终要显示的bitmap创建缓冲，大小与原图一样
        if (null == resultBitmap || resultBitmap.getWidth() != imageWidth || resultBitmap.getHeight() != imageHeight) {
            // The buffer is reused when its size matches and only erased; otherwise it is recycled
            // and recreated at image size.
            if (null != resultBitmap) {
                resultBitmap.recycle();
            }
            resultBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        } else {
            resultBitmap.eraseColor(Color.TRANSPARENT);
        }

        // 为画出画笔路径创建缓冲，大小与原图一样
        if (null == pathBitmap || pathBitmap.getWidth() != imageWidth || pathBitmap.getHeight() != imageHeight) {
            if (null != pathBitmap) {
                pathBitmap.recycle();
            }
            pathBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        } else {
            pathBitmap.eraseColor(Color.TRANSPARENT);
        }

        // 画路径
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10));
        // Width and corner radius are in image pixels, so the on-screen stroke is scaled by the
        // display ratio.
        paint.setStrokeWidth(strokeWidth);
        // Only the alpha of the mask matters, because the DST_IN step below reads the source alpha
        // alone.
        paint.setColor(Color.BLUE);

        pathCanvas = new Canvas(pathBitmap);
        for (Path path : appliedPaths) {
            pathCanvas.drawPath(path, paint);
        }

        // 准备路径显示，并将马赛克画遮罩下面
        pathCanvas.setBitmap(resultBitmap);
        // 背后透明
        pathCanvas.drawARGB(0, 0, 0, 0);
        // 画马赛克
        pathCanvas.drawBitmap(blurBitmap, 0, 0, null);
        // Clears the stroke settings so the mask is drawn as a plain bitmap with only the transfer
        // mode applied.
        paint.reset();
        paint.setAntiAlias(true);
        // 源图和目标图相交的地方要显示
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // With DST_IN each blurred pixel is kept in proportion to the mask alpha, so areas without
        // strokes become transparent.
        pathCanvas.drawBitmap(pathBitmap, 0, 0, paint);
        paint.setXfermode(null);
        pathCanvas.save();
    }

    /**
     * 获取模糊后的图片
     */
    private Bitmap getBlurMosasic() {
        // Returns null when there is no image; resultBitmap then stays without blurred pixels.
        if (imageHeight <= 0 || imageWidth <= 0 || null == sourceBitmap) {
            return null;
        }
        return FastBlurUtil.toBlur(sourceBitmap, 8);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Children still receive the event, but returning true means this view consumes every
        // gesture.
        super.dispatchTouchEvent(event);
        handleTouch(event.getAction(), (int) event.getX(), (int) event.getY());
        return true;
    }

    /**
     * 上一步
     */
    public boolean lastStep(boolean addStep) {
        // 如果需要增加记录
        if (addStep && appliedPaths.size() > 0) {
            // Moves the newest stroke to the redo list; with addStep false the view is only
            // redrawn and the current state reported.
            undonePaths.add(appliedPaths.get(appliedPaths.size() - 1));
            appliedPaths.remove(appliedPaths.size() - 1);
        }

        // True while at least one stroke remains to undo.
        boolean canUndo = appliedPaths.size() > 0;
        refreshMosaic();
        invalidate();
        return canUndo;
    }

    /**
     * 下一步
     */
    public boolean nextStep(boolean addStep) {
        // 如果需要增加记录
        if (addStep && undonePaths.size() > 0) {
            // Redo takes the newest entry from the undo list. After several undos this restores
            // paths in reverse order of their removal.
            appliedPaths.add(undonePaths.get(undonePaths.size() - 1));
            undonePaths.remove(undonePaths.size() - 1);
        }

        // True while at least one undone stroke remains to restore.
        boolean canRedo = undonePaths.size() > 0;
        refreshMosaic();
        invalidate();
        return canRedo;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != sourceBitmap) {
            // Until onLayout sets displayRect it is empty, and nothing shows.
            canvas.drawBitmap(sourceBitmap, null, displayRect, null);
        }

        if (null != resultBitmap) {
            canvas.drawBitmap(resultBitmap, null, displayRect, null);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no image, displayRect keeps its earlier value.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        int width = r - l;
        int height = b - t;

        // 缩放到view的尺寸，保持图片尺寸比例
        float widthScale = (width - padding / 2) / (float) imageWidth;
        // Fit scale is the smaller of the two axis ratios, so the whole image fits inside the view
        // with its aspect ratio kept. Example: a 1080x900 view with padding 12 and a 2000x1000
        // image gives widthScale = 0.537 and heightScale = 0.894, so rate = 0.537 and the display
        // rect is 1074x537, centred.
        float heightScale = (height - padding / 2) / (float) imageHeight;
        float rate = widthScale < heightScale ? widthScale : heightScale;

        int newWidth = (int) (rate * imageWidth);
        int newHeight = (int) (rate * imageHeight);
        // Integer division centres the rect and may leave one pixel more on the right or bottom.
        int left = (width - newWidth) / 2;
        int top = (height - newHeight) / 2;
        int right = left + newWidth;
        int bottom = top + newHeight;
        displayRect.set(left, top, right, bottom);
    }

    /**
     * pathBitmap is not released here; refreshMosaic reuses it or recreates it when the size
     * changes.
     */
    public void reset() {
        if (null != blurBitmap) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        if (null != appliedPaths) {
            appliedPaths.clear();
        }
        if (null != undonePaths) {
            undonePaths.clear();
        }
        if (null != sourceBitmap) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (null != resultBitmap) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    /**
     * 保存图片
     */
    public Uri savePicture(Context context) {
        // Returns null until a stroke, undo or redo has run refreshMosaic at least once.
        if (null == resultBitmap) {
            return null;
        }
        // Builds the result at image pixel size, not on-screen size, with the overlay drawn over
        // the source.
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        canvas.drawBitmap(resultBitmap, 0, 0, null);
        canvas.save();

        // The combined bitmap is passed to ImageUtils, and the returned Uri is given back to the
        // caller.
        return ImageUtils.savePicture(context, bitmap, false);
    }
}
