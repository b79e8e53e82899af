// Stand-in for Minecraft 1.20.1's server console: starts the stand-in server with the mod loaded, then reads one
// action a line from standard input (see README.md) and prints what the host and the mod do.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private static final List<String> EQUIPMENT = List.of("feet", "legs", "chest", "head");
    private final MinecraftServer server;
    private String actor;

    public Main(MinecraftServer server) {
        this.server = server;
    }

    /**
     * The arguments are ignored here, unlike the game's own Main, which parses its command-line
     * options before starting a dedicated server.
     */
    public static void main(String[] args) throws IOException {
        new Main(new MinecraftServer()).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            line = line.stripLeading();
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.strip().equals("quit")) return;
            try {
                perform(line);
            } catch (RuntimeException | InterruptedException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public void perform(String line) throws InterruptedException {
        String[] a = line.split("\\s+");
        if (line.startsWith("/")) {
            server.getCommands().performPrefixedCommand(source(player(actor)), line);
            return;
        }
        switch (a[0]) {
            case "join" -> System.out.println(server.m_6846_().placeNewPlayer(a[1]).m_7755_().getString() + " joined at " + server.m_129783_().m_220360_());
            case "op" -> server.m_6846_().op(a[1]);
            case "as" -> actor = player(a[1]).m_7755_().getString();
            case "suggest" -> {
                CommandSourceStack source = source(player(actor));
                String partial = line.substring(line.indexOf('/') + 1);
                var dispatcher = server.getCommands().getDispatcher();
                System.out.println(dispatcher.getCompletionSuggestions(dispatcher.parse(partial, source)).join().getList().stream().map(Suggestion::getText).toList());
            }
            case "status" -> status(player(a.length > 1 ? a[1] : actor));
            case "give" -> give(player(actor), a);
            case "select" -> player(actor).m_150109_().selected = Integer.parseInt(a[1]);
            case "use" -> {
                ServerPlayer p = player(actor);
                ItemStack held = p.m_21205_().m_41777_();
                System.out.println(actor + " used " + held + ": " + p.useItem(InteractionHand.MAIN_HAND).getResult() + ", now holds " + p.m_21205_());
            }
            case "tooltip" -> {
                ItemStack held = player(actor).m_21205_();
                List<Component> lines = new java.util.ArrayList<>();
                held.m_41720_().m_7373_(held, player(actor).m_9236_(), lines, TooltipFlag.NORMAL);
                System.out.println("tooltip of " + held.m_41720_() + ":");
                lines.forEach(c -> System.out.println("  " + c.getString()));
            }
            case "tp" -> player(actor).m_6027_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "look" -> player(actor).setRot(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
            case "hurt" -> {
                ServerPlayer p = player(actor);
                var sources = p.m_269291_();
                p.m_6469_(a.length > 2 ? sources.m_269075_(player(a[2])) : sources.m_269264_(), Float.parseFloat(a[1]));
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) server.tickServer();
            }
            case "wait" -> {
                Thread.sleep((long) (Double.parseDouble(a[1]) * 1000));
                server.runAllTasks();
            }
            case "block" -> System.out.println(server.m_129783_().m_8055_(pos(a, 1)));
            case "respawn" -> {
                if (!player(actor).isDead()) throw new IllegalStateException(actor + " is not dead");
                System.out.println(actor + " respawned at " + server.m_6846_().respawn(player(actor)).m_20182_());
            }
            case "spawnpoint" -> player(actor).setRespawnPosition(player(actor).m_9236_().m_46472_(), pos(a, 1));
            case "xp" -> player(actor).m_6756_(Integer.parseInt(a[1]));
            case "entities" -> server.m_129783_().getAllEntities().stream().filter(e -> !(e instanceof Player) && !e.isRemoved()).forEach(System.out::println);
            case "reload" -> reload();
            case "frame" -> Minecraft.runAs(player(actor), () -> Minecraft.m_91087_().f_91063_.renderFrame());
            default -> System.out.println("unknown action: " + a[0]);
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = name == null ? null : server.m_6846_().getPlayerByName(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " online");
        return player;
    }

    private CommandSourceStack source(ServerPlayer player) {
        return new CommandSourceStack(player, server.m_6846_().getPermissionLevel(player));
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private void give(ServerPlayer player, String[] a) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
        if (item == null) throw new IllegalArgumentException("unknown item " + a[1]);
        ItemStack stack = new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
        String slot = a.length > 3 ? a[3] : null;
        if (slot == null) player.m_150109_().m_36054_(stack);
        else if (slot.equals("offhand")) player.m_150109_().f_35976_.set(0, stack);
        else if (EQUIPMENT.contains(slot)) player.m_150109_().f_35975_.set(EQUIPMENT.indexOf(slot), stack);
        else player.m_150109_().f_35974_.set(Integer.parseInt(slot), stack);
    }

    private void status(ServerPlayer p) {
        var inv = p.m_150109_();
        System.out.println(p.m_7755_().getString() + (p.isDead() ? " (dead)" : "") + ": health " + p.m_21223_() + "/" + p.m_21233_()
                + ", position " + p.m_20182_() + ", motion " + p.getDeltaMovement() + ", level " + p.f_36078_ + " (" + p.f_36079_ + " points)"
                + ", effects " + p.getActiveEffects() + ", cooldowns " + p.m_36335_() + ", glowing " + p.m_142038_() + ", selected slot " + inv.selected);
        StringBuilder items = new StringBuilder("  inventory:");
        for (int i = 0; i < inv.f_35974_.size(); i++) {
            if (!inv.f_35974_.get(i).m_41619_()) items.append(" [").append(i).append("] ").append(inv.f_35974_.get(i));
        }
        System.out.println(items);
        for (int i = 3; i >= 0; i--) System.out.print((i == 3 ? "  armor:" : ",") + " " + EQUIPMENT.get(i) + " " + inv.f_35975_.get(i));
        System.out.println("; offhand: " + inv.f_35976_.get(0));
    }

    /** Saves every non-player entity and loads it back into a new entity of its type, as reopening the world does. */
    private void reload() {
        var entities = server.m_129783_().getAllEntities();
        for (Entity old : List.copyOf(entities)) {
            if (old instanceof Player) continue;
            CompoundTag tag = old.save();
            entities.remove(old);
            Entity loaded = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id"))).m_20615_(server.m_129783_());
            loaded.load(tag);
            server.m_129783_().m_7967_(loaded);
        }
    }
}
