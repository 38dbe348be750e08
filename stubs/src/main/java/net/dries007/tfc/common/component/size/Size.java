// Stand-in for TerraFirmaCraft's Size: item sizes, smallest first.
package net.dries007.tfc.common.component.size;

public enum Size {
    TINY,
    VERY_SMALL,
    SMALL,
    NORMAL,
    LARGE,
    VERY_LARGE,
    HUGE;

    public boolean isEqualOrSmallerThan(Size other) {
        return ordinal() <= other.ordinal();
    }
}
