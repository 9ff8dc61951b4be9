/*
 * Builds its swatch grid when it is created. The listener may be set at any time before a tap;
 * without one, a tap only closes the dialog.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.customViews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.galrito.videoplayer.litevideoplayer.indianmxplayer.R;
import com.galrito.videoplayer.litevideoplayer.indianmxplayer.interfaces.ColorListener;

/**
 * A grid of colour swatches. A tap hands the swatch's ARGB colour to the listener and closes the
 * dialog.
 */
public class ColorChooserDialog extends Dialog implements View.OnClickListener {

    ColorListener colorListener;

    public ColorChooserDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_colorchooser);
        ViewGroup swatches = findViewById(R.id.grid_colors);
        // Every direct child of grid_colors counts as a swatch, and its background must be a
        // ColorDrawable, or the cast in onClick throws.
        for (int i = 0; i < swatches.getChildCount(); i++) {
            swatches.getChildAt(i).setOnClickListener(this);
        }
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    public void onClick(View view) {
        if (colorListener != null) {
            colorListener.OnColorClick(view, ((ColorDrawable) view.getBackground()).getColor());
        }
        dismiss();
    }
}
