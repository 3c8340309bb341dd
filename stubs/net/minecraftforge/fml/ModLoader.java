// Stand-in for Forge's mod loading (FML).
package net.minecraftforge.fml;

import java.nio.file.*;

import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;

import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;

public final class ModLoader {
    public static <T> T loadMod(Class<T> modClass, Path gameDir) throws ReflectiveOperationException {
        T mod = modClass.getConstructor().newInstance();
        loadConfigs(modClass.getAnnotation(Mod.class).value(), gameDir);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        FMLJavaModLoadingContext.get().getModEventBus().post(setup);
        setup.work.forEach(Runnable::run);
        return mod;
    }

    public static void loadConfigs(String modId, Path gameDir) {
        ModLoadingContext.get().configs.forEach((type, spec) -> {
            Path file = gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase() + ".toml");
            // A missing file keeps every default; Forge would write the file from the spec.
            spec.load(Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : null);
        });
    }
}
