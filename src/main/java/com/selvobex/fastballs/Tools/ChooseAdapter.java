/*
 * A single-choice list of plain TextViews built in code: the item at index selected gets a blue
 * background and white text, and the others get grey with dark text. A tap stores the tapped
 * position as selected, rebinds every row so only that one stays highlighted, and then reports the
 * position to the listener.
 */
package com.selvobex.fastballs.Tools;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.fastballs.Handle.HandleData;

import java.util.List;

/**
 * 选项列表：选中的一项以主色显示，点击选中并回调
 */
public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.Holder> {
    private final Context context;
    private final List<String> list;
    private int selected;
    /**
     * Row height in dp, converted by HandleData.dp at bind time; set_linsize rebinds so rows
     * already shown take the new height.
     */
    private int linsize = 40;
    private OnChooseListener click;

    public ChooseAdapter(Context context, List<String> list, int selected) {
        this.context = context;
        this.list = list;
        this.selected = selected;
    }

    public void set_linsize(int linsize) {
        this.linsize = linsize;
        notifyDataSetChanged();
    }

    public void setClick(OnChooseListener click) {
        this.click = click;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // Set on every bind because rows are recycled and linsize may have changed since the view
        // was created.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HandleData.dp(linsize)));
        textView.setText(list.get(position));
        boolean isSelected = position == selected;
        textView.setSelected(isSelected);
        textView.setBackgroundColor(isSelected ? Color.parseColor("#2196F3") : Color.parseColor("#EEEEEE"));
        textView.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#212121"));
        textView.setOnClickListener(v -> {
            // Read at tap time because the bound position can be stale after the list changes;
            // RecyclerView gives -1 if the row is no longer in the adapter.
            int p = holder.getAdapterPosition();
            selected = p;
            notifyDataSetChanged();
            if (click != null) {
                click.click(p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }

    public interface OnChooseListener {
        void click(int position);
    }
}
