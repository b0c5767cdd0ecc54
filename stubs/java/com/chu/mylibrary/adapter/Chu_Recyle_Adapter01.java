/*
 * Stand-in for the UI library's row list: each row an icon, a title and an arrow on the given
 * background. A tap calls click, a long press longclick, a tap on the icon the image listener; in
 * selection mode (setData) each row has a check box that calls checkclick.
 */
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;

import java.util.List;

public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.Holder> {
    private final Context context;
    private List<Chu_Recyle01> list;
    private final boolean showGo;
    private final int background;
    private int titleColor = 0xFF212121;
    private int linsize = 50;
    private boolean selecting;
    private boolean allChecked;
    private onChu_Recyle01Listner listener;
    private OnChu_Recyle01ImgListner imgListener;

    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> list, boolean showGo, int background) {
        this.context = context;
        this.list = list;
        this.showGo = showGo;
        this.background = background;
    }

    public void textcolor(int titleColor, int subtitleColor) {
        this.titleColor = titleColor;
        notifyDataSetChanged();
    }

    public void set_linsize(int linsize) {
        this.linsize = linsize;
        notifyDataSetChanged();
    }

    public void setClick(onChu_Recyle01Listner listener) {
        this.listener = listener;
    }

    public void setImgClick(OnChu_Recyle01ImgListner imgListener) {
        this.imgListener = imgListener;
    }

    public void setData(List<Chu_Recyle01> list, boolean selecting, boolean allChecked) {
        this.list = list;
        this.selecting = selecting;
        this.allChecked = allChecked;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new LinearLayout(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Chu_Recyle01 item = list.get(position);
        float density = context.getResources().getDisplayMetrics().density;
        holder.row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (linsize * density)));
        holder.row.setBackgroundResource(background);
        holder.icon.setImageResource(item.img);
        holder.title.setText(item.title);
        holder.title.setTextColor(titleColor);
        holder.go.setImageResource(item.goImg);
        holder.go.setVisibility(showGo && !selecting ? ImageView.VISIBLE : ImageView.GONE);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(allChecked);
        holder.check.setVisibility(selecting ? CheckBox.VISIBLE : CheckBox.GONE);
        holder.check.setOnCheckedChangeListener((b, checked) -> listener.checkclick(checked, holder.getAdapterPosition()));
        holder.row.setOnClickListener(v -> listener.click(holder.getAdapterPosition()));
        holder.row.setOnLongClickListener(v -> {
            listener.longclick();
            return true;
        });
        holder.icon.setOnClickListener(v -> imgListener.click(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final ImageView icon;
        final TextView title;
        final ImageView go;
        final CheckBox check;

        Holder(LinearLayout row) {
            super(row);
            this.row = row;
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 0, 32, 0);
            icon = new ImageView(row.getContext());
            title = new TextView(row.getContext());
            title.setPadding(32, 0, 0, 0);
            go = new ImageView(row.getContext());
            check = new CheckBox(row.getContext());
            row.addView(icon, new LinearLayout.LayoutParams(72, 72));
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(go, new LinearLayout.LayoutParams(48, 48));
            row.addView(check);
        }
    }

    public interface onChu_Recyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean isCheck, int position);
    }

    public interface OnChu_Recyle01ImgListner {
        void click(int position);
    }
}
