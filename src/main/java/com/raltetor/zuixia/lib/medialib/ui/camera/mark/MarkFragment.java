/*
 * A screen for placing arrow marks on a picture. When the view is created, it reads the file path
 * argument and loads a bitmap on an IO thread, sized to two thirds of the screen. It shows the
 * bitmap in a PhotoView and drops one arrow onto the MarkView overlay. The add-tag button adds
 * more arrows and cancel pops the back stack. Finish saves the picture in the background using the
 * image matrix and the MarkView's bank, then pops the fragment and hands the saved path to the
 * listener. The loaded bitmap is shared state between loading and saving.
 */
package com.raltetor.zuixia.lib.medialib.ui.camera.mark;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.zuixia.lib.medialib.R;
import com.raltetor.zuixia.lib.medialib.ui.camera.OnPictureEditListener;
import com.raltetor.zuixia.lib.medialib.util.BitmapUtils;
import com.raltetor.zuixia.lib.medialib.util.ImageUtils;
import com.raltetor.zuixia.lib.medialib.widget.camera.mark.MarkView;
import com.raltetor.zuixia.lib.medialib.widget.photoview.PhotoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;

public class MarkFragment extends Fragment implements View.OnClickListener{

    public TextView finishButton;
    public Bitmap bitmap;
    public PhotoView imageView;
    public MarkView markView;
    public TextView addTagButton;

    public int maxWidth;
    public int maxHeight;

    public OnPictureEditListener editListener;


    public static MarkFragment newInstance() {
        MarkFragment fragment = new MarkFragment();
        return fragment;
    }

    public final void addArrowImage() {
        // getResources needs an attached fragment, so an arrow requested after detaching is
        // dropped.
        if (!isAdded()) {
            return;
        }
        markView.addBitImage(BitmapFactory.decodeResource(getResources(), R.drawable.phoenix_arrow));
    }

    public void loadImage(String path) {
        // Decoding runs on an IO thread, and the result is handled on the main thread so it can
        // touch the views.
        Observable.just(path).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String imgPath) {
                return BitmapUtils.loadImageByPath(imgPath, maxWidth, maxHeight);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                // The previous bitmap is recycled before the new one replaces it, so that only one
                // loaded bitmap is held at a time.
                if (MarkFragment.this.bitmap != null) {
                    MarkFragment.this.bitmap.recycle();
                    MarkFragment.this.bitmap = null;
                    System.gc();
                }
                MarkFragment.this.bitmap = bitmap;
                imageView.setImageBitmap(bitmap);
                // Every completed load adds one arrow automatically.
                addArrowImage();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mark_tv_addtag) {
            addArrowImage();
            return;
        }
        if (id == R.id.mark_tv_cancel) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }

        if (id == R.id.mark_tv_finish) {
            // Blocks repeated saves while one is running; only the bitmap-null path re-enables the
            // button.
            finishButton.setClickable(false);
            saveMark();
            return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mark, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addTagButton = (TextView) view.findViewById(R.id.mark_tv_addtag);
        TextView cancelBtn = (TextView) view.findViewById(R.id.mark_tv_cancel);
        finishButton = (TextView) view.findViewById(R.id.mark_tv_finish);

        Bundle ext = getArguments();
        // The arguments must be set and must carry this key before the view is created, since
        // getArguments is used without a null check.
        String filePath = ext.getString("KEY_FILE_IN_PATH");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a 1080x1920 screen gives limits of 720x1280.
        maxWidth = (int) (dm.widthPixels / 1.5);
        maxHeight = (int) (dm.heightPixels / 1.5);

        imageView = (PhotoView) view.findViewById(R.id.mark_image);
        markView = (MarkView) view.findViewById(R.id.mark_sticker_panel);

        addTagButton.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        loadImage(filePath);
    }

    public void saveMark() {
        // The matrix and the marks are captured on the main thread before the background work
        // begins.
        final Matrix matrix = imageView.getImageMatrix();
        final LinkedHashMap bank = markView.getBank();
        // If no bitmap has loaded yet, there is nothing to save, so the finish button becomes
        // usable again.
        if (bitmap == null) {
            finishButton.setClickable(true);
            return;
        }

        Observable.just(bitmap).map(new Function<Bitmap, String>() {

            @Override
            public String apply(Bitmap bitmap) {
                // Runs on the IO thread and returns the path that the subscriber receives.
                return ImageUtils.saveMark(getActivity(),matrix,bank,bitmap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {

            @Override
            public void accept(String path) throws Exception {
                markView.clear();
                if (isAdded()) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                // The listener must be set before the save finishes. It is notified only after the
                // marks are cleared and, if still attached, the fragment is popped.
                editListener.onEditSucess(path);
            }
        });
    }

    /**
     * Must be called before a save completes, because the save result calls editListener without a
     * null check.
     */
    public void setOnPictureEditListener(OnPictureEditListener listener) {
        this.editListener = listener;
    }
}
