package com.elrizo.jiacommunity.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

/**
 * Camera preview that is clipped to a rounded outline. turnRound sets the corner radius to half the
 * shorter side of the layout size, so a square view shows as a circle.
 */
public class RoundTextureView extends TextureView {

    public int radius = 0;

    public RoundTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()), radius);
            }
        });
        setClipToOutline(true);
    }

    public void turnRound() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        radius = Math.min(layoutParams.width, layoutParams.height) / 2;
        invalidateOutline();
    }
}
