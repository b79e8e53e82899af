// Stand-in for Forge 47's mod loader: finds the mods named in META-INF/mods.toml, constructs each @Mod class with its
// mod bus, registers its @Mod.EventBusSubscriber classes, and posts the loading events, as Forge does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

    public static synchronized void loadMods() {
        if (!MOD_BUSES.isEmpty()) return;
        List.of(Blocks.f_50016_, Items.AIR, MobEffects.f_19605_, EntityType.PLAYER); // vanilla registers first, as its bootstrap does
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = Path.of(url.toURI()).getParent().getParent();
                List<Class<?>> classes = scan(root);
                for (String modId : modIds(url)) construct(modId, classes);
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mods", e);
        }
        for (IEventBus bus : MOD_BUSES.values()) RegisterEvent.postAll(bus);
        postToMods(new EntityAttributeCreationEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        postToMods(setup);
        setup.runEnqueuedWork();
        // Posted here on every load, whereas Forge fires it only on the client, when entity
        // renderers are built.
        postToMods(new EntityRenderersEvent.RegisterRenderers());
        MOD_BUSES.keySet().forEach(ModLoader::printRegistered);
    }

    private static List<String> modIds(URL modsToml) throws IOException {
        String text;
        try (InputStream in = modsToml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<String> ids = new ArrayList<>();
        String mods = text.substring(text.indexOf("[[mods]]"));
        // Found with a regular expression rather than a TOML parser, so only modId lines written
        // as key = "value" before the first dependencies table count.
        for (Matcher m = MOD_ID.matcher(mods.contains("[[dependencies") ? mods.substring(0, mods.indexOf("[[dependencies")) : mods); m.find(); ) {
            if (!ids.contains(m.group(1))) ids.add(m.group(1));
        }
        return ids;
    }

    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    private static void construct(String modId, List<Class<?>> classes) throws ReflectiveOperationException {
        IEventBus modBus = new EventBus();
        MOD_BUSES.put(modId, modBus);
        new FMLJavaModLoadingContext(modBus);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getDeclaredConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's dist setting is never checked, whereas Forge registers a class only
            // on the sides it names.
            if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        Language.getInstance().load(modId);
    }

    private static void postToMods(Event event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
    }

    private static void printRegistered(String modId) {
        System.out.println("Loaded mod " + modId);
        printEntries("effects", ForgeRegistries.MOB_EFFECTS, modId);
        printEntries("entity types", ForgeRegistries.ENTITY_TYPES, modId);
        printEntries("items", ForgeRegistries.ITEMS, modId);
        IForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.f_279569_);
        for (CreativeModeTab tab : tabs.getValues()) {
            if (!tabs.getKey(tab).getNamespace().equals(modId)) continue;
            System.out.println("  creative tab " + tabs.getKey(tab) + " \"" + tab.getDisplayName().getString() + "\": "
                    + tab.getDisplayItems().stream().map(stack -> stack.m_41720_().toString()).toList());
        }
    }

    private static <V> void printEntries(String what, IForgeRegistry<V> registry, String modId) {
        List<String> ids = registry.getValues().stream().map(registry::getKey).filter(id -> id.getNamespace().equals(modId)).map(Object::toString).toList();
        System.out.println("  " + ids.size() + " " + what + ": " + ids);
    }
}
