// Stand-in for the game's start: loads every mod from its fabric.mod.json, calls its main, client
// and jei entrypoints as the game and JEI do, then runs one player's commands in one server world.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import mezz.jei.api.IModPlugin;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Host {
    private final List<String> modIds = new ArrayList<>();
    private final JeiRecorder jei = new JeiRecorder();
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);
    private int seenMessages;
    private int seenEvents;

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        host.load();
        try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]))
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                System.out.println("> " + line);
                try {
                    host.run(line.split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println("  error: " + e.getMessage());
                }
                host.report();
            }
        }
    }

    /** Finds the mods, runs their entrypoints and checks their worldgen data. */
    private void load() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Host.class.getClassLoader().getResources("fabric.mod.json")))
            mods.add(json(url));
        for (String kind : List.of("main", "client", "jei"))
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind))
                    continue;
                for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                    // Entries must be plain class names here; Fabric also accepts objects with an
                    // adapter and value, and Class::member references.
                    Object instance = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    switch (instance) {
                        case ModInitializer main -> main.onInitialize();
                        case ClientModInitializer client -> client.onInitializeClient();
                        // Only these three JEI hooks run, and each plugin runs all three before
                        // the next plugin starts, whereas JEI calls each hook on every plugin
                        // before it moves to the next hook.
                        case IModPlugin plugin -> {
                            plugin.registerCategories(jei);
                            plugin.registerRecipes(jei);
                            plugin.registerRecipeCatalysts(jei);
                        }
                        default -> throw new IllegalStateException(entry + " is no " + kind + " entrypoint");
                    }
                }
            }
        for (JsonObject mod : mods)
            modIds.add(mod.get("id").getAsString());
        for (BiomeModifications.Addition addition : BiomeModifications.ADDITIONS)
            checkFeature(addition.feature());
        for (String id : modIds) {
            int items = 0;
            int blocks = 0;
            for (Item item : BuiltInRegistries.ITEM)
                items += BuiltInRegistries.ITEM.getKey(item).getNamespace().equals(id) ? 1 : 0;
            for (Block block : BuiltInRegistries.BLOCK)
                blocks += BuiltInRegistries.BLOCK.getKey(block).getNamespace().equals(id) ? 1 : 0;
            System.out.printf("loaded %s: %d items, %d blocks%n", id, items, blocks);
        }
        System.out.printf("%d biome features found in the data, %d JEI categories%n",
                BiomeModifications.ADDITIONS.size(), jei.categories().size());
    }

    /** A placed feature and the configured feature it names must both be in the data. */
    private static void checkFeature(ResourceKey<PlacedFeature> key) throws Exception {
        JsonObject placed = data(key.location(), "placed_feature");
        JsonElement feature = placed.get("feature");
        if (feature != null && feature.isJsonPrimitive())
            data(Identifier.parse(feature.getAsString()), "configured_feature");
    }

    private static JsonObject data(Identifier id, String kind) throws Exception {
        String path = "data/" + id.getNamespace() + "/worldgen/" + kind + "/" + id.getPath() + ".json";
        URL url = Host.class.getClassLoader().getResource(path);
        if (url == null)
            throw new IllegalStateException("Missing " + kind + " " + id + " (" + path + ")");
        return json(url);
    }

    private static JsonObject json(URL url) throws Exception {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void run(String[] words) {
        switch (words[0]) {
            case "look" -> player.setYRot(90F * List.of("south", "west", "north", "east").indexOf(words[1]));
            case "sneak" -> player.setShiftKeyDown(words[1].equals("on"));
            case "creative" -> player.setCreative(words[1].equals("on"));
            case "hold" -> player.getInventory().setSelectedItem(new ItemStack(item(words[1]),
                    words.length > 2 ? Integer.parseInt(words[2]) : 1));
            case "place" -> place(pos(words), words.length > 4 ? face(words[4]) : Direction.UP);
            case "use" -> use(pos(words), words);
            case "setblock" -> setblock(pos(words), words[4]);
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
                    level.tick();
                System.out.println("  game time " + level.getGameTime());
            }
            case "randomtick" -> {
                for (int i = words.length > 4 ? Integer.parseInt(words[4]) : 1; i > 0; i--) {
                    // The game picks random positions in each chunk section every tick; here only
                    // the named position is ticked, as many times as asked.
                    BlockState state = level.getBlockState(pos(words));
                    if (state.isRandomlyTicking())
                        state.randomTick(level, pos(words), level.random);
                }
                System.out.println("  " + level.getBlockState(pos(words)));
            }
            case "break" -> {
                BlockState state = level.getBlockState(pos(words));
                // Only playerWillDestroy runs before the block is set to air; the game's breaking
                // also calls destroy and, for a non-creative player, playerDestroy, which drops
                // the block's loot.
                state.getBlock().playerWillDestroy(level, pos(words), state, player);
                level.setBlock(pos(words), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                System.out.println("  broke " + state);
            }
            case "pick" -> {
                BlockState state = level.getBlockState(pos(words));
                System.out.println("  " + state.getBlock().getCloneItemStack(level, pos(words), state, false));
            }
            case "show" -> show(pos(words));
            case "reload" -> reload(pos(words));
            case "inv" -> {
                for (int i = 0; i < player.getInventory().getContainerSize(); i++)
                    if (!player.getInventory().getItem(i).isEmpty())
                        System.out.println("  slot " + i + ": " + player.getInventory().getItem(i));
            }
            case "drops" -> level.drops.forEach(drop -> System.out.printf("  %s at %.1f %.1f %.1f%n", drop.stack(),
                    drop.x(), drop.y(), drop.z()));
            case "tab" -> {
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                    List<ItemStack> items = tab.getDisplayItems();
                    System.out.printf("  %s (icon %s): %d items%n", tab.getDisplayName().getString(), tab.getIconItem(), items.size());
                    System.out.println("  " + String.join(", ", items.stream().map(stack -> key(stack.getItem())).toList()));
                }
            }
            case "jei" -> jei(words.length > 1 ? words[1] : null);
            case "biomes" -> Biomes.KNOWN.forEach((key, biome) -> System.out.printf("  %s (%s, %.2f): %s%n",
                    key.location(), biome.dimension(), biome.getBaseTemperature(),
                    BiomeModifications.featuresFor(key, biome).stream().map(f -> f.location().toString()).toList()));
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    private void place(BlockPos pos, Direction face) {
        ItemStack held = player.getInventory().getSelectedItem();
        if (!(held.getItem() instanceof BlockItem item))
            throw new IllegalArgumentException("not holding a block item: " + held);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5), face, pos, false);
        InteractionResult result = item.place(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, held, hit));
        System.out.println(result.consumesAction() ? "  placed " + level.getBlockState(pos) : "  placement refused");
    }

    /** A click: useItemOn first, then useWithoutItem when the block asks for an empty-hand try. */
    private void use(BlockPos pos, String[] words) {
        Direction face = words.length > 4 ? face(words[4]) : Direction.UP;
        double hx = words.length > 6 ? Double.parseDouble(words[5]) : 0.5;
        double hz = words.length > 6 ? Double.parseDouble(words[6]) : 0.5;
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + hx, pos.getY() + (face == Direction.UP ? 1 : 0.5),
                pos.getZ() + hz), face, pos, false);
        ItemStack held = player.getInventory().getSelectedItem();
        BlockState before = level.getBlockState(pos);
        // Unlike the game, a sneaking player holding an item still uses the block, and an
        // unconsumed result never falls back to the held item's useOn.
        InteractionResult result = before.useItemOn(held, level, player, InteractionHand.MAIN_HAND, hit);
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND)
            result = before.useWithoutItem(level, player, hit);
        if (level.getBlockState(pos) != before)
            System.out.println("  now " + level.getBlockState(pos));
        ItemStack hand = player.getInventory().getSelectedItem();
        System.out.println("  " + result.name().toLowerCase() + ", holding " + (hand.isEmpty() ? "nothing" : hand));
        if (player.containerMenu instanceof ChestMenu menu && menu.getContainer() == level.getBlockEntity(pos)) {
            System.out.printf("  opened %s: %d slots%n", menu.title.getString(), menu.getRowCount() * 9);
            player.containerMenu = null;
        }
    }

    private void setblock(BlockPos pos, String spec) {
        int bracket = spec.indexOf('[');
        Identifier id = id(bracket < 0 ? spec : spec.substring(0, bracket));
        if (!BuiltInRegistries.BLOCK.containsKey(id))
            throw new IllegalArgumentException("unknown block " + id);
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        BlockState state = block.defaultBlockState();
        if (bracket >= 0)
            for (String pair : spec.substring(bracket + 1, spec.length() - 1).split(","))
                state = state.setValue(pair.split("=")[0], pair.split("=")[1]);
        level.setBlock(pos, state, Block.UPDATE_ALL);
        System.out.println("  set " + level.getBlockState(pos));
    }

    private void show(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        System.out.println("  " + state + ", light " + state.getLightEmission());
        BlockEntity entity = level.getBlockEntity(pos);
        if (entity instanceof Container container) {
            List<String> slots = new ArrayList<>();
            for (int i = 0; i < container.getContainerSize(); i++)
                if (!container.getItem(i).isEmpty())
                    slots.add(i + ": " + container.getItem(i));
            System.out.println("  contents " + (slots.isEmpty() ? "empty" : String.join(", ", slots)));
        }
        if (entity != null)
            ClientRender.draw(entity).forEach(drawn -> System.out.printf("  draws %s at %.3f %.3f %.3f scale %.2f%n",
                    key(drawn.stack().getItem()), drawn.x(), drawn.y(), drawn.z(), drawn.scale()));
    }

    /** Saves the block entity and loads the data into a new one, as unloading and loading a chunk does. */
    private void reload(BlockPos pos) {
        BlockEntity old = level.getBlockEntity(pos);
        if (old == null)
            throw new IllegalArgumentException("no block entity at " + pos);
        // This tag lacks the id and position, and the new entity comes from the block, whereas a
        // chunk saves full metadata and rebuilds the entity from its stored id.
        var tag = old.saveWithoutMetadata(level.registryAccess());
        BlockEntity fresh = ((EntityBlock) level.getBlockState(pos).getBlock()).newBlockEntity(pos, level.getBlockState(pos));
        fresh.loadWithComponents(new ValueInput(tag));
        level.setBlockEntity(fresh);
        System.out.println("  saved and loaded " + tag);
    }

    private void jei(String category) {
        if (category == null) {
            for (JeiRecorder.Category c : jei.categories())
                System.out.printf("  %s \"%s\" (icon %s): %d recipes, catalysts %s%n", c.uid(), c.title(), c.icon(),
                        c.recipes(), c.catalysts());
            return;
        }
        for (Object recipe : jei.recipes(category)) {
            System.out.println("  ---");
            jei.layout(category, recipe).forEach(line -> System.out.println("  " + line));
        }
    }

    /** Prints the overlay messages and a count of the sounds and particles since the last command. */
    private void report() {
        List<String> messages = player.overlayMessages.stream().skip(seenMessages).map(m -> m.getString()).toList();
        messages.forEach(message -> System.out.println("  says: " + message));
        seenMessages = player.overlayMessages.size();
        Map<String, Integer> counts = new TreeMap<>();
        level.events.stream().skip(seenEvents).forEach(event -> counts.merge(event.split(" at ")[0], 1, Integer::sum));
        seenEvents = level.events.size();
        if (!counts.isEmpty())
            System.out.println("  heard/saw " + counts);
    }

    private Identifier id(String text) {
        if (text.contains(":"))
            return Identifier.parse(text);
        for (String mod : modIds)
            if (BuiltInRegistries.ITEM.containsKey(Identifier.fromNamespaceAndPath(mod, text))
                    || BuiltInRegistries.BLOCK.containsKey(Identifier.fromNamespaceAndPath(mod, text)))
                return Identifier.fromNamespaceAndPath(mod, text);
        return Identifier.parse(text);
    }

    private Item item(String text) {
        Identifier id = id(text);
        if (!BuiltInRegistries.ITEM.containsKey(id))
            throw new IllegalArgumentException("unknown item " + id);
        return BuiltInRegistries.ITEM.getValue(id);
    }

    private static String key(Item item) {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static Direction face(String name) {
        return Direction.valueOf(name.toUpperCase());
    }
}
