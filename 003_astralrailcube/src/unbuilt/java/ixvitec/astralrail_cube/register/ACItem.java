/*
 * Registers the mod's items in one Forge deferred item register, each under its registry name.
 * Every entry passes a supplier, so the item objects, and any effect lists built inside them, are
 * created only when the register fires. Other classes, such as the creative tabs, reach the items
 * through the returned registry objects.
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
import ixvitec.astralrail_cube.common.items.craft.BaseCraftItem;
import ixvitec.astralrail_cube.common.items.craft.PathToolEmbryo;
import ixvitec.astralrail_cube.common.items.craft.PathUpgradeSmithingTemplateItem;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticAxe;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticHoe;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticPickaxe;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticShovel;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticSword;
import ixvitec.astralrail_cube.common.items.spellbook.TrailblazeLens;
import ixvitec.astralrail_cube.util.entity.EffectUtil;

public class ACItem {
    /**
     * Thin wrapper that adds the name and supplier pair to ITEMS. Calling it before ITEMS is set
     * would throw a NullPointerException.
     */
    public static RegistryObject<Item> registry(String name, Supplier<? extends Item> target) {
        return ITEMS.register(name, target);
    }

    /**
     * Static fields initialize in textual order, so this must stay above the first registry() call
     * below, even though the method is declared earlier.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "astralrail_cube");

    /**
     * Registry names must be unique within this register, and a repeated name fails when the entry
     * is added.
     */
    public static final RegistryObject<Item> KILL_STICK = registry("kill_stick", KillStick::new);

    public static final RegistryObject<Item> OP_STICK = registry("op_stick", OpStick::new);

    /**
     * The field name and the registry name differ; the game knows this item only as "test_sword".
     */
    public static final RegistryObject<Item> TEST_ITEM = registry("test_sword", TestSword::new);

    public static final RegistryObject<Item> COMBAT_TEST = registry("combat_test_sword", CombatTestSword::new);

    public static final RegistryObject<Item> PROGNOSTIC_SWORD = registry("prognostic_sword", PrognosticSword::new);

    public static final RegistryObject<Item> PROGNOSTIC_PICKAXE = registry("prognostic_pickaxe", PrognosticPickaxe::new);

    public static final RegistryObject<Item> PROGNOSTIC_AXE = registry("prognostic_axe", PrognosticAxe::new);

    public static final RegistryObject<Item> PROGNOSTIC_SHOVEL = registry("prognostic_shovel", PrognosticShovel::new);

    public static final RegistryObject<Item> PROGNOSTIC_HOE = registry("prognostic_hoe", PrognosticHoe::new);

    /**
     * Each preservation piece gets its armor slot type and a list of two effects built by
     * EffectUtil. The lambda defers both until registration.
     */
    public static final RegistryObject<Item> PRESERVATION_HELMET = registry("preservation_helmet", () -> new PreservationBaseArmor(ArmorItem.Type.HELMET, List.of(EffectUtil.getEffect(MobEffects.f_19611_), EffectUtil.getEffect(MobEffects.f_19621_))));
    public static final RegistryObject<Item> PRESERVATION_CHESTPLATE = registry("preservation_chestplate", () -> new PreservationBaseArmor(ArmorItem.Type.CHESTPLATE,List.of(EffectUtil.getEffect(MobEffects.f_19600_), EffectUtil.getEffect(MobEffects.f_19607_))));
    /**
     * Unlike the other pieces, the first leggings effect uses the overload that takes the extra
     * values 1 and 5.
     */
    public static final RegistryObject<Item> PRESERVATION_LEGGINGS = registry("preservation_leggings", () -> new PreservationBaseArmor(ArmorItem.Type.LEGGINGS,List.of(EffectUtil.getEffect(MobEffects.f_19595_, 1, 5), EffectUtil.getEffect(MobEffects.f_19601_))));
    public static final RegistryObject<Item> PRESERVATION_BOOTS = registry("preservation_boots", () -> new PreservationBaseArmor(ArmorItem.Type.BOOTS, List.of(EffectUtil.getEffect(MobEffects.f_19596_), EffectUtil.getEffect(MobEffects.f_19603_))));

    public static final RegistryObject<Item> PathUpgradeSmithingTemplate = registry("path_upgrade_smithing_template", PathUpgradeSmithingTemplateItem::new);

    /**
     * A crafting material built with false and 32, which are passed to BaseCraftItem as they
     * stand.
     */
    public static final RegistryObject<Item> PATH_CRYSTAL = registry("path_crystal", () -> new BaseCraftItem(false, 32));

    public static final RegistryObject<Item> PATH_TOOL_EMBRYO = registry("path_tool_embryo", PathToolEmbryo::new);


    public static final RegistryObject<Item> TRAILBLAZE_LENS = registry("trailblaze_lens", TrailblazeLens::new);
}
