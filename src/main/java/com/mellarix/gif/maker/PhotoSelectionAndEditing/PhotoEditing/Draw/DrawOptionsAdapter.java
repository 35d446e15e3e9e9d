/*
 * Shows one item per DrawOption value, in enum order, using the draw_option_item layout. The three
 * setters only store values that onBindViewHolder reads, and none of them notifies, so the caller
 * must refresh the list before a new colour or erase state shows. A click on brush or erase makes
 * it the highlighted mode and rebinds every item. The listener then gets each click on an enabled
 * item.
 */
package com.mellarix.gif.maker.PhotoSelectionAndEditing.PhotoEditing.Draw;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarix.gif.maker.R;

/**
 * The draw options (brush, erase, brush tip, colour). The mode in use, brush or erase, is
 * highlighted; the colour item shows the brush colour; erase is greyed out and does nothing while
 * it is disabled.
 */
public class DrawOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ClickListener {
        void onDrawOptionClicked(DrawFragment.DrawOption option);
    }

    /**
     * An item's position is its option's ordinal, so options[position] maps each row straight to
     * its option.
     */
    private final DrawFragment.DrawOption[] options = DrawFragment.DrawOption.values();
    private ClickListener clickListener;
    private boolean eraseButtonEnabled;
    private int colorButtonColor = Color.GRAY;
    /**
     * Brush is highlighted until a click on erase. Only a click here changes it, since there is no
     * setter.
     */
    private DrawFragment.DrawOption selectedMode = DrawFragment.DrawOption.BRUSH;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEraseButtonEnabled(boolean eraseButtonEnabled) {
        this.eraseButtonEnabled = eraseButtonEnabled;
    }

    public void setColorButtonColor(int colorButtonColor) {
        this.colorButtonColor = colorButtonColor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.draw_option_item, parent, false);
        // An empty anonymous holder is enough because each bind looks its views up by id.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DrawFragment.DrawOption option = options[position];
        ImageView icon = holder.itemView.findViewById(R.id.option_icon);
        icon.setImageResource(option.getIconId());
        // Only the colour item is tinted. The null clears any tint a recycled holder may still
        // carry from showing the colour item.
        ImageViewCompat.setImageTintList(icon, option == DrawFragment.DrawOption.COLOR ? ColorStateList.valueOf(colorButtonColor) : null);
        ((TextView) holder.itemView.findViewById(R.id.option_name)).setText(option.getName());

        // The click lambda captures this value at bind time, so a call to setEraseButtonEnabled
        // takes effect on clicks only after a rebind.
        boolean enabled = option != DrawFragment.DrawOption.ERASE || eraseButtonEnabled;
        holder.itemView.setAlpha(enabled ? 1f : 0.3f);
        holder.itemView.setBackgroundColor(option == selectedMode ?
                holder.itemView.getResources().getColor(R.color.draw_item_selected_bg) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            if (!enabled) {
                return;
            }
            if (option == DrawFragment.DrawOption.BRUSH || option == DrawFragment.DrawOption.ERASE) {
                selectedMode = option;
                // Rebinds all items so the old mode loses its highlight and the new one gains it.
                notifyDataSetChanged();
            }
            if (clickListener != null) {
                // The colour and brush tip items reach only the listener, since they change no
                // state here.
                clickListener.onDrawOptionClicked(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.length;
    }
}
