/*
 * Runs the flag mod once from the console on one unit kind and prints the state after each step.
 * Game.run registers the flag item, loads the mod, and pairs a server soldier with a client copy
 * under the same id, which a sneaking player tracks. The player then gives a flag, asks for the
 * hint, has the copy animated and drawn, takes the flag back with an empty hand, gives it again
 * and kills the soldier. Every step shares Game's static fields, which say reads, so soldier and
 * copy must be set before the first say.
 */
package example;

import static com.dalnonor.hywflags.FlagLogic.*;

import java.nio.file.*;

import com.dalnonor.hywflags.*;
import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.registries.*;

import ydmsama.hundred_years_war.main.entity.entities.*;
import ydmsama.hundred_years_war.main.entity.entities.tags.*;

public final class FlagsExample {
    public static void main(String[] args) throws Exception {
        MixinHost.boot(); // before Game loads a game class, so that each is woven
        // With no argument the run uses infantry; a kind that spawn does not list throws.
        Game.run(args.length > 0 ? args[0] : "infantry");
    }
}

final class Game {
    static final Item FLAG = new Item();
    static final Level SERVER = new Level(false);
    static final ServerPlayer PLAYER = new ServerPlayer(SERVER);
    static BaseCombatEntity soldier;
    static LivingEntity copy;

    static void run(String kind) throws Exception {
        ForgeRegistries.ITEMS.register(new ResourceLocation("betsyross", "flag_standard"), FLAG);
        ModLoader.loadMod(HywFlags.class, Path.of("")); // reads config/hywflags-common.toml
        ClientLevel client = Minecraft.m_91087_().f_91073_ = new ClientLevel();
        soldier = spawn(kind, SERVER);
        // ClientLevel.m_104627_ rewrites the copy's id to the soldier's, so anything sent to the
        // client under that id lands on copy.
        client.m_104627_(soldier.m_19879_(), copy = spawn(kind, client));
        PLAYER.startTracking(soldier);
        // The tests show that a standing player's item goes to the soldier as ordinary equipment
        // rather than as a flag.
        PLAYER.shiftKeyDown = true;
        // Two flags, so one stays in hand: the tests show that a give takes one from the held
        // stack, so 2 becomes 1.
        hold(new ItemStack(FLAG, 2));
        say("give to the " + kind + " soldier", soldier.tryReplaceEquipment(PLAYER));
        say("hint", soldier.getEquipmentInteractionHintAction(PLAYER));

        copy.m_21008_(InteractionHand.MAIN_HAND, soldier.m_21205_()); // as the game sends clients the soldier's equipment
        HumanoidModel<LivingEntity> model = new HumanoidModel<>();
        // The stub model alone sets the right arm to x = sin(0.5) * 0.4 ≈ 0.19 and z = sin(20 /
        // 10) * 0.05 ≈ 0.05, and the left arm to the negatives. In the tests, a right-handed
        // carrier's arms come out as (-1.70, -0.60, 0.00) and (-1.00, 0.50, 0.00) instead.
        model.setupAnim(copy, 0.5F, 0.4F, 20.0F, 0.0F, 0.0F);
        ItemInHandRenderer renderer = new ItemInHandRenderer();
        PoseStack poseStack = new PoseStack();
        // Buffers can be null because the renderer here only records each stack, display context,
        // hand and pose into renderer.drawn.
        new ItemInHandLayer<>(model, renderer).render(poseStack, null, 0, copy, 0.5F, 0.4F, 0.0F, 20.0F, 0.0F, 0.0F);
        System.out.printf("client draws the copy: right arm %s, left arm %s; in hand %s; pose stack as it began: %s%n",
                angles(model.f_102811_), angles(model.f_102812_), renderer.drawn.stream()
                        .map(drawn -> show(drawn.stack()) + " " + drawn.context()).toList(),
                poseStack.m_85851_());

        hold(ItemStack.f_41583_);
        say("take with an empty hand", soldier.tryReplaceEquipment(PLAYER));
        // In the tests, a flag taken back lands at inventory index 0, so this puts it back in
        // hand; with an empty inventory the hand stays empty.
        hold(PLAYER.inventory.isEmpty() ? ItemStack.f_41583_ : PLAYER.inventory.remove(0));
        say("give again", soldier.tryReplaceEquipment(PLAYER));
        // Under the default config, the tests show the flag dropping at the soldier's position;
        // with dropFlagOnDeath off, it is removed without a drop.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(soldier));
        say("soldier dies", "");
    }

    static BaseCombatEntity spawn(String kind, Level level) {
        return switch (kind) {
            case "infantry" -> new BaseCombatEntity(level);
            case "ranged" -> new Ranged(level);
            case "cavalry" -> new Cavalry(level);
            case "siege" -> new Siege(level);
            case "worker" -> new BaseWorkerEntity(level);
            default -> throw new IllegalArgumentException("kind: infantry, ranged, cavalry, siege or worker");
        };
    }

    static void hold(ItemStack stack) {
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    static void say(String step, Object result) {
        System.out.printf("%s: %s; soldier carries %s, holds %s; player holds %s, inventory %s; client copy carries %s; sounds %s; dropped %s%n",
                step, result, show(getFlag(soldier)), show(soldier.m_21205_()), show(PLAYER.m_21205_()),
                PLAYER.inventory.stream().map(Game::show).toList(), show(getFlag(copy)), SERVER.sounds,
                SERVER.dropped.stream().map(drop -> show(drop.getValue()) + " at " + drop.getKey()).toList());
    }

    static String show(ItemStack stack) {
        return stack.m_41619_() ? "nothing" : stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    }

    static String angles(ModelPart arm) {
        return String.format("(%.2f, %.2f, %.2f)", arm.f_104203_, arm.f_104204_, arm.f_104205_);
    }
}

final class Ranged extends BaseCombatEntity implements RangedUnit {
    Ranged(Level level) {
        super(level);
    }
}

final class Cavalry extends BaseCombatEntity implements CavalryUnit {
    Cavalry(Level level) {
        super(level);
    }
}

final class Siege extends BaseCombatEntity implements SiegeUnit {
    Siege(Level level) {
        super(level);
    }
}
