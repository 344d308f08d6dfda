package ua.galneza.simplesalary;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

import ua.galneza.simplesalary.objects.Group;

public class Utils {
    public static void sendmessage(Player p, String text){ // Send message to player
        // Without the hook only %n and %player are replaced.
        // %n and %player are replaced before & colour codes are converted.
        if(!Data.PlaceholderAPI){ // If turn off PlaceholderAPI then sending message without PlaceHolders
            p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    text
                            .replace("%n", "\n")
                            .replace("%player", p.getName())
            ));
            return;
        }
        // If turn on PlaceholderAPI then setPlaceholders and sending message
        p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                PlaceholderAPI.setPlaceholders(p, text)
                        .replace("%n", "\n")
                        .replace("%player", p.getName())
        ));
    }


    public static void salary(Player p, Group group){ // Salary method
        // Lowercase key, matching the lookup in CommandsListener.
        String name = p.getName().toLowerCase(); // Get player name
        int salary = group.getSalary(); // Get player salary by group
        // The deposit is made by the lowercased player name.
        Main.econ.depositPlayer(name, salary); // Give money to player

        // Each group command runs as console after the deposit, with %player, %n and %salary
        // filled in and colour codes translated. Commands run as the console, so the player needs no
        // permission for them. %player keeps the name's original case.
        for(String s : group.getCommands()){ // For commands by group execute commands as console
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                    ChatColor.translateAlternateColorCodes('&',
                    s
                    .replace("%player", p.getName())
                    .replace("%n", "\n")
                    .replace("%salary", String.valueOf(salary))));
        }
        // Put to data last time get salary
        Data.data.put(name, System.currentTimeMillis());
        sendmessage(p, Data.MESSAGE_SUCCESS.replace("%salary", String.valueOf(group.getSalary()))); // send success message
        // The subtitle gets only %salary filled in, not %player.
        p.sendTitle(group.getTitle() // send title
                .replace("%player", p.getName())
                .replace("%salary", String.valueOf(salary)),
                group.getSubtitle()
                        .replace("%salary", String.valueOf(salary))); // this string will be a subtitle
    }

    /**
     * Returns the first netsalary.group.* permission found, so with several such permissions the
     * iteration order decides; null when there is none.
     */
    public static String getPermissionGroup(Player p){ // Get player group by NetSimpleSalary
        for(PermissionAttachmentInfo permission : p.getEffectivePermissions()){ // For permissions list effective player permission
            String perm = permission.getPermission(); // Get permission
            if(!perm.startsWith("netsalary.group.")) continue; // if permission does not start with netsalary.group continue to next
            // Example: netsalary.group.VIP gives "vip".
            return perm.replace("netsalary.group.","").toLowerCase(); // else we return group
        }
        return null;
    }
}
