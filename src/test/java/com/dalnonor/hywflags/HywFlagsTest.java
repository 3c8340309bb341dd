/*
 * Checks the flag mod against stub game classes, loading the mod once and building a fresh world
 * for each test. Each instance makes a server level, a client level installed as Minecraft's, and
 * a sneaking player at (3, 64, 3). It also makes a soldier whose client copy, seen, shares its id
 * and is tracked by the player, so that flags sent from the server reach seen. Tests act through
 * use and give, which call tryReplaceEquipment, and then read the flag on both sides. Tests change
 * the one static CONFIG, and the constructor reloads it.
 */
package com.dalnonor.hywflags;

import static com.dalnonor.hywflags.FlagLogic.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.function.*;

import com.dalnonor.hywflags.network.*;
import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.*;
import net.minecraft.client.model.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.config.*;
import net.minecraftforge.network.*;
import net.minecraftforge.registries.*;

import org.joml.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

import ydmsama.hundred_years_war.main.entity.entities.*;
import ydmsama.hundred_years_war.main.entity.entities.tags.*;
import ydmsama.hundred_years_war.main.entity.utils.*;

class HywFlagsTest {
    /**
     * A game directory taken to hold no config/hywflags-common.toml, so loading from it leaves the
     * defaults.
     */
    static final Path NO_CONFIG = Path.of("target");
    /**
     * Both items are registered under betsyross; the fall-through test shows that an item
     * registered as other:flag_standard is not taken as a flag.
     */
    static final Item FLAG = item("betsyross", "flag_standard");
    static final Item BANNER = item("betsyross", "banner_standard");
    static final HywFlagsConfig CONFIG = HywFlagsConfig.CONFIG;

    @BeforeAll
    static void loadTheMod() throws Exception {
        ModLoader.loadMod(HywFlags.class, NO_CONFIG);
    }

    final Level server = new Level(false);
    final ClientLevel client = new ClientLevel();
    final ServerPlayer player = new ServerPlayer(server);
    /**
     * Field initializers run in textual order, so soldier must stay below server, client and
     * player, which spawn uses.
     */
    final BaseCombatEntity soldier = spawn(BaseCombatEntity::new);
    final LivingEntity seen = (LivingEntity) client.m_6815_(soldier.m_19879_());

    HywFlagsTest() {
        // JUnit makes a new instance for each test, so this reload reads the config afresh after
        // an earlier test changed CONFIG.
        ModLoader.loadConfigs(HywFlags.MOD_ID, NO_CONFIG);
        Minecraft.m_91087_().f_91073_ = client;
        // Kept away from (0, 64, 0), where the stub Entity places the soldier, so that a drop at
        // the player's feet and one where the soldier fell can be told apart.
        player.position = new BlockPos(3, 64, 3);
        player.shiftKeyDown = true;
    }

    static Item item(String namespace, String path) {
        Item item = new Item();
        ForgeRegistries.ITEMS.register(new ResourceLocation(namespace, path), item);
        return item;
    }

    /**
     * Creates the unit on the server and registers a second one of the same kind on the client
     * under its id. The player then tracks it, so that sync packets reach the copy.
     */
    BaseCombatEntity spawn(Function<Level, BaseCombatEntity> kind) {
        BaseCombatEntity spawned = kind.apply(server);
        client.m_104627_(spawned.m_19879_(), kind.apply(client));
        player.startTracking(spawned);
        return spawned;
    }

    boolean use(ItemStack held, BaseCombatEntity target) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return target.tryReplaceEquipment(player);
    }

    boolean give(Item flag, BaseCombatEntity target) {
        return use(new ItemStack(flag, 1), target);
    }

    void sync(int entityId) {
        HywFlagsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncFlagPacket(entityId, new ItemStack(FLAG, 1)));
    }

    @Test
    void loadingRegistersTheConfigAndThePacketWhichSkipsUnknownIdsAndNoLevel() {
        assertSame(HywFlagsConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        sync(-1);
        assertFalse(hasFlag(seen));
        sync(soldier.m_19879_());
        assertTrue(hasFlag(seen));
        Minecraft.m_91087_().f_91073_ = null;
        sync(soldier.m_19879_());
    }

    @Test
    void theConfigFileLetsRangedAndCavalryUnitsCarry(@TempDir Path gameDir) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/hywflags-common.toml"), "[units]\nallowRangedUnits = true\nallowCavalryUnits = true\n");
        ModLoader.loadConfigs(HywFlags.MOD_ID, gameDir);
        BaseCombatEntity archer = spawn(RangedCavalry::new);
        assertTrue(give(FLAG, archer) && hasFlag(archer));
    }

    @Test
    void canCarryFlagRules() {
        BaseCombatEntity rangedCavalry = new RangedCavalry(server), worker = new BaseWorkerEntity(server);
        BaseCombatEntity rangedNonCombat = new RangedNonCombat(server);
        assertTrue(canCarryFlag(soldier));
        CONFIG.allowRangedUnits.set(true);
        assertFalse(canCarryFlag(rangedCavalry) || canCarryFlag(rangedNonCombat) || canCarryFlag(new Siege(server)));
        CONFIG.allowCavalryUnits.set(true);
        assertTrue(canCarryFlag(rangedCavalry));
        CONFIG.allowRangedUnits.set(false);
        assertFalse(canCarryFlag(rangedCavalry));
        CONFIG.allowNonCombatUnits.set(true);
        assertTrue(canCarryFlag(worker) && canCarryFlag(rangedNonCombat));
        CONFIG.allowNonCombatUnits.set(false);
        CONFIG.allowAllUnits.set(true);
        assertTrue(canCarryFlag(worker) && canCarryFlag(rangedCavalry));
        assertFalse(canCarryFlag(player));
    }

    @Test
    void givingHandsTheSoldierOneFlagWithoutRaised() {
        ItemStack held = new ItemStack(FLAG, 2);
        held.m_41784_().m_128359_("Raised", "true");
        held.m_41784_().m_128359_("Pattern", "stars");
        assertTrue(use(held, soldier));
        ItemStack carried = getFlag(seen);
        assertEquals(1, carried.m_41613_());
        assertFalse(carried.m_41784_().m_128425_("Raised", 8));
        assertEquals("stars", carried.m_41784_().m_128461_("Pattern"));
        assertEquals(1, held.m_41613_());
        assertEquals(List.of(SoundEvents.f_11678_), server.sounds);
    }

    @Test
    void aReplacedFlagGoesBackToThePlayerOrDropsAtAFullOne() {
        give(FLAG, soldier);
        give(BANNER, soldier);
        assertSame(FLAG, player.inventory.get(0).m_41720_());
        player.inventorySize = 1;
        give(FLAG, soldier);
        assertEquals(player.position, server.dropped.get(0).getKey());
        assertSame(BANNER, server.dropped.get(0).getValue().m_41720_());
    }

    @Test
    void standingClientSideIneligibleOrOtherItemsFallThroughToTheSoldier() {
        Player onClient = new Player(client);
        onClient.shiftKeyDown = true;
        BaseCombatEntity archer = spawn(RangedCavalry::new);
        for (Player user : List.of(new ServerPlayer(server), onClient, player)) {
            for (BaseCombatEntity target : List.of(soldier, archer)) {
                ItemStack held = new ItemStack(user == player && target == soldier ? item("other", "flag_standard") : FLAG, 1);
                user.m_21008_(InteractionHand.MAIN_HAND, held);
                assertTrue(target.tryReplaceEquipment(user));
                assertSame(held, target.m_21205_());
                assertFalse(hasFlag(target));
            }
        }
    }

    @Test
    void anEmptyHandTakesTheFlagBackAndNothingFromANonCarrier() {
        give(FLAG, soldier);
        assertTrue(use(ItemStack.f_41583_, soldier));
        assertFalse(hasFlag(seen));
        assertSame(FLAG, player.inventory.get(0).m_41720_());
        assertEquals(List.of(SoundEvents.f_11678_, SoundEvents.f_12019_), server.sounds);
        assertFalse(use(ItemStack.f_41583_, soldier));
    }

    @Test
    void hintIsReplaceWithAFlagAndDropExternalWithAnEmptyHandOnACarrier() {
        assertEquals(EquipmentInteractionHintAction.NONE, soldier.getEquipmentInteractionHintAction(player));
        give(FLAG, soldier);
        assertEquals(EquipmentInteractionHintAction.DROP_EXTERNAL, soldier.getEquipmentInteractionHintAction(player));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(FLAG, 1));
        assertEquals(EquipmentInteractionHintAction.REPLACE, soldier.getEquipmentInteractionHintAction(player));
        assertEquals(EquipmentInteractionHintAction.NONE, spawn(RangedCavalry::new).getEquipmentInteractionHintAction(player));
    }

    @Test
    void deathOnTheServerDropsTheFlagWhereTheSoldierFellOrDeletesIt() {
        BaseCombatEntity other = spawn(BaseCombatEntity::new);
        give(FLAG, soldier);
        give(FLAG, other);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(seen));
        assertTrue(hasFlag(seen));
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(soldier));
        assertEquals(soldier.position, server.dropped.get(0).getKey());
        assertSame(FLAG, server.dropped.get(0).getValue().m_41720_());
        assertFalse(hasFlag(seen));
        CONFIG.dropFlagOnDeath.set(false);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(other));
        assertEquals(1, server.dropped.size());
        assertFalse(hasFlag(other) || hasFlag(client.m_6815_(other.m_19879_())));
    }

    @Test
    void aPlayerWhoStartsTrackingACarrierIsSentItsFlag() {
        // With no trackers the give reaches no client, so seen gets the flag only once tracking
        // starts.
        soldier.trackers.clear();
        give(FLAG, soldier);
        assertFalse(hasFlag(seen));
        player.startTracking(soldier);
        assertTrue(hasFlag(seen));
    }

    @Test
    void aCarrierRaisesBothArmsMirroredWhenLeftHanded() {
        HumanoidModel<LivingEntity> model = new HumanoidModel<>();
        Supplier<float[]> arms = () -> {
            model.setupAnim(seen, 1.0F, 1.0F, 10.0F, 0.0F, 0.0F);
            return new float[] {model.f_102811_.f_104203_, model.f_102811_.f_104204_, model.f_102811_.f_104205_,
                    model.f_102812_.f_104203_, model.f_102812_.f_104204_, model.f_102812_.f_104205_};
        };
        assertFalse(arms.get()[0] == -1.7F);
        give(FLAG, soldier);
        assertArrayEquals(new float[] {-1.7F, -0.6F, 0.0F, -1.0F, 0.5F, 0.0F}, arms.get());
        seen.mainArm = HumanoidArm.LEFT;
        assertArrayEquals(new float[] {-1.0F, -0.5F, 0.0F, -1.7F, 0.6F, 0.0F}, arms.get());
    }

    @Test
    void theFlagIsDrawnInTheMainHandBesideTheOtherHandsItemOrWithBothHandsEmpty() {
        ItemInHandRenderer renderer = new ItemInHandRenderer();
        PoseStack poseStack = new PoseStack();
        Runnable render = () -> new ItemInHandLayer<>(new HumanoidModel<>(), renderer)
                .render(poseStack, null, 0, seen, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        give(FLAG, soldier);
        ItemStack shield = new ItemStack(BANNER, 1);
        seen.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(BANNER, 1));
        seen.m_21008_(InteractionHand.OFF_HAND, shield);
        render.run();
        assertSame(FLAG, renderer.drawn.get(0).stack().m_41720_());
        assertEquals(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, renderer.drawn.get(0).context());
        assertSame(shield, renderer.drawn.get(1).stack());
        seen.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        seen.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        seen.mainArm = HumanoidArm.LEFT;
        render.run();
        assertSame(FLAG, renderer.drawn.get(2).stack().m_41720_());
        assertEquals(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, renderer.drawn.get(2).context());
        assertTrue(renderer.drawn.get(2).leftHand() && poseStack.m_85851_());
        assertEquals(3, renderer.drawn.size());
        // Each render uses a fresh, never animated model, so the arm adds no rotation. What
        // remains is a -90° turn about X, a 180° turn about Y and the left hand's (-1/16, 0.125,
        // -0.625) shift.
        Matrix4f held = new Matrix4f().rotateX(-1.5707964F).rotateY(3.1415927F).translate(-0.0625F, 0.125F, -0.625F);
        assertTrue(held.equals(renderer.drawn.get(2).pose(), 1.0E-6F));
    }
}

class RangedCavalry extends BaseCombatEntity implements RangedUnit, CavalryUnit {
    RangedCavalry(Level level) {
        super(level);
    }
}

class RangedNonCombat extends BaseCombatEntity implements RangedUnit, NonCombatUnit {
    RangedNonCombat(Level level) {
        super(level);
    }
}

class Siege extends BaseCombatEntity implements SiegeUnit {
    Siege(Level level) {
        super(level);
    }
}
