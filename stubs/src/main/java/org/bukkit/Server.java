/*
 * Imitates a Bukkit server; unlike Bukkit, where Server is an interface that the platform
 * implements, this is a class built directly, and each constructor call becomes the target of the
 * static Bukkit calls.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Bukkit-API server, the host: no game, only what a plug-in is given. It loads
 * plug-in jars, offers a Vault plug-in (an economy and a permission provider) and a PlaceholderAPI
 * plug-in, and reads console lines: join, as, papi, balance, stop, or else a console command.
 * What players are sent and each command that no plug-in handles are printed and kept.
 */
public class Server {
    public final Economy economy = new Economy();
    public final Permission permission = new Permission();
    public final List<String> consoleMessages = new ArrayList<>();
    public final List<String> unhandledCommands = new ArrayList<>();
    private final File folder;
    private final Logger logger = Logger.getLogger("Server");
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> loaded = new ArrayList<>();
    private final CommandSender console = message -> {
        System.out.println(message);
        consoleMessages.add(message);
    };

    /** A server working in the folder, with or without the Vault and PlaceholderAPI plug-ins. */
    public Server(File folder, boolean vault, boolean placeholderApi) {
        this.folder = folder;
        Bukkit.server = this;
        if (vault) {
            pluginManager.addPlugin("Vault", () -> true);
            servicesManager.register(Economy.class, economy);
            servicesManager.register(Permission.class, permission);
        }
        if (placeholderApi) {
            pluginManager.addPlugin("PlaceholderAPI", new PlaceholderAPIPlugin());
        }
    }

    /** Arguments: [--no-vault] [--no-papi] plugin.jar */
    public static void main(String[] args) throws Exception {
        List<String> options = Arrays.asList(args);
        Server server = new Server(new File("."), !options.contains("--no-vault"), !options.contains("--no-papi"));
        server.load(new File(args[args.length - 1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.stop();
        System.exit(0);
    }

    /** Loads a plug-in jar (or classes folder) as a server does: plugin.yml, main class, data folder; enables it. */
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        YamlConfiguration description;
        try (Reader reader = new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
            description = YamlConfiguration.loadConfiguration(reader);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        Map<String, PluginCommand> own = new HashMap<>();
        for (String command : description.getConfigurationSection("commands").getKeys(false)) {
            own.put(command, new PluginCommand(plugin));
        }
        commands.putAll(own);
        String name = description.getString("name");
        plugin.init(this, new File(folder, "plugins/" + name), own);
        pluginManager.addPlugin(name, plugin);
        loaded.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    /** One console line. */
    public void console(String line) {
        String[] words = line.trim().split(" +");
        String rest = words.length > 2 ? line.trim().split(" +", 3)[2] : "";
        switch (words[0]) {
            case "join" -> join(words[1], words[2], Arrays.copyOfRange(words, 3, words.length));
            case "as" -> dispatchCommand(players.get(words[1]), rest);
            case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(players.get(words[1]), rest));
            case "balance" -> System.out.println(economy.getBalance(words[1]));
            default -> dispatchCommand(console, line.trim());
        }
    }

    /** A player comes online with a primary group and permissions. */
    public Player join(String name, String group, String... permissions) {
        Player player = new Player(name, permissions);
        players.put(name, player);
        permission.setPrimaryGroup(name, group);
        return player;
    }

    /** Disables the loaded plug-ins. */
    public void stop() {
        // Unlike a Bukkit shutdown, only the loaded plug-ins are disabled; the object stays
        // usable, and its commands then count as unhandled.
        loaded.forEach(pluginManager::disablePlugin);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        // Unlike Bukkit, which tells the sender that a command is unknown, an unmatched or
        // disabled command is only printed and kept in unhandledCommands.
        if (command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            return true;
        }
        System.out.println("[unhandled command] " + commandLine);
        unhandledCommands.add(commandLine);
        return false;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }
}
