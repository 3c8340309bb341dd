// Stand-in for the Hundred Years War mod.
package ydmsama.hundred_years_war.main.entity.utils;

public enum EquipmentInteractionHintAction {
    NONE, REPLACE, DROP_EXTERNAL
}
