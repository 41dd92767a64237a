/*
 * Keeps the chosen index in selected, and in offset the finger's pixel shift from that row's
 * resting place. onDraw puts item i at (i − selected) rows from the vertical centre, plus offset.
 * onTouchEvent moves selected by one row each time offset passes half a row and resets offset to
 * zero on lift. setData and setSelected only store and redraw, so callers must keep selected
 * inside the list for getSelectedPickers.
 */
package com.altebex.chiyuan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.altebex.chiyuan.entity.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of Pickers with the chosen one in the middle. Dragging moves the list an item at
 * a time; when the finger lifts, the listener gets the item that stands in the middle.
 */
public class PickerScrollView extends View {

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    private List<Pickers> data = new ArrayList<>();
    private int selected;
    private float offset;
    private float lastY;
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener listener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 48 dp tall and text is 18 times density, so sizes match across screens.
        itemHeight = 48 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Pickers> data) {
        this.data = data;
        invalidate();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        // Clears any drag left over, so the new choice draws exactly centred.
        offset = 0;
        invalidate();
    }

    public Pickers getSelectedPickers() {
        return data.get(selected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags add up across MOVE events; moving down raises offset and pulls earlier
                // items toward the middle.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Example with 48-px rows: a drag of −60 gives offset −60, below −24, so selected
                // rises by one and offset becomes −12. At the first or last item the loops stop
                // and offset can grow past half a row.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Snaps the chosen row back to the centre. The listener fires on every lift that
                // has data, even without movement.
                offset = 0;
                invalidate();
                if (listener != null && !data.isEmpty()) {
                    listener.onSelect(data.get(selected));
                }
                break;
        }
        // Claiming every event keeps MOVE and UP arriving after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawText's y is the baseline; subtracting half of descent plus ascent centres the glyphs
        // on the view's middle.
        float middle = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            // The chosen row is dark and the others light grey. Every item is drawn, including
            // rows outside the view.
            paint.setColor(i == selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(data.get(i).getShowContent(), getWidth() / 2f,
                    middle + (i - selected) * itemHeight + offset, paint);
        }
    }
}
