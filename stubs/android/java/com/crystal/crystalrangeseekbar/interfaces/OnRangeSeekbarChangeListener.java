// Stands in for CrystalRangeSeekbar's listener of the same name (library not served): called while the range moves.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
