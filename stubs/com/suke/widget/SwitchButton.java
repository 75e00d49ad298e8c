// Stand-in for SwitchButton (com.suke.widget): an on/off switch drawn as a rounded track with a
// white knob; a click toggles it while enabled, and each change of state goes to the listener.
package com.suke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        // Custom XML attributes are ignored here, whereas the library's switch reads its initial
        // state and colours from them.
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        // The knob jumps at once, unlike the library, which animates the change.
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) toggle();
        return super.performClick();
    }

    /** 48 x 28 dp unless the layout sets a size. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * dp), widthSpec), resolveSize((int) (28 * dp), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), radius = getHeight() / 2f;
        paint.setColor(checked ? 0xFF51D367 : 0xFFDDDDDD);
        if (!isEnabled()) paint.setAlpha(0x80);
        canvas.drawRoundRect(0, 0, width, 2 * radius, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? width - radius : radius, radius, radius * 0.85f, paint);
    }
}
