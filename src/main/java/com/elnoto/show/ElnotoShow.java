/*
 * Registers the mod's content with Forge through deferred registers for mob effects, one entity
 * type, items and a creative tab. The constructor attaches all of these registers to the mod event
 * bus. Each RegistryObject field stays empty until its registry event fires, so get() is only
 * called from code that runs later, such as the creative tab lambdas, the attribute listener and
 * use-time item code like the waterdrop amulet. The constructor also hooks entity attribute
 * creation and common setup, where both networking classes' register methods run, and subscribes
 * the instance to the Forge game event bus.
 */
package com.elnoto.show;

import com.elnoto.show.items.PaperItem;
import com.elnoto.show.items.RockItem;
import com.elnoto.show.items.ScissorsItem;
import com.elnoto.show.minigames.ModNetworkingMinigames;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Forge builds one instance of this class at load time. The id string here equals MODID, so the
 * registers and the event subscribers that use MODID resolve to the same namespace.
 */
@Mod("webonesshow")
public class ElnotoShow {

    /**
     * Namespace for every registry name below, for example "keep_inventory" becomes
     * webonesshow:keep_inventory. Other classes pass it to their event bus subscriber annotations.
     */
    public static final String MODID = "webonesshow";

    // Effects
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);
    /**
     * Holds the single entity type. Its builder supplier runs only when the entity registry event
     * fires, not when this class loads.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    /**
     * Each effect supplier builds a new CustomEffect. The register name becomes the effect's id,
     * and only the colour argument differs between these entries.
     */
    public static final RegistryObject<MobEffect> INVULNERABLE_ROJO = EFFECTS.register("invulnerable_rojo",
            () -> new CustomEffect(0xFF55FF));
    public static final RegistryObject<MobEffect> INVULNERABLE_ROSA = EFFECTS.register("invulnerable_rosa",
            () -> new CustomEffect(0xFF55B4));
    public static final RegistryObject<MobEffect> INVULNERABLE_VERDE = EFFECTS.register("invulnerable_verde",
            () -> new CustomEffect(0x00D938));
    public static final RegistryObject<MobEffect> INVULNERABLE_AQUA = EFFECTS.register("invulnerable_aqua",
            () -> new CustomEffect(0x00D9EB));
    public static final RegistryObject<MobEffect> INVULNERABLE_WEBON = EFFECTS.register("invulnerable_webon",
            () -> new CustomEffect(0xFFFFFF));

    public static final RegistryObject<MobEffect> KEEP_INVENTORY_EFFECT = EFFECTS.register("keep_inventory",
            () -> new CustomEffect(0x00FF00)); // Green effect for keep inventory

    // Entities
    public static final RegistryObject<EntityType<CustomSpawnerEntity>> CUSTOM_SPAWNER =
            ENTITIES.register("spawner_entidad",

                    () -> EntityType.Builder.m_20704_(
                                    CustomSpawnerEntity::new,
                                    MobCategory.MISC

                            )
                            .m_20699_(1.0f, 1.0f)
                            .m_20702_(10)
                            .m_20712_("spawner_entidad")
            );

    // Items
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * Item registrations pass constructor references, so each item is created during the item
     * registry event rather than when this class loads.
     */
    public static final RegistryObject<Item> TOTEM_BED = ITEMS.register("totem_bed",
            BedTotemItem::new);

    public static final RegistryObject<Item> AMULET_RETURN = ITEMS.register("amulet_return",
            ReturnAmuletItem::new);

    public static final RegistryObject<Item> AMULET_AIR = ITEMS.register("amulet_air",
            AirAmuletItem::new);

    public static final RegistryObject<Item> AMULET_TRUE_LOVE = ITEMS.register("amulet_true_love",
            TrueLoveAmuletItem::new);

    public static final RegistryObject<Item> AMULET_KEEP_INVENTORY = ITEMS.register("amulet_keep_inventory",
            KeepInventoryAmuletItem::new);

    public static final RegistryObject<Item> AMULET_WATERDROP = ITEMS.register("amulet_waterdrop",
            WaterdropAmuletItem::new);

    public static final RegistryObject<Item> EATING_HEART = ITEMS.register("eating_heart",
            EatingHeartItem::new);

    public static final RegistryObject<Item> BRACELET = ITEMS.register("bracelet",
            BraceletItem::new);

    public static final RegistryObject<Item> TOTEM_HEART = ITEMS.register("totem_heart",
            HeartTotemItem::new);

    public static final RegistryObject<Item> AMULET_EXPERIENCE = ITEMS.register("amulet_experience",
            ExperienceAmuletItem::new);

    // Items de roca, papel y tijeras
    public static final RegistryObject<Item> ROCK_ITEM = ITEMS.register("rock",
            RockItem::new);

    public static final RegistryObject<Item> PAPER_ITEM = ITEMS.register("paper",
            PaperItem::new);

    public static final RegistryObject<Item> SCISSORS_ITEM = ITEMS.register("scissors",
            ScissorsItem::new);

    // Creative Tabs
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * The icon and display lambdas call get() on item fields lazily, after item registration. That
     * is why they can reference entries of ITEMS, which is a separate DeferredRegister.
     */
    public static final RegistryObject<CreativeModeTab> WBNS_TAB = CREATIVE_MODE_TABS.register("wbns",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.wbns"))
                    .m_257737_(() -> new ItemStack(TOTEM_BED.get()))
                    .m_257501_((parameters, output) -> {
                        // Items appear in the tab in exactly the order of these calls. An item
                        // without a line here is still registered but does not appear in this tab.
                        output.m_246326_(TOTEM_BED.get());
                        output.m_246326_(TOTEM_HEART.get());
                        output.m_246326_(AMULET_RETURN.get());
                        output.m_246326_(AMULET_AIR.get());
                        output.m_246326_(AMULET_TRUE_LOVE.get());
                        output.m_246326_(AMULET_KEEP_INVENTORY.get());
                        output.m_246326_(AMULET_WATERDROP.get());
                        output.m_246326_(AMULET_EXPERIENCE.get());
                        output.m_246326_(EATING_HEART.get());
                        output.m_246326_(BRACELET.get());

                        // Items de roca, papel y tijeras en la pestaña creativa
                        output.m_246326_(ROCK_ITEM.get());
                        output.m_246326_(PAPER_ITEM.get());
                        output.m_246326_(SCISSORS_ITEM.get());
                    })
                    .m_257652_());

    public ElnotoShow() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each register must be attached to the mod bus before registry events fire. A register
        // left out here would never register its entries, and RegistryObject.get() on them would
        // throw.
        EFFECTS.register(modEventBus);
        ENTITIES.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Registrar atributos de entidades
        modEventBus.addListener(this::registerAttributes);
        // Both listeners run on the mod bus: attribute creation during entity setup, and common
        // setup after registries are filled.
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread after the parallel setup phase. As a
        // result, the two register calls run one after the other rather than alongside other mods'
        // setup.
        event.enqueueWork(() -> {
            ModNetworking.register();
            ModNetworkingMinigames.register(); // Registrar red de minijuegos
        });
    }

    // Registrar los atributos de entidades
    private void registerAttributes(final EntityAttributeCreationEvent event) {
        // createAttributes returns a builder, which is built here and mapped to the spawner type.
        // This mapping is how that entity type receives its attribute values.
        AttributeSupplier.Builder attributes = CustomSpawnerEntity.createAttributes();
        event.put(CUSTOM_SPAWNER.get(), attributes.m_22265_());
    }

    /**
     * Shared by all six effects: a beneficial effect whose only customisation is its colour, with
     * no per-tick behaviour defined in this class.
     */
    public static class CustomEffect extends MobEffect {
        public CustomEffect(int color) {
            super(MobEffectCategory.BENEFICIAL, color);
        }
    }
}
