// Stand-in for the Hundred Years War mod.
package ydmsama.hundred_years_war.main.entity.entities.tags;

public interface RangedUnit {
}
