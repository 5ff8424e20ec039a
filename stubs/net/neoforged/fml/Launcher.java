// Stand-in for NeoForge's loader (FML): boots the mod as the game would, and runs its data generators.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.MixinLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class Launcher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static IEventBus modBus;
    private static ModContainer container;
    private static final List<String> listeners = new ArrayList<>();

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        List<String> argList = Arrays.asList(args);
        Path gameDir = Path.of(option(argList, "--gameDir", "run"));
        List<String> mods = List.of(option(argList, "--mods", "").split(",")).stream().filter(s -> !s.isBlank()).toList();
        if (argList.contains("--data")) {
            runData(gameDir, Path.of(option(argList, "--output", "src/generated/resources")));
            System.out.println("Data written to " + option(argList, "--output", "src/generated/resources"));
            return;
        }
        boot(gameDir, mods);
        System.out.println("Loaded mod: " + container.getModId());
        container.configs.forEach(c -> System.out.println("Config: " + gameDir.resolve("config").resolve(c.fileName()).toAbsolutePath()));
        System.out.println("Mods present: " + mods);
        System.out.println("Loot modifier types: " + NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.keySet());
        System.out.println("Enchantments: " + BuiltInRegistries.REGISTRY.getValue(Registries.ENCHANTMENT.identifier()).keySet());
        System.out.println("Global loot modifiers loaded: " + LootModifierManager.getAllLootMods().size());
        System.out.println("@EventBusSubscriber listeners:");
        listeners.forEach(l -> System.out.println("  " + l));
    }

    private static String option(List<String> args, String name, String fallback) {
        int index = args.indexOf(name);
        return index >= 0 && index + 1 < args.size() ? args.get(index + 1) : fallback;
    }

    /** Boots the mod once per JVM, with its config under gameDir/config and the given other mods present. */
    public static synchronized ModContainer boot(Path gameDir, Collection<String> mods) throws Exception {
        if (container != null) return container;
        modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        NeoForge.EVENT_BUS.start();
        ModList.of(mods);

        URL tomlUrl = Launcher.class.getClassLoader().getResource(MODS_TOML);
        if (tomlUrl == null) throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
        com.electronwill.nightconfig.core.Config toml;
        try (InputStream in = tomlUrl.openStream()) {
            toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        String modId = toml.<List<com.electronwill.nightconfig.core.Config>>get("mods").get(0).get("modId");
        List<com.electronwill.nightconfig.core.Config> mixins = toml.getOrElse("mixins", List.of());
        MixinLoader.apply(mixins.stream().map(m -> m.<String>get("config")).toList());

        for (Class<?> bootstrap : List.of(Items.class, Blocks.class, EntityType.class)) { // Minecraft's own registries
            Class.forName(bootstrap.getName(), true, bootstrap.getClassLoader());
        }

        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        Path root = root(tomlUrl);
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path file : walk.filter(p -> p.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null) continue;
                for (var annotation : node.visibleAnnotations) {
                    if (annotation.desc.equals("L" + Mod.class.getName().replace('.', '/') + ";")) modClasses.add(Class.forName(node.name.replace('/', '.')));
                    if (annotation.desc.equals("L" + EventBusSubscriber.class.getName().replace('.', '/') + ";")) subscribers.add(Class.forName(node.name.replace('/', '.')));
                }
            }
        }
        Class<?> modClass = modClasses.stream().filter(c -> c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));

        container = new ModContainer(modId);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);

        Path configDir = gameDir.resolve("config");
        Files.createDirectories(configDir);
        for (ModConfig config : container.configs) {
            try (CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(config.fileName())).sync().preserveInsertionOrder().build()) {
                file.load();
                if (config.spec().correct(file)) file.save();
                config.spec().acceptConfig(file);
            }
        }

        // Every @EventBusSubscriber class found under the mod's root is wired in, whatever side it
        // names; FML skips subscribers meant for the other physical side.
        for (Class<?> subscriber : subscribers) {
            for (Method method : subscriber.getDeclaredMethods()) {
                SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
                addListener(method, subscribe);
            }
        }

        Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, LootTableIdCondition.TYPE_ID, new LootItemConditionType(LootTableIdCondition.CODEC));
        BuiltInRegistries.REGISTRY.getKey(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS); // NeoForge's own registries exist before RegisterEvent
        for (Identifier id : List.copyOf(BuiltInRegistries.REGISTRY.keySet())) {
            Registry<?> registry = BuiltInRegistries.REGISTRY.getValue(id);
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
        modBus.start();

        loadData();
        return container;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Event> void addListener(Method method, SubscribeEvent subscribe) {
        Class<T> type = (Class<T>) method.getParameterTypes()[0];
        IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
        bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), type, event -> {
            try {
                method.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getCause());
            }
        });
        listeners.add(method.getDeclaringClass().getSimpleName() + "." + method.getName() + "(" + type.getName() + ")");
    }

    private static void loadData() throws Exception {
        Registry<Enchantment> enchantments = BuiltInRegistries.registerSimple(Registries.ENCHANTMENT);
        BuiltInRegistries.registerSimple(Registries.LOOT_TABLE);
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("data"))) {
            Path dataRoot = path(url);
            try (Stream<Path> walk = Files.walk(dataRoot)) {
                // Only files directly under data/<namespace>/enchantment/ are registered, each
                // with a null value, so their JSON is never read; the game decodes every
                // enchantment file, including those in subfolders.
                for (Path file : walk.map(dataRoot::relativize).filter(p -> p.getNameCount() == 3
                        && p.getName(1).toString().equals("enchantment") && p.toString().endsWith(".json")).toList()) {
                    String name = file.getFileName().toString();
                    Registry.register(enchantments, Identifier.fromNamespaceAndPath(file.getName(0).toString(), name.substring(0, name.length() - 5)), null);
                }
            }
        }

        List<IGlobalLootModifier> lootModifiers = LootModifierManager.getAllLootMods();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json"))) {
            JsonObject list = read(url).getAsJsonObject();
            if (list.has("replace") && list.get("replace").getAsBoolean()) lootModifiers.clear();
            for (JsonElement entry : list.getAsJsonArray("entries")) {
                Identifier id = Identifier.parse(entry.getAsString());
                URL file = Launcher.class.getClassLoader().getResource("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
                if (file == null) throw new IllegalStateException("Missing loot modifier " + id);
                JsonObject json = read(file).getAsJsonObject();
                if (json.has("neoforge:conditions") && !conditionsMet(json.getAsJsonArray("neoforge:conditions"))) continue;
                lootModifiers.add(IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow());
            }
        }
    }

    private static boolean conditionsMet(Iterable<JsonElement> conditions) {
        for (JsonElement element : conditions) {
            JsonObject condition = element.getAsJsonObject();
            // Only neoforge:mod_loaded is understood here; NeoForge also provides other condition
            // types, such as not, or and item_exists.
            if (!condition.get("type").getAsString().equals("neoforge:mod_loaded")) {
                throw new IllegalStateException("Unknown condition type " + condition.get("type"));
            }
            if (!ModList.get().isLoaded(condition.get("modid").getAsString())) return false;
        }
        return true;
    }

    /** Posts GatherDataEvent to the booted mod and writes what its providers were given into output. */
    public static void runData(Path gameDir, Path output) throws Exception {
        boot(gameDir, List.of());
        DataGenerator generator = new DataGenerator(output);
        modBus.post(new GatherDataEvent.Client(generator, CompletableFuture.completedFuture(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY))));
        generator.run();
    }

    private static JsonElement read(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }

    private static Path root(URL tomlUrl) throws Exception {
        return path(tomlUrl).getParent().getParent();
    }

    private static Path path(URL url) throws Exception {
        URI uri = url.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
            }
        }
        return Path.of(uri);
    }
}
