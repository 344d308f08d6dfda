package ua.galneza.simplesalary;

import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;

import ua.galneza.simplesalary.objects.Group;
import ua.galneza.simplesalary.yaml.DataConfig;

/**
 * Static state shared by the command, placeholders and saver; keys of both maps are lowercased
 * names. data maps a lowercase player name to the time of the last payout in ms.
 */
public class Data {
    public static HashMap<String, Long> data = new HashMap<>(); // map with last receiving salary of time for every player
    public static HashMap<String,Group> GROUPS = new HashMap<>(); // HashMap with all groups
    public static String MESSAGE_SUCCESS; // Message sent after the salary is paid
    public static String MESSAGE_NOT_CONFIGURED; // Message sent when the player's group is not configured
    public static String AVAILABLE; // "Available" placeholder
    public static String NOT_AVAILABLE; // "Not Available" placeholder
    public static boolean PlaceholderAPI; // If true enabled PlaceholderAPI hook

    public static void loadData(){
        // Clearing first means a reload keeps only the payout times held in the data config.
        data.clear(); // clear data
        GROUPS.clear(); // clear data
        DataConfig.load(); // loading DataConfig

        // Loading messages from global config
        MESSAGE_SUCCESS = Main.i.getConfig().getString("MESSAGES.SUCCESS");
        MESSAGE_NOT_CONFIGURED = Main.i.getConfig().getString("MESSAGES.NOT_CONFIGURED");
        AVAILABLE = Main.i.getConfig().getString("PlaceholderAPI.AVAILABLE");
        NOT_AVAILABLE = Main.i.getConfig().getString("PlaceholderAPI.NOT_AVAILABLE");

        // Loading all groups and part data for they
        for(String s : Main.i.getConfig().getConfigurationSection("GROUPS").getKeys(false)){
            String name = s.toLowerCase();
            ConfigurationSection group_section = Main.i.getConfig().getConfigurationSection("GROUPS."+s);
            int salary = group_section.getInt("salary");
            // Cooldown is stored in seconds; callers multiply by 1000 to compare with
            // milliseconds.
            long cooldown = group_section.getLong("cooldown");
            List<String> commands = group_section.getStringList("commands");
            // Colour codes are translated once here, so message, title and subtitle hold ready
            // text.
            String message = ChatColor.translateAlternateColorCodes('&', group_section.getString("message"));
            String title = ChatColor.translateAlternateColorCodes('&', group_section.getString("title"));
            String subtitle = ChatColor.translateAlternateColorCodes('&', group_section.getString("subtitle"));
            GROUPS.put(name, new Group(name, salary, cooldown, commands, message, title, subtitle));
        }

        // Loading part data for group players
        if(DataConfig.getDataConfig().getConfigurationSection("PLAYERS") == null) return;
        for(String s : DataConfig.getDataConfig().getConfigurationSection("PLAYERS").getKeys(false)){
            data.put(s.toLowerCase(), DataConfig.getDataConfig().getLong("PLAYERS."+s));
        }
    }
}
