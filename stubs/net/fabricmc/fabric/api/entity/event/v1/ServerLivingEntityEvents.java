// Host stand-in for the loader's API, not the real one: deaths and conversions of living entities.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    /** The death goes ahead only if every listener returns true. */
    public static final Event<AllowDeath> ALLOW_DEATH = new Event<>();
    /** Fired before the entity leaves its world. */
    public static final Event<AfterDeath> AFTER_DEATH = new Event<>();
    public static final Event<MobConversion> MOB_CONVERSION = new Event<>();

    public interface AllowDeath {
        boolean allowDeath(class_1309 entity, class_1282 source, float amount);
    }

    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 source);
    }

    public interface MobConversion {
        void onConversion(class_1308 previous, class_1308 converted, boolean keepEquipment);
    }
}
