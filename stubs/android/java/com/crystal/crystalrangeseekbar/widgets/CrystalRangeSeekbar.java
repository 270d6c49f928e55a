// Stands in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar, not served): only the members the app calls.
// The range is picked on two of Android's own SeekBars, the lower bound above the upper one.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends LinearLayout {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private final SeekBar lower;
    private final SeekBar upper;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to LinearLayout, so range attributes set in layout XML are ignored here,
     * unlike the library, which reads them. The range stays 0 to 100 until the setters and apply()
     * run.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        lower = addBar();
        upper = addBar();
        apply();
    }

    private SeekBar addBar() {
        SeekBar bar = new SeekBar(getContext());
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                // the bounds never cross
                if (seekBar == lower && progress > upper.getProgress()) seekBar.setProgress(upper.getProgress());
                if (seekBar == upper && progress < lower.getProgress()) seekBar.setProgress(lower.getProgress());
                if (changeListener != null) changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (finalValueListener != null) finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** Takes the values set so far: the range and the selected bounds. */
    public void apply() {
        int steps = (int) Math.max(0f, maxValue - minValue);
        lower.setMax(steps);
        upper.setMax(steps);
        lower.setProgress((int) (Math.max(minStartValue, minValue) - minValue));
        upper.setProgress((int) (Math.min(maxStartValue, maxValue) - minValue));
    }

    public Number getSelectedMinValue() {
        return minValue + lower.getProgress();
    }

    public Number getSelectedMaxValue() {
        return minValue + upper.getProgress();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }
}
