/*
 * Stand-in for the UI library's image grid: each cell the image at a path and its time. A tap
 * calls click; a long press enters selection, with check boxes drawn by the given drawable, and
 * calls longclick; in selection a tap or a check toggles the cell and calls checkclick.
 */
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChuImgs_Adapter01 extends RecyclerView.Adapter<ChuImgs_Adapter01.Holder> {
    private final Context context;
    private final int checkDrawable;
    private List<Chu_Recyle01> list;
    private int linsize = 100;
    private boolean selecting;
    private final Set<Integer> checked = new HashSet<>();
    private onChu_Recyle01Listner listener;

    public ChuImgs_Adapter01(Context context, int checkDrawable, List<Chu_Recyle01> list) {
        this.context = context;
        this.checkDrawable = checkDrawable;
        this.list = list;
    }

    public void set_linsize(int linsize) {
        this.linsize = linsize;
        notifyDataSetChanged();
    }

    public void setClick(onChu_Recyle01Listner listener) {
        this.listener = listener;
    }

    public void setData(List<Chu_Recyle01> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setData(List<Chu_Recyle01> list, boolean selecting, boolean allChecked) {
        this.list = list;
        this.selecting = selecting;
        checked.clear();
        for (int i = 0; allChecked && i < list.size(); i++) {
            checked.add(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new FrameLayout(context), checkDrawable);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Chu_Recyle01 item = list.get(position);
        float density = context.getResources().getDisplayMetrics().density;
        holder.cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (linsize * density)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.path, options));
        holder.time.setText(item.title);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(checked.contains(position));
        holder.check.setVisibility(selecting ? CheckBox.VISIBLE : CheckBox.GONE);
        holder.check.setOnCheckedChangeListener((b, isChecked) -> {
            int p = holder.getAdapterPosition();
            if (isChecked) {
                checked.add(p);
            } else {
                checked.remove(p);
            }
            listener.checkclick(isChecked, p);
        });
        holder.cell.setOnClickListener(v -> {
            if (selecting) {
                holder.check.toggle();
            } else {
                listener.click(holder.getAdapterPosition());
            }
        });
        holder.cell.setOnLongClickListener(v -> {
            selecting = true;
            checked.clear();
            notifyDataSetChanged();
            listener.longclick();
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final FrameLayout cell;
        final ImageView image;
        final TextView time;
        final CheckBox check;

        Holder(FrameLayout cell, int checkDrawable) {
            super(cell);
            this.cell = cell;
            image = new ImageView(cell.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            time = new TextView(cell.getContext());
            time.setTextColor(Color.WHITE);
            time.setBackgroundColor(0x80000000);
            time.setTextSize(10);
            check = new CheckBox(cell.getContext());
            check.setButtonDrawable(checkDrawable);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.addView(time, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    public interface onChu_Recyle01Listner {
        void click(int position);

        void checkclick(boolean checked, int position);

        void longclick();
    }
}
