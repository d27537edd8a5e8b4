/*
 * Registers the items of the astralrail_cube mod in one deferred register, from creative test
 * tools and crafting materials to tools, armor and block items. Each field goes through
 * registry(), which stores a supplier so no item is built until the ITEMS register fires on an
 * event bus. Armor pieces get their effect lists inline, and block items read their blocks from
 * ACBlocks inside their suppliers, which ties their construction to block registration.
 */
package ixvitec.astralrail_cube.common.register;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ixvitec.astralrail_cube.common.items.BaseBlockItem;
import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;
import ixvitec.astralrail_cube.common.items.combat.CombatTestSword;
import ixvitec.astralrail_cube.common.items.combat.TestSword;
import ixvitec.astralrail_cube.common.items.craft.ACRecordItem;
import ixvitec.astralrail_cube.common.items.craft.BaseCraftItem;
import ixvitec.astralrail_cube.common.items.craft.CasketRemembrance;
import ixvitec.astralrail_cube.common.items.craft.CelesticometAlloyItem;
import ixvitec.astralrail_cube.common.items.craft.HateItem;
import ixvitec.astralrail_cube.common.items.craft.PathToolEmbryo;
import ixvitec.astralrail_cube.common.items.craft.PathUpgradeSmithingTemplateItem;
import ixvitec.astralrail_cube.common.items.craft.TayzzyronthRemains;
import ixvitec.astralrail_cube.common.items.creative.EightPartLightWheelTestItem;
import ixvitec.astralrail_cube.common.items.creative.EntityRemovedItem;
import ixvitec.astralrail_cube.common.items.creative.FontTestItem;
import ixvitec.astralrail_cube.common.items.creative.HealStick;
import ixvitec.astralrail_cube.common.items.creative.HuntFlyingStarTestItem;
import ixvitec.astralrail_cube.common.items.creative.KillStick;
import ixvitec.astralrail_cube.common.items.creative.ModifyHealthTestSword;
import ixvitec.astralrail_cube.common.items.creative.OpStick;
import ixvitec.astralrail_cube.common.items.creative.SuperKillStick;
import ixvitec.astralrail_cube.common.items.curois.CoinWhimsy;
import ixvitec.astralrail_cube.common.items.curois.RemembrancePocketWatch;
import ixvitec.astralrail_cube.common.items.magic.StarRailSpecialPassItem;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticAxe;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticHoe;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticPickaxe;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticShovel;
import ixvitec.astralrail_cube.common.items.prognostic.PrognosticSword;
import ixvitec.astralrail_cube.common.items.prognostic.range.PrognosticBow;
import ixvitec.astralrail_cube.common.items.spellbook.TrailblazeLens;
import ixvitec.astralrail_cube.common.items.staff.EquilibriumStaff;
import ixvitec.astralrail_cube.util.entity.mobeffect.EffectUtil;

public class ACItem {

    /**
     * Being public, it lets any class add entries to ITEMS; the supplier is stored as given and
     * only called when the register fires.
     */
    public static RegistryObject<Item> registry(String id, Supplier<? extends Item> target) {
        // Returns the RegistryObject at once, but its get() is unusable until ITEMS has been
        // registered and the item built.
        return ITEMS.register(id, target);
    }
    /**
     * Must come before the RegistryObject fields: static fields initialize in textual order and
     * registry() dereferences ITEMS while they are set, so moving it lower would leave it null at
     * that point.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "astralrail_cube");

    /**
     * Entries are added in field order, so removed_entity is the first id placed in ITEMS.
     */
    public static final RegistryObject<Item> REMOVED_ENTITY_ITEM = registry("removed_entity", EntityRemovedItem::new);
    /**
     * One declaration with many declarators; they still initialize left to right, each adding an
     * entry under the id string given. Items needing arguments use lambdas: BaseCraftItem gets a
     * boolean and an int (false, 32 for path_crystal; true, 1 for balance), and ACRecordItem gets
     * ACSounds.GOOD_LUCK_COMES, 262 and a text argument. Each preservation armor piece gets an
     * ArmorItem.Type plus a list of two EffectUtil.createEffect results, all with 15f and some
     * with an extra int. The lambdas also put off reading ACSounds and MobEffects until the item
     * is built.
     */
    public static final RegistryObject<Item> KILL_STICK = registry("kill_stick", KillStick::new),
            OP_STICK = registry("op_stick", OpStick::new),
            TEST_ITEM = registry("test_sword", TestSword::new),
            COMBAT_TEST = registry("combat_test_sword", CombatTestSword::new),
            HEAL_STICK = registry("heal_stick", HealStick::new),
            SUPER_KILL_STICK = registry("super_kill_stick", SuperKillStick::new),
            FONT_TEST_ITEM = registry("font_test_item", FontTestItem::new),
            HUNT_FLYING_STAR_TEST_ITEM = registry("hunt_flying_star_test_item", HuntFlyingStarTestItem::new),
            EIGHT_PART_LIGHT_WHEEL_TEST_ITEM = registry("eight_part_light_wheel_test_item", EightPartLightWheelTestItem::new),
            MODIFY_HEALTH_TEST_SWORD = registry("modify_health_test_sword", ModifyHealthTestSword::new),
            PathUpgradeSmithingTemplate = registry("path_upgrade_smithing_template", PathUpgradeSmithingTemplateItem::new),
            PATH_CRYSTAL = registry("path_crystal", () -> new BaseCraftItem(false, 32)),
            PATH_TOOL_EMBRYO = registry("path_tool_embryo", PathToolEmbryo::new),
            BALANCE = registry("balance", () -> new BaseCraftItem(true, 1)),
            HATE = registry("hate", HateItem::new),
            CELESTIONMET_ALLOY_ITEM = registry("celesticomet_alloy", CelesticometAlloyItem::new),
            GOOD_LUCK_COMES_DISC = registry("good_luck_comes_disc", () -> new ACRecordItem(ACSounds.GOOD_LUCK_COMES, 262, "https://www.bilibili.com/video/BV1SPcjzmEPr")),
            COIN_OF_WHIMSY = registry("coin_of_whimsy", CoinWhimsy::new),
            PROGNOSTIC_SWORD = registry("prognostic_sword", PrognosticSword::new),
            PROGNOSTIC_PICKAXE = registry("prognostic_pickaxe", PrognosticPickaxe::new),
            PROGNOSTIC_AXE = registry("prognostic_axe", PrognosticAxe::new),
            PROGNOSTIC_SHOVEL = registry("prognostic_shovel", PrognosticShovel::new),
            PROGNOSTIC_HOE = registry("prognostic_hoe", PrognosticHoe::new),
            PROGNOSTIC_BOW = registry("prognostic_bow", PrognosticBow::new),
            PRESERVATION_HELMET = registry("preservation_helmet", () -> new PreservationBaseArmor(ArmorItem.Type.HELMET, List.of(
                    EffectUtil.createEffect(MobEffects.f_19611_, 15f), EffectUtil.createEffect(MobEffects.f_19621_, 15f)))),
            PRESERVATION_CHESTPLATE = registry("preservation_chestplate", () -> new PreservationBaseArmor(ArmorItem.Type.CHESTPLATE, List.of(
                    EffectUtil.createEffect(MobEffects.f_19600_, 15f, 10), EffectUtil.createEffect(MobEffects.f_19607_, 15f, 1)))),
            PRESERVATION_LEGGINGS = registry("preservation_leggings", () -> new PreservationBaseArmor(ArmorItem.Type.LEGGINGS, List.of(
                    EffectUtil.createEffect(MobEffects.f_19595_, 15f, 5), EffectUtil.createEffect(MobEffects.f_19601_, 15f, 10)))),
            PRESERVATION_BOOTS = registry("preservation_boots", () -> new PreservationBaseArmor(ArmorItem.Type.BOOTS, List.of(
                    EffectUtil.createEffect(MobEffects.f_19596_, 15f), EffectUtil.createEffect(MobEffects.f_19603_, 15f)))),
            TRAILBLAZE_LENS = registry("trailblaze_lens", TrailblazeLens::new),
            EQUILIBRIUM_STAFF = registry("equilibrium_staff", EquilibriumStaff::new),
            STAR_RAIL_SPECIAL_PASS = registry("star_rail_special_pass", StarRailSpecialPassItem::new);
    /**
     * Block items cast the ACBlocks entries to Block inside the supplier, so get() runs only when
     * items are registered, which Forge does after blocks; a mismatched cast would throw at that
     * moment. The int given to BaseBlockItem is 32 for black_hole_block and path_ascension and 64
     * for celesticomet_ore.
     */
    public static final RegistryObject<Item> CASKET_OF_REMEMBRANCE = registry("casket_of_remembrance", CasketRemembrance::new),
            REMEMBRANCE_POCKET_WATCH = registry("remembrance_pocket_watch", RemembrancePocketWatch::new),
            REMAINS_OF_TAYZZYRONTH = registry("remains_of_tayzzyronth", TayzzyronthRemains::new),
            BLACK_HOLE_BLOCK_ITEM = registry("black_hole_block", () -> new BaseBlockItem((Block) ACBlocks.BLACK_HOLE.get(), 32)),
            PATH_ASCENSION_BLOCK = registry("path_ascension", () -> new BaseBlockItem((Block) ACBlocks.PATH_ASCENSION_BLOCK.get(), 32)),
            CELESTICOMET_ORE_ITEM = registry("celesticomet_ore", () -> new BaseBlockItem((Block) ACBlocks.CELESTICOMET_ORE.get(), 64));

}
