/*
 * RecyclerView adapter for a province list with sticky group-letter headers and at most one
 * highlighted row. Its click listener maps each row's code tag to one outcome: a failure toast, a
 * GPSEvent, a CityEvent with empty codes, or a ProvinceEvent, with events posted on the default
 * EventBus. The list passed in is used directly, not copied. A preset province code makes the
 * matching row click itself when it is bound.
 */
package com.raltetor.zuixia.lib.base.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetor.zuixia.lib.base.R;
import com.raltetor.zuixia.lib.base.event.CityEvent;
import com.raltetor.zuixia.lib.base.event.GPSEvent;
import com.raltetor.zuixia.lib.base.event.ProvinceEvent;
import com.raltetor.zuixia.lib.base.model.Province;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder>
        implements StickyRecyclerHeadersAdapter<ProvinceAdapter.SectionViewHolder> {

    /**
     * Kept by reference from the constructor, so the caller's later edits appear here once the
     * adapter is notified.
     */
    public final List<Province> provinces;
    public final int normalColor;
    public final int selectedColor;
    public boolean hasHeader;

    /**
     * Each event object is created once and mutated for every post, so subscribers always receive
     * the same instance.
     */
    public final ProvinceEvent provinceEvent = new ProvinceEvent();
    public final GPSEvent gpsEvent = new GPSEvent();
    public CityEvent cityEvent = new CityEvent();
    public String preProvinceCode;
    public View selectedView;

    public Context context;

    public ProvinceAdapter(Context context, List<Province> provinces, String provinceCode, boolean hasHeader) {
        this(context, provinces, hasHeader);
        this.preProvinceCode = provinceCode;

    }

    public ProvinceAdapter(Context context, List<Province> provinces, boolean hasHeader) {
        this.context = context;
        normalColor = ContextCompat.getColor(context, R.color.base_fc_c11);
        selectedColor = ContextCompat.getColor(context, R.color.base_fc_c1);
        this.provinces = provinces;
        this.hasHeader = hasHeader;
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (selectedView != null) {
                if (selectedView.equals(v)) return;
                else selectedView.setBackgroundColor(normalColor);
            }
            v.setBackgroundColor(selectedColor);
            selectedView = v;
            // The code is read only after the row is highlighted, so the failure branch below also
            // leaves the row highlighted.
            String code = v.getTag(R.id.tag_province_code).toString();
            // Codes "-1" and "0" only show a toast and post nothing. Code "1" posts a GPSEvent
            // carrying the row's name.
            if(TextUtils.equals("-1", code) || TextUtils.equals("0", code)) {
                Toast.makeText(context, "定位失败，请手动选择", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.equals("1", code)) {  //定位
                gpsEvent.setName(v.getTag(R.id.tag_province_name).toString());
                EventBus.getDefault().post(gpsEvent);
            } else {
                // An empty code posts a CityEvent with empty code and province code and the row's
                // name; any other code posts a ProvinceEvent with that code and name.
                if(TextUtils.isEmpty(code)) {
                    cityEvent.setCode("");
                    cityEvent.setName(v.getTag(R.id.tag_province_name).toString());
                    cityEvent.setProvinceCode("");
                    EventBus.getDefault().post(cityEvent);
                } else {
                    provinceEvent.setCode(code);
                    provinceEvent.setName(v.getTag(R.id.tag_province_name).toString());
                    EventBus.getDefault().post(provinceEvent);
                }

            }

        }
    };

    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setBackgroundColor(normalColor);
            selectedView = null;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // With a header row, position 0 returns -1 and gets no sticky header. Every other position
        // uses its province's group char, widened to long, as the id, so neighbouring provinces in
        // the same group share one header. For example, group 'A' gives id 65.
        if (hasHeader && position == 0) {
            return -1;
        } else {
            if (hasHeader) {
                return provinces.get(position).getGroup();
            }
            return provinces.get(position).getGroup();
        }
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    public void setmPreProvinceCode(String code) {
        this.preProvinceCode = code;
    }

    @Override
    public void onBindHeaderViewHolder(SectionViewHolder holder, int position) {
        // Shows the group char of the province at the position the decoration asks for, matching
        // the id that getHeaderId gave it.
        char group;
        if (hasHeader) {
            group = provinces.get(position).getGroup();
        } else {
            group = provinces.get(position).getGroup();
        }

        holder.sectionText.setText(Character.toString(group));
    }

    @Override
    public SectionViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baselib_item_common_header, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baselib_item_common, parent, false);
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProvinceViewHolder holder, int position) {
        final Province province = provinces.get(position);
        holder.contentText.setText(province.getName());
        // Rows are reset to the unselected colour on every bind; selectedView is dropped when its
        // view now shows another province.
        holder.itemView.setBackgroundColor(normalColor);
        // This uses reference equality. The tag still holds the previous province code here,
        // because the new tags are written only after this check.
        if (holder.itemView == selectedView
                && !TextUtils.equals(String.valueOf(holder.itemView.getTag(R.id.tag_province_code)), province.getCode())) {
            selectedView = null;
        }
        holder.itemView.setTag(R.id.tag_province_code, province.getCode());
        holder.itemView.setTag(R.id.tag_province_name, province.getName());
        holder.itemView.setOnClickListener(itemClickListener);
        // A matching preProvinceCode clicks the row during binding, posting the event for that
        // province. If the view is already selectedView, the listener returns early and nothing is
        // posted again.
        if ((!TextUtils.isEmpty(preProvinceCode)) && TextUtils.equals(preProvinceCode, province.getCode())) {
            holder.itemView.performClick();
        }
    }

    public static class ProvinceViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;

        public ProvinceViewHolder(View v) {
            super(v);
            contentText = (TextView) v.findViewById(R.id.baselib_content);
        }
    }

    /**
     * Also used by CityAdapter for its header row.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionText;

        public SectionViewHolder(View v) {
            super(v);
            sectionText = (TextView) v.findViewById(R.id.baselib_section_text);
        }

    }
}
