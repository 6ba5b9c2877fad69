/*
 * Full-screen popup hosting a SelectPopAdapter list with a title, a cancel button and a confirm
 * button. Cancel only dismisses. Confirm hands the caller's key id and the adapter's chosen code
 * and name to the listener, if one is set, then dismisses. Data, preselection and deselect
 * behaviour are all forwarded to the adapter, so they should be set before showing.
 */
package com.raltetor.zuixia.lib.baseview.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltetor.zuixia.lib.baseview.R;
import com.raltetor.zuixia.lib.baseview.adapter.SelectPopAdapter;
import com.raltetor.zuixia.lib.model.dict.DictModel;

import java.util.List;

public class FCBaseSelectWindow extends PopupWindow {

    private final SelectPopAdapter adapter;
    /**
     * Passed back unchanged in the confirm callback; it stays -1 until setSelectKeyId is called.
     */
    private int selectKeyId = -1;
    private final TextView titleView;
    private boolean canCancel = true;

    //确定的回调
    private SelecWindowComfirmListner comfirmListener;
    public void setComfirmListener(SelecWindowComfirmListner comfirmListener) {
        this.comfirmListener = comfirmListener;
    }

    public FCBaseSelectWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.baselib_pop_select, (ViewGroup) getContentView(), false);
        setContentView(rootView);
        // A translucent black backdrop fills the full-screen window behind the list.
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        // Focusable lets the popup take touches and the back key.
        setFocusable(true);

        TextView cancelView = (TextView) rootView.findViewById(R.id.baselib_popview_cancel);
        titleView = (TextView) rootView.findViewById(R.id.baselib_title);

        //取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });

        //确定
        TextView confirmView = (TextView) rootView.findViewById(R.id.baselib_popview_confirm);

        //列表
        adapter = new SelectPopAdapter(context);
        // The field still holds its default of true here, so the adapter starts with deselection
        // enabled.
        adapter.setCanCancel(canCancel);
        RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.baselib_recycler_view);
        listView.setAdapter(adapter);
        listView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (comfirmListener != null) {
                    // Selection is read at click time; empty strings are passed when nothing is
                    // chosen.
                    comfirmListener.selectWindowComfirm(selectKeyId, adapter.getSelectedCode(),adapter.getSelectedName());
                }
                dismiss();
            }
        });
    }

    public SelectPopAdapter getAdapter() {
        return adapter;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    /**
     * Call this after setSelectedCode or setSelectedStr, because the adapter does not redraw on
     * those calls.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        adapter.setCanCancel(canCancel);
    }

    public void setData(List<DictModel> data) {
        // Replaces the list rather than appending, and refreshes the view.
        adapter.addAll(data);
    }

    public void setSelectKeyId(int selectKeyId) {
        this.selectKeyId = selectKeyId;
    }

    public void setSelectedCode(CharSequence code) {
        adapter.setSelectedCode(code);
    }

    public void setSelectedStr(CharSequence name) {
        adapter.setSelectedStr(name);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 选择完成
     */
    public interface SelecWindowComfirmListner {
        /**
         * value carries the entry's code and name its display name.
         */
        void selectWindowComfirm(int selectKeyId,String value,String name);
    }
}
