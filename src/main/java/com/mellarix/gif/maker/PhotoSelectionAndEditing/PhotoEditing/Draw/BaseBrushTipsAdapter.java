/*
 * Binds each brush tip into a brush_tip_item row, with the lock badge decided by the fragment and
 * a highlight on the selected position. The adapter alone holds the selection; subclasses approve
 * a tap in onPreSelect and react in onSelected, which runs after the highlight has moved.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.R;

import java.util.List;

/**
 * A horizontal list of brush tips with a lock badge on the locked ones. A tap selects the tip only
 * when the fragment allows it (onPreSelect), for a locked tip or the store entry it does not.
 */
abstract class BaseBrushTipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DrawFragment fragment;
    private final List<BrushTipItem> brushTipItems;
    /**
     * Starts at 0, so the first tip is highlighted before any tap.
     */
    private int selectedPosition;

    BaseBrushTipsAdapter(DrawFragment fragment, List<BrushTipItem> brushTipItems) {
        this.fragment = fragment;
        this.brushTipItems = brushTipItems;
    }

    public List<BrushTipItem> getBrushTipItems() {
        return brushTipItems;
    }

    abstract boolean onPreSelect(int position, Drawable iconDrawable);

    /**
     * Runs after selectedPosition is set and a rebind is requested.
     */
    abstract void onSelected(int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brush_tip_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrushTipItem item = brushTipItems.get(position);
        ImageView icon = holder.itemView.findViewById(R.id.brush_tip_icon);
        icon.setImageResource(item.getIconResId());
        // The lock state is asked again on every bind, so a rebind after unlocking drops the
        // badge.
        holder.itemView.findViewById(R.id.lock_icon).setVisibility(fragment.isBrushItemLocked(item) ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundColor(position == selectedPosition ?
                holder.itemView.getResources().getColor(R.color.draw_item_selected_bg) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than using the bound position, which can be stale after
            // list changes; NO_POSITION means the row is leaving the list.
            int p = holder.getBindingAdapterPosition();
            if (p != RecyclerView.NO_POSITION && onPreSelect(p, icon.getDrawable())) {
                selectedPosition = p;
                // Rebinding every row clears the old highlight as well as drawing the new one.
                notifyDataSetChanged();
                onSelected(p);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brushTipItems.size();
    }
}
