// Stand-in for TerraFirmaCraft's Weight: item weights, lightest first.
package net.dries007.tfc.common.component.size;

public enum Weight {
    VERY_LIGHT,
    LIGHT,
    MEDIUM,
    HEAVY,
    VERY_HEAVY
}
