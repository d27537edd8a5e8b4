/*
 * Declares the mod's items in one DeferredRegister, each entry created from its supplier only when
 * the register fires. Java runs field initialisers and the static block in textual order, so ITEMS
 * must stay above the first field that calls registry(); placed below it, the call would see null.
 * Items assigned in the static block are registered after every inline-initialised field, the disc
 * and BALANCE included. STAR_RAIL_SPECIAL_PASS is registered before REMEMBRANCE_POCKET_WATCH even
 * though the fields are declared the other way round.
 */
package ixvitec.astralrail_cube.register;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.items.KillStick;
import ixvitec.astralrail_cube.common.items.OpStick;
import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;
import ixvitec.astralrail_cube.common.items.combat.CombatTestSword;
import ixvitec.astralrail_cube.common.items.combat.TestSword;
import ixvitec.astralrail_cube.common.items.craft.ACDiscItem;
import ixvitec.astralrail_cube.common.items.craft.BaseCraftItem;
import ixvitec.astralrail_cube.common.items.craft.PathToolEmbryo;
import ixvitec.astralrail_cube.common.items.craft.PathUpgradeSmithingTemplateItem;
import ixvitec.astralrail_cube.common.items.curois.RemembrancePocketWatch;
import ixvitec.astralrail_cube.common.items.magic.StarRailSpecialPassItem;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticAxe;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticHoe;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticPickaxe;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticShovel;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticSword;
import ixvitec.astralrail_cube.common.items.spellbook.TrailblazeLens;
import ixvitec.astralrail_cube.common.items.staff.EquilibriumStaff;
import ixvitec.astralrail_cube.util.entity.EffectUtil;

public class ACItem {

    /**
     * Public, so other classes can add entries to the same register through it. DeferredRegister
     * does not accept new entries once its registration event has fired.
     */
    public static RegistryObject<Item> registry(String id, Supplier<? extends Item> target) {
        return ITEMS.register(id, target);
    }

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "astralrail_cube");

    // 工具
    public static final RegistryObject<Item> KILL_STICK = registry("kill_stick", KillStick::new);

    public static final RegistryObject<Item> OP_STICK = registry("op_stick", OpStick::new);

    public static final RegistryObject<Item> TEST_ITEM = registry("test_sword", TestSword::new);

    public static final RegistryObject<Item> COMBAT_TEST = registry("combat_test_sword", CombatTestSword::new);

    /**
     * Declared blank final and assigned exactly once in the static block below; the compiler
     * rejects a second assignment or any path that leaves one unset.
     */
    public static final RegistryObject<Item> PROGNOSTIC_SWORD;

    public static final RegistryObject<Item> PROGNOSTIC_PICKAXE;

    public static final RegistryObject<Item> PROGNOSTIC_AXE;

    public static final RegistryObject<Item> PROGNOSTIC_SHOVEL;

    public static final RegistryObject<Item> PROGNOSTIC_HOE;

    public static final RegistryObject<Item> PRESERVATION_HELMET;

    public static final RegistryObject<Item> PRESERVATION_CHESTPLATE;

    public static final RegistryObject<Item> PRESERVATION_LEGGINGS;

    public static final RegistryObject<Item> PRESERVATION_BOOTS;

    public static final RegistryObject<Item> PathUpgradeSmithingTemplate = registry("path_upgrade_smithing_template", PathUpgradeSmithingTemplateItem::new);

    /**
     * Crafting items share BaseCraftItem with different arguments: false and 32 here, true and 1
     * for BALANCE.
     */
    public static final RegistryObject<Item> PATH_CRYSTAL = registry("path_crystal", () -> new BaseCraftItem(false, 32));

    public static final RegistryObject<Item> PATH_TOOL_EMBRYO = registry("path_tool_embryo", PathToolEmbryo::new);

    public static final RegistryObject<Item> TRAILBLAZE_LENS;

    public static final RegistryObject<Item> EQUILIBRIUM_STAFF;

    public static final RegistryObject<Item> BALANCE = registry("balance", () -> new BaseCraftItem(true, 1));

    /**
     * ACSounds.GOOD_LUCK_COMES is read only when this supplier runs during item registration, not
     * when ACItem itself loads.
     */
    public static final RegistryObject<Item> GOOD_LUCK_COMES_DISC = registry("good_luck_comes_disc",
            () -> new ACDiscItem(ACSounds.GOOD_LUCK_COMES, 262, "https://www.bilibili.com/video/BV1SPcjzmEPr"));

    public static final RegistryObject<Item> REMEMBRANCE_POCKET_WATCH;
    
    public static final RegistryObject<Item> STAR_RAIL_SPECIAL_PASS;

    static {
        // This field, along with COMBAT_TEST, TEST_ITEM, PATH_CRYSTAL and TRAILBLAZE_LENS,
        // supplies a creative tab icon in ACTabs, so renaming or removing any of them breaks that
        // class.
        PROGNOSTIC_SWORD = registry("prognostic_sword", PrognosticSword::new);

        PROGNOSTIC_PICKAXE = registry("prognostic_pickaxe", PrognosticPickaxe::new);

        PROGNOSTIC_AXE = registry("prognostic_axe", PrognosticAxe::new);

        PROGNOSTIC_SHOVEL = registry("prognostic_shovel", PrognosticShovel::new);

        PROGNOSTIC_HOE = registry("prognostic_hoe", PrognosticHoe::new);

        // Each armor piece takes its slot type and a two-entry list from EffectUtil.getEffect, all
        // with 10.0f. List.of rejects null elements, so a null from getEffect would throw when the
        // piece is built.
        PRESERVATION_HELMET = registry("preservation_helmet", () -> new PreservationBaseArmor(
                ArmorItem.Type.HELMET,
                List.of(
                        EffectUtil.getEffect(MobEffects.f_19611_, 10.0f),
                        EffectUtil.getEffect(MobEffects.f_19621_, 10.0f)
                )
        ));

        PRESERVATION_CHESTPLATE = registry("preservation_chestplate", () -> new PreservationBaseArmor(
                ArmorItem.Type.CHESTPLATE,
                List.of(
                        EffectUtil.getEffect(MobEffects.f_19600_, 10.0f),
                        EffectUtil.getEffect(MobEffects.f_19607_, 10.0f)
                )
        ));

        // Only the leggings' first effect passes the extra argument 5, through the three-argument
        // getEffect overload.
        PRESERVATION_LEGGINGS = registry("preservation_leggings", () -> new PreservationBaseArmor(
                ArmorItem.Type.LEGGINGS,
                List.of(
                        EffectUtil.getEffect(MobEffects.f_19595_, 10.0f, 5),
                        EffectUtil.getEffect(MobEffects.f_19601_, 10.0f)
                )
        ));

        PRESERVATION_BOOTS = registry("preservation_boots", () -> new PreservationBaseArmor(
                ArmorItem.Type.BOOTS,
                List.of(
                        EffectUtil.getEffect(MobEffects.f_19596_, 10.0f),
                        EffectUtil.getEffect(MobEffects.f_19603_, 10.0f)
                )
        ));

        TRAILBLAZE_LENS = registry("trailblaze_lens", TrailblazeLens::new);

        EQUILIBRIUM_STAFF = registry("equilibrium_staff", EquilibriumStaff::new);

        STAR_RAIL_SPECIAL_PASS = registry("star_rail_special_pass", StarRailSpecialPassItem::new);

        REMEMBRANCE_POCKET_WATCH = registry("remembrance_pocket_watch", RemembrancePocketWatch::new);
    }

}
