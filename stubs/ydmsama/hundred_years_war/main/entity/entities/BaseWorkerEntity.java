// Stand-in for the Hundred Years War mod.
package ydmsama.hundred_years_war.main.entity.entities;

import net.minecraft.world.level.*;

public class BaseWorkerEntity extends BaseCombatEntity {
    public BaseWorkerEntity(Level level) {
        super(level);
    }
}
