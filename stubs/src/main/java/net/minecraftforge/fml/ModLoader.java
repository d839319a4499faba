// Stand-in of Forge 45 (FML): finds the mods on the class path through META-INF/mods.toml, constructs them,
// registers their @Mod.EventBusSubscriber classes and fires the loading events in the game's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Options;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.CreativeModeTabRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * This stub reads each META-INF/mods.toml with a regex and keeps only the first modId in it, where
 * Forge parses the TOML and allows several mods per file. It builds the mods one after another and
 * posts each loading event to every mod bus in turn, setting the active namespace to that mod's
 * id; Forge instead hands setup events to mods in parallel. RegisterEvent fires only for the five
 * registries in ForgeRegistries.ORDER. The client side is always assumed: subscribers without
 * Dist.CLIENT are skipped, and FMLClientSetupEvent always fires.
 */
public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static boolean loaded;

    /** The ids of the loaded mods. */
    public static List<String> getModIds() {
        return Collections.unmodifiableList(MOD_IDS);
    }

    /** Loads every mod once per JVM; a second call does nothing. */
    public static synchronized void load(Options options) {
        if (loaded) return;
        loaded = true;
        Bootstrap.m_135870_();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml")))
                construct(url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) fire(new RegisterEvent(registry));
        fire(new CreativeModeTabEvent.Register());
        for (CreativeModeTab tab : CreativeModeTabRegistry.getSortedCreativeModeTabs()) fire(new CreativeModeTabEvent.BuildContents(tab));
        fire(new RegisterCapabilitiesEvent());
        fire(new FMLCommonSetupEvent());
        fire(new FMLClientSetupEvent());
        fire(new RegisterKeyMappingsEvent(options));
        fire(new RegisterGuiOverlaysEvent());
        ModLoadingContext.get().activeNamespace = "minecraft";
    }

    private static void fire(Event event) {
        for (int i = 0; i < MOD_BUSES.size(); i++) {
            ModLoadingContext.get().activeNamespace = MOD_IDS.get(i);
            MOD_BUSES.get(i).post(event);
        }
    }

    private static void construct(URL modsToml) throws IOException {
        String toml;
        try (InputStream in = modsToml.openStream()) {
            toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher matcher = MOD_ID.matcher(toml);
        if (!matcher.find()) throw new IllegalStateException("No modId in " + modsToml);
        String modId = matcher.group(1);
        List<Class<?>> classes = scan(modsToml);
        IEventBus modBus = new EventBus();
        MOD_IDS.add(modId);
        MOD_BUSES.add(modBus);
        ModLoadingContext.get().activeNamespace = modId;
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + modsToml));
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e.getCause() != null ? e.getCause() : e);
        } finally {
            FMLJavaModLoadingContext.setCurrent(null);
        }
        for (Class<?> cls : classes) {
            Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) continue;
            if (!Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }
    }

    /** The classes beside mods.toml (a class folder or a jar), leaving out the game's and Forge's own packages. */
    private static List<Class<?>> scan(URL modsToml) throws IOException {
        List<String> names = new ArrayList<>();
        if (modsToml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        } else {
            Path root;
            try {
                root = Path.of(modsToml.toURI()).getParent().getParent();
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.startsWith("net/minecraft/") || name.startsWith("net/minecraftforge/") || name.startsWith("com/mojang/") || name.endsWith("module-info.class")) continue;
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }
}
