/*
 * Draws one filled path from the progress field. setProgress stores the value and invalidates, and
 * onDraw rebuilds the shared Path from scratch each time.
 */
package com.telmelix.phoneinfo.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.softwareupdate.appupdates.updatephone.R;

/**
 * The battery screen's gauge: filled from the bottom up to progress percent, with a wavy top.
 */
public class WaveView extends View {
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.light_green));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // progress is a percentage: with height 200 and progress 25, top is 150. It is not
        // clamped, so 0 puts the line on the bottom edge and values over 100 move it above the
        // view.
        float top = height - height * progress / 100f;
        path.reset();
        path.moveTo(0, top);
        for (int x = 0; x <= width; x += 4) {
            // One full sine period across the width, with amplitude height/40, sampled every 4 px.
            // max(width, 1) avoids dividing by zero before layout.
            path.lineTo(x, top + (float) Math.sin(2 * Math.PI * x / Math.max(width, 1)) * height / 40f);
        }
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
