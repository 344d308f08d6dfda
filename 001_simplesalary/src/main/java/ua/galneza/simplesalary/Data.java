package ua.galneza.simplesalary;

import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;

import ua.galneza.simplesalary.objects.Group;

/**
 * Shared state read by the command and by Utils. data maps a lowercase player name to the time of
 * the last payout in ms.
 */
public class Data {

    //data[name, ms]
    public static HashMap<String, Long> data = new HashMap<>();

    //hashmap with all groups
    public static HashMap<String, Group> GROUPS = new HashMap<>();

    //all MESSAGES
    public static String MESSAGE_SUCCESS;
    public static String MESSAGE_NOT_CONFIGURED;

    /**
     * Rebuilds only GROUPS and the two messages, so recorded payout times survive a reload.
     */
    public static void loadData(){
        //add all MESSAGES to static string
        MESSAGE_SUCCESS = Main.i.getConfig().getString("MESSAGES.SUCCESS");
        MESSAGE_NOT_CONFIGURED = Main.i.getConfig().getString("MESSAGES.NOT_CONFIGURED");
        //clear all groups and update it =)
        GROUPS.clear();
        //getting all SECTION configs for load his objects
        for(String s : Main.i.getConfig().getConfigurationSection("GROUPS").getKeys(false)){
            //section group configs
            ConfigurationSection group_section = Main.i.getConfig().getConfigurationSection("GROUPS."+s);
            //group settings
            int salary = group_section.getInt("salary");
            // Seconds, not ms; CommandsListener multiplies it by 1000.
            long cooldown = group_section.getLong("cooldown");
            List<String> commands = group_section.getStringList("commands");
            // Colour codes are translated once here, so message, title and subtitle hold ready
            // text.
            String message = ChatColor.translateAlternateColorCodes('&', group_section.getString("message"));
            String title = ChatColor.translateAlternateColorCodes('&',group_section.getString("title"));
            String subtitle = ChatColor.translateAlternateColorCodes('&', group_section.getString("subtitle"));
            //Load group object to hashmap
            GROUPS.put(s.toLowerCase(), new Group(s.toLowerCase(), salary, cooldown, commands, message, title, subtitle));
        }
    }
}
