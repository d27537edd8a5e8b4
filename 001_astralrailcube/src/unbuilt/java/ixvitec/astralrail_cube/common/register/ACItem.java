/*
 * Declares every item of the astralrail_cube namespace through one Forge DeferredRegister, ITEMS,
 * and keeps a RegistryObject handle for each so other classes such as ACTabs can reach the item
 * once it is registered. Every entry goes through the registry helper, which only queues an id and
 * a constructor supplier. No item is built until ITEMS is attached to the mod event bus and Forge
 * fires item registration. Field initialisers and the static block run in textual order, so ITEMS
 * must exist before either of them calls registry.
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
import ixvitec.astralrail_cube.common.items.creative.EntityRemovedItem;
import ixvitec.astralrail_cube.common.items.creative.FontTestItem;
import ixvitec.astralrail_cube.common.items.creative.HealStick;
import ixvitec.astralrail_cube.common.items.creative.KillStick;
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
     * Thin wrapper over ITEMS.register: the id becomes the path under astralrail_cube
     * ("kill_stick" gives astralrail_cube:kill_stick), and the supplier is stored, not called. The
     * returned handle throws from get() until registration has run. Registering the same id twice
     * makes DeferredRegister throw, which fails initialisation of ACItem.
     */
    public static RegistryObject<Item> registry(String id, Supplier<? extends Item> item){
        return ITEMS.register(id,item);
    }
    /**
     * Must stay declared above REMOVED_ENTITY_ITEM and the static block, because both call
     * registry while the class initialises; if ITEMS were declared later it would still be null
     * then, giving a NullPointerException.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "astralrail_cube");
    /**
     * Most handles are blank finals assigned exactly once in the static block below, and the
     * compiler rejects a missing or second assignment, so adding an item means adding both the
     * field and its registry line.
     */
    public static final RegistryObject<Item> KILL_STICK;
    public static final RegistryObject<Item> OP_STICK;
    public static final RegistryObject<Item> TEST_ITEM;
    public static final RegistryObject<Item> COMBAT_TEST;
    public static final RegistryObject<Item> PROGNOSTIC_SWORD;
    public static final RegistryObject<Item> PROGNOSTIC_PICKAXE;
    public static final RegistryObject<Item> PROGNOSTIC_AXE;
    public static final RegistryObject<Item> PROGNOSTIC_SHOVEL;
    public static final RegistryObject<Item> PROGNOSTIC_HOE;
    public static final RegistryObject<Item> PROGNOSTIC_BOW;
    public static final RegistryObject<Item> PRESERVATION_HELMET;
    public static final RegistryObject<Item> PRESERVATION_CHESTPLATE;
    public static final RegistryObject<Item> PRESERVATION_LEGGINGS;
    public static final RegistryObject<Item> PRESERVATION_BOOTS;
    public static final RegistryObject<Item> PathUpgradeSmithingTemplate;
    public static final RegistryObject<Item> PATH_CRYSTAL;
    public static final RegistryObject<Item> PATH_TOOL_EMBRYO;
    public static final RegistryObject<Item> TRAILBLAZE_LENS;
    public static final RegistryObject<Item> EQUILIBRIUM_STAFF;
    public static final RegistryObject<Item> BALANCE;
    public static final RegistryObject<Item> GOOD_LUCK_COMES_DISC;
    public static final RegistryObject<Item> REMEMBRANCE_POCKET_WATCH;
    public static final RegistryObject<Item> STAR_RAIL_SPECIAL_PASS;
    /**
     * Unlike its neighbours, removed_entity is registered in its field initialiser, which runs
     * before the static block, so it is queued ahead of every other item.
     */
    public static final RegistryObject<Item> REMOVED_ENTITY_ITEM = registry("removed_entity", EntityRemovedItem::new);
    public static final RegistryObject<Item> CASKET_OF_REMEMBRANCE;
    public static final RegistryObject<Item> BLACK_HOLE_BLOCK_ITEM;
    public static final RegistryObject<Item> HEAL_STICK;
    public static final RegistryObject<Item> SUPER_KILL_STICK;
    public static final RegistryObject<Item> COIN_OF_WHIMSY;
    public static final RegistryObject<Item> PATH_ASCENSION_BLOCK;
    public static final RegistryObject<Item> HATE;
    public static final RegistryObject<Item> CELESTIONMET_ALLOY_ITEM;
    public static final RegistryObject<Item> CELESTICOMET_ORE_ITEM;
    public static final RegistryObject<Item> FONT_TEST_ITEM;
    public static final RegistryObject<Item> REMAINS_OF_TAYZZYRONTH;

    // Items are registered in this order, after removed_entity above
    static {
        // Constructor references such as KillStick::new are only invoked when Forge runs the
        // registration, so a constructor that throws fails then, not when ACItem loads.
        KILL_STICK = registry("kill_stick", KillStick::new);
        OP_STICK = registry("op_stick", OpStick::new);
        TEST_ITEM = registry("test_sword", TestSword::new);
        COMBAT_TEST = registry("combat_test_sword", CombatTestSword::new);
        HEAL_STICK = registry("heal_stick", HealStick::new);
        SUPER_KILL_STICK = registry("super_kill_stick", SuperKillStick::new);
        FONT_TEST_ITEM = registry("font_test_item", FontTestItem::new);
        PathUpgradeSmithingTemplate = registry("path_upgrade_smithing_template",PathUpgradeSmithingTemplateItem::new);
        // path_crystal and balance share BaseCraftItem and differ only in its arguments, (false,
        // 32) here and (true, 1) for balance; their meaning is defined in BaseCraftItem.
        PATH_CRYSTAL = registry("path_crystal",() -> new BaseCraftItem(false, 32));
        PATH_TOOL_EMBRYO = registry("path_tool_embryo",PathToolEmbryo::new);
        BALANCE = registry("balance",() -> new BaseCraftItem(true, 1));
        HATE = registry("hate",HateItem::new);
        // The field is spelled CELESTIONMET while the registry id is celesticomet_alloy; data
        // files and lookups must use the id.
        CELESTIONMET_ALLOY_ITEM = registry("celesticomet_alloy", CelesticometAlloyItem::new);
        // The sound is passed as its RegistryObject handle rather than resolved here; the number
        // 262 and the string go to ACRecordItem unchanged.
        GOOD_LUCK_COMES_DISC = registry("good_luck_comes_disc",
                () -> new ACRecordItem(ACSounds.GOOD_LUCK_COMES, 262, "https://www.bilibili.com/video/BV1SPcjzmEPr"));
        COIN_OF_WHIMSY = registry("coin_of_whimsy", CoinWhimsy::new);
        PROGNOSTIC_SWORD = registry("prognostic_sword",PrognosticSword::new);
        PROGNOSTIC_PICKAXE = registry("prognostic_pickaxe",PrognosticPickaxe::new);
        PROGNOSTIC_AXE = registry("prognostic_axe",PrognosticAxe::new);
        PROGNOSTIC_SHOVEL = registry("prognostic_shovel",PrognosticShovel::new);
        PROGNOSTIC_HOE = registry("prognostic_hoe", PrognosticHoe::new);
        PROGNOSTIC_BOW = registry("prognostic_bow",PrognosticBow::new);
        // Each armor piece gets two effects wrapped in List.of inside its supplier, so they are
        // created only when the item is constructed. List.of gives an unmodifiable list and throws
        // NullPointerException on a null element, so a null from EffectUtil.createEffect would
        // make that item's construction throw.
        PRESERVATION_HELMET = registry("preservation_helmet", () -> new PreservationBaseArmor(ArmorItem.Type.HELMET,
                List.of(
                        EffectUtil.createEffect(MobEffects.f_19611_,15f),
                        EffectUtil.createEffect(MobEffects.f_19621_,15f)
                )
        ));
        // Chestplate and leggings use the three-argument createEffect with an extra int (10 and 1
        // here, 5 and 10 for leggings); helmet and boots use the two-argument form, and all eight
        // effects share the value 15f.
        PRESERVATION_CHESTPLATE = registry("preservation_chestplate", () -> new PreservationBaseArmor(ArmorItem.Type.CHESTPLATE,
                List.of(
                        EffectUtil.createEffect(MobEffects.f_19600_,15f,10),
                        EffectUtil.createEffect(MobEffects.f_19607_,15f,1)
                )
        ));
        PRESERVATION_LEGGINGS = registry("preservation_leggings", () -> new PreservationBaseArmor(ArmorItem.Type.LEGGINGS,
                List.of(
                        EffectUtil.createEffect(MobEffects.f_19595_,15f,5),
                        EffectUtil.createEffect(MobEffects.f_19601_,15f,10)
                )
        ));
        PRESERVATION_BOOTS = registry("preservation_boots", () -> new PreservationBaseArmor(ArmorItem.Type.BOOTS,
                List.of(
                        EffectUtil.createEffect(MobEffects.f_19596_,15f),
                        EffectUtil.createEffect(MobEffects.f_19603_,15f)
                )
        ));
        TRAILBLAZE_LENS = registry("trailblaze_lens",TrailblazeLens::new);
        EQUILIBRIUM_STAFF = registry("equilibrium_staff",EquilibriumStaff::new);
        STAR_RAIL_SPECIAL_PASS = registry("star_rail_special_pass", StarRailSpecialPassItem::new);
        CASKET_OF_REMEMBRANCE = registry("casket_of_remembrance", CasketRemembrance::new);
        REMEMBRANCE_POCKET_WATCH = registry("remembrance_pocket_watch", RemembrancePocketWatch::new);
        REMAINS_OF_TAYZZYRONTH = registry("remains_of_tayzzyronth", TayzzyronthRemains::new );
        // Block items resolve their block with ACBlocks...get() inside the supplier, which relies
        // on Forge firing block registration before item registration. Calling get() outside the
        // lambda would throw during class initialisation, because the block is not registered yet.
        // The ore passes 64 where the other two pass 32.
        BLACK_HOLE_BLOCK_ITEM = registry("black_hole_block",() -> new BaseBlockItem(ACBlocks.BLACK_HOLE.get(),32));
        PATH_ASCENSION_BLOCK = registry("path_ascension",() -> new BaseBlockItem(ACBlocks.PATH_ASCENSION_BLOCK.get(),32));
        CELESTICOMET_ORE_ITEM = registry("celesticomet_ore", () -> new BaseBlockItem(ACBlocks.CELESTICOMET_ORE.get(), 64));
    }
}
