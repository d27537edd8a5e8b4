/*
 * Declares the mod's items as deferred registrations. Each static field hands an id and a factory
 * to the shared ITEMS register and keeps the returned handle, which other code, such as the
 * creative tabs, uses to reach the item once Forge has filled its registry. Factories are lambdas
 * or constructor references, so no item is built while this class loads; Forge runs them later,
 * when the item registry event fires. Block items and the disc item read handles from the block
 * and sound registration classes.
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

import ixvitec.astralrail_cube.common.items.BaseBlockItem;
import ixvitec.astralrail_cube.common.items.armor.PreservationBaseArmor;
import ixvitec.astralrail_cube.common.items.combat.CombatTestSword;
import ixvitec.astralrail_cube.common.items.combat.TestSword;
import ixvitec.astralrail_cube.common.items.craft.ACDiscItem;
import ixvitec.astralrail_cube.common.items.craft.BaseCraftItem;
import ixvitec.astralrail_cube.common.items.craft.CasketRemembrance;
import ixvitec.astralrail_cube.common.items.craft.CelesticometAlloyItem;
import ixvitec.astralrail_cube.common.items.craft.HateItem;
import ixvitec.astralrail_cube.common.items.craft.PathToolEmbryo;
import ixvitec.astralrail_cube.common.items.craft.PathUpgradeSmithingTemplateItem;
import ixvitec.astralrail_cube.common.items.creative.EntityRemovedItem;
import ixvitec.astralrail_cube.common.items.creative.FontTestItem;
import ixvitec.astralrail_cube.common.items.creative.HealStick;
import ixvitec.astralrail_cube.common.items.creative.KillStick;
import ixvitec.astralrail_cube.common.items.creative.OpStick;
import ixvitec.astralrail_cube.common.items.creative.SuperKillStick;
import ixvitec.astralrail_cube.common.items.curois.RemembrancePocketWatch;
import ixvitec.astralrail_cube.common.items.magic.CoinWhimsy;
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
     * Thin wrapper over ITEMS.register that reads ITEMS at call time. A static field declared
     * above ITEMS that called this would find the register still null.
     */
    public static RegistryObject<Item> registry(String id, Supplier<? extends Item> target) {
        return ITEMS.register(id, target);
    }

    /**
     * Static fields initialise in textual order, so this register must stay above every field that
     * calls registry; moved below them, it would still be null when their initialisers run. Every
     * id here shares the mod namespace, and the register rejects a repeated id.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "astralrail_cube");
    public static final RegistryObject<Item> KILL_STICK = registry("kill_stick", KillStick::new);
    public static final RegistryObject<Item> OP_STICK = registry("op_stick", OpStick::new);
    public static final RegistryObject<Item> TEST_ITEM = registry("test_sword", TestSword::new);
    public static final RegistryObject<Item> COMBAT_TEST = registry("combat_test_sword", CombatTestSword::new);

    public static final RegistryObject<Item> PROGNOSTIC_SWORD = registry("prognostic_sword", PrognosticSword::new);
    public static final RegistryObject<Item> PROGNOSTIC_PICKAXE = registry("prognostic_pickaxe", PrognosticPickaxe::new);
    public static final RegistryObject<Item> PROGNOSTIC_AXE = registry("prognostic_axe", PrognosticAxe::new);
    public static final RegistryObject<Item> PROGNOSTIC_SHOVEL = registry("prognostic_shovel", PrognosticShovel::new);
    public static final RegistryObject<Item> PROGNOSTIC_HOE = registry("prognostic_hoe", PrognosticHoe::new);

    /**
     * Each armour piece gets a fixed list of two effects built through EffectUtil.getEffect. The
     * list sits inside the supplier, so neither the effects nor the armour object exist until
     * Forge runs it.
     */
    public static final RegistryObject<Item> PRESERVATION_HELMET = registry("preservation_helmet", ()-> new PreservationBaseArmor(ArmorItem.Type.HELMET, List.of(EffectUtil.getEffect(MobEffects.f_19611_,15),EffectUtil.getEffect(MobEffects.f_19621_,15))));
    /**
     * Chestplate and leggings use the three-argument getEffect form, while helmet and boots use
     * the two-argument form; what the extra argument does is decided inside EffectUtil.
     */
    public static final RegistryObject<Item> PRESERVATION_CHESTPLATE = registry("preservation_chestplate", ()-> new PreservationBaseArmor(ArmorItem.Type.CHESTPLATE, List.of(EffectUtil.getEffect(MobEffects.f_19600_,15,10),EffectUtil.getEffect(MobEffects.f_19607_,15,1))));
    public static final RegistryObject<Item> PRESERVATION_LEGGINGS = registry("preservation_leggings", ()-> new PreservationBaseArmor(ArmorItem.Type.LEGGINGS, List.of(EffectUtil.getEffect(MobEffects.f_19595_,15,5),EffectUtil.getEffect(MobEffects.f_19601_,15,10))));
    public static final RegistryObject<Item> PRESERVATION_BOOTS = registry("preservation_boots", ()-> new PreservationBaseArmor(ArmorItem.Type.BOOTS, List.of(EffectUtil.getEffect(MobEffects.f_19596_,15),EffectUtil.getEffect(MobEffects.f_19603_,15))));

    public static final RegistryObject<Item> PathUpgradeSmithingTemplate = registry("path_upgrade_smithing_template", ()-> new PathUpgradeSmithingTemplateItem());
    public static final RegistryObject<Item> PATH_CRYSTAL = registry("path_crystal", ()-> new BaseCraftItem(false, 32));
    public static final RegistryObject<Item> PATH_TOOL_EMBRYO = registry("path_tool_embryo", PathToolEmbryo::new);
    public static final RegistryObject<Item> TRAILBLAZE_LENS = registry("trailblaze_lens", TrailblazeLens::new);

    public static final RegistryObject<Item> EQUILIBRIUM_STAFF = registry("equilibrium_staff", EquilibriumStaff::new);
    public static final RegistryObject<Item> BALANCE = registry("balance", ()-> new BaseCraftItem(true,1));
    /**
     * Passes the sound's RegistryObject handle rather than a resolved SoundEvent, so when the
     * sound is looked up is left to ACDiscItem.
     */
    public static final RegistryObject<Item> GOOD_LUCK_COMES_DISC = registry("good_luck_comes_disc", ()-> new ACDiscItem(ACSounds.GOOD_LUCK_COMES,262,"https://www.bilibili.com/video/BV1SPcjzmEPr"));
    public static final RegistryObject<Item> REMEMBRANCE_POCKET_WATCH = registry("remembrance_pocket_watch", RemembrancePocketWatch::new);
    public static final RegistryObject<Item> STAR_RAIL_SPECIAL_PASS= registry("star_rail_special_pass", StarRailSpecialPassItem::new);
    public static final RegistryObject<Item> REMOVED_ENTITY_ITEM = registry("removed_entity", EntityRemovedItem::new);
    public static final RegistryObject<Item> CASKET_OF_REMEMBRANCE = registry("casket_of_remembrance", CasketRemembrance::new);
    /**
     * ACBlocks.BLACK_HOLE.get() stays inside the supplier so it runs only at item registration.
     * RegistryObject.get() throws if the block is not registered yet, so hoisting it out of the
     * lambda would fail while this class loads.
     */
    public static final RegistryObject<Item> BLACK_HOLE_BLOCK_ITEM = registry("black_hole_block", ()-> new BaseBlockItem(ACBlocks.BLACK_HOLE.get(),32));
    public static final RegistryObject<Item> HEAL_STICK = registry("heal_stick",HealStick::new);
    public static final RegistryObject<Item> SUPER_KILL_STICK = registry("super_kill_stick",SuperKillStick::new);
    public static final RegistryObject<Item> COIN_OF_WHIMSY = registry("coin_of_whimsy",CoinWhimsy::new);
    /**
     * Same deferred block lookup as BLACK_HOLE_BLOCK_ITEM; this block item and the black hole pass
     * 32 to BaseBlockItem, while the ore below passes 64.
     */
    public static final RegistryObject<Item> PATH_ASCENSION_BLOCK = registry("path_ascension", ()-> new BaseBlockItem(ACBlocks.PATH_ASCENSION_BLOCK.get(),32));
    public static final RegistryObject<Item> HATE = registry("hate",HateItem::new);
    public static final RegistryObject<Item> CELESTIONMET_ALLOY_ITEM = registry("celesticomet_alloy",CelesticometAlloyItem::new);
    public static final RegistryObject<Item> CELESTICOMET_ORE_ITEM = registry("celesticomet_ore", ()-> new BaseBlockItem(ACBlocks.CELESTICOMET_ORE.get(), 64));
    public static final RegistryObject<Item> FONT_TEST_ITEM = registry("font_test_item", FontTestItem::new);
}
