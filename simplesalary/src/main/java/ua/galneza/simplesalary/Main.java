package ua.galneza.simplesalary;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import ua.galneza.simplesalary.modules.DataSaver;

/**
 * Plugin entry point; the static fields are read by the other classes and are set only once
 * onEnable gets past the Vault hooks.
 */
public class Main extends JavaPlugin {

    public static Economy econ = null; // Vault Economy instance
    public static Main i; // Plugin instance
    public static Permission perms; // Vault Permission instance
    public static DataSaver ds; // DataSaver instance

    @Override
    public void onEnable() {
        // Set first, because Data.loadData and the rest read the config through Main.i.
        i = this; // Paste plugin instance

        // Print message about start loading
        System.out.println(ChatColor.translateAlternateColorCodes('&', "&c| &fNetSimpleSalary &aLOAD PLUGIN..."));

        // On failure the plugin disables itself and returns early, so ds stays null; onDisable
        // relies on its catch for that case.
        if(!setupEconomy()){
            // Hook to Economy Manager. If Fails then we print message error and disabling our plugin
            Bukkit.getLogger().severe("NetSimpleSalary > ERROR > Failed to load economy manager module. " +
                    "Perhaps the corresponding plugin is not installed, or there is a problem with an existing one!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        if(!setupPermissions()){
            // Hook to Permission Manager. If Fails then we print message error and disabling our plugin
            Bukkit.getLogger().severe("NetSimpleSalary > ERROR > Failed to load permission manager module. " +
                    "Perhaps the corresponding plugin is not installed, or there is a problem with an existing one!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        // Save default global config
        saveDefaultConfig();

        // Loading data
        Data.loadData();

        // ---------+Create DataSaver+---------
        ds = new DataSaver();

        // ---------+PlaceholderAPI Register+---------
        setupPapi();

        // Задание CommandExecutor'у класс обработки команд
        getCommand("salary").setExecutor(new CommandsListener());

        // Print message about success loaded
        System.out.println(ChatColor.translateAlternateColorCodes('&', "&c| &fNetSimpleSalary &aLOAD SUCCESS"));
    }

    // Method for init Economy Manager
    private boolean setupEconomy() {
        // Vault must be installed and an economy provider registered; either one missing returns
        // false.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    private void setupPapi() {
        Plugin papi  = getServer().getPluginManager().getPlugin("PlaceholderAPI");
        Data.PlaceholderAPI = papi != null && papi.isEnabled() && papi.getClass().getSimpleName().equals("PlaceholderAPIPlugin");
        if(Data.PlaceholderAPI){
            System.out.println(ChatColor.translateAlternateColorCodes('&', "&c| &fNetSimpleSalary &eRegistering PlaceholderAPI hook"));
            new OurCoolPlaceholders().register(); // Use only if PlaceholderAPI enabled
        } else {
            System.out.println(ChatColor.translateAlternateColorCodes('&', "&c| &fNetSimpleSalary &7PlaceholderAPI not found. Skip..."));
        }
    }

    @Override
    public void onDisable() {
        // ds is null when onEnable returned early; stop also writes a final save.
        try {
            ds.stop();
        } catch (Exception ignored){ // Ignoring exception NPE on disable
        }
    }

    // Method for init Permission Manager
    private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        if (rsp == null) {
            return false;
        }
        perms = rsp.getProvider();
        return perms != null;
    }
}
