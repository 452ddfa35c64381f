/*
 * Draws a round toggle and turns each tap into a start or finish call on a listener. The click
 * handler flips the recording flag, asks for a redraw, then calls onRecordStart if the flag became
 * true and onRecordFinish if it became false. With no listener set, only the drawing changes.
 * onDraw reads the same flag to pick colour and label, so what is drawn matches the last call
 * made.
 */
package com.Almefen.Notes.VoiceNotes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 1. The round mic toggle: a tap starts recording, the next tap stops it.
 * 2. Idle it is grey with "MIC", recording it is red with "STOP".
 */
public class VoiceView extends View {

    public interface OnRecordListener {
        void onRecordStart();

        void onRecordFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRecordListener onRecordListener;
    private boolean recording;

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                recording = !recording;
                invalidate();
                // The flag flips even with no listener, so a listener set while recording is true
                // gets onRecordFinish on the next tap.
                if (onRecordListener == null) {
                    return;
                }
                if (recording) {
                    onRecordListener.onRecordStart();
                } else {
                    onRecordListener.onRecordFinish();
                }
            }
        });
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(recording ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0x61, 0x61, 0x61));
        // The radius is the smaller half-side, so the circle fits the shorter side: a 200 by 120
        // view gets radius 60 centred at (100, 60).
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.min(cx, cy) / 2);
        // drawText puts the baseline at y, so moving it down a third of the text size brings the
        // label near the centre; the size is half the radius, 30 for radius 60.
        canvas.drawText(recording ? "STOP" : "MIC", cx, cy + paint.getTextSize() / 3, paint);
    }
}
