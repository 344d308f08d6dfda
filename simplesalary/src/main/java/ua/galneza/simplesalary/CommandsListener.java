package ua.galneza.simplesalary;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.galneza.simplesalary.objects.Group;
import ua.galneza.simplesalary.objects.Time;

/**
 * Handles /salary: picks the player's group, then either pays it or tells the player how long the
 * cooldown still runs. Every path returns true, so Bukkit never shows the command's usage text.
 */
public class CommandsListener implements CommandExecutor{
    @Override
    public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
        if(!(s instanceof Player)) { //Only player
            s.sendMessage("Only Player use!");
            return true;
        }
        Player p = (Player) s; // Converting CommandSender to Player

        // Lowercased so the lookup matches the key Utils.salary stores the payout time under.
        String name = p.getName().toLowerCase(); // Get player name
        // Lowercased because Data.loadData stores group keys in lowercase.
        String playerGroup = Main.perms.getPrimaryGroup(p).toLowerCase(); // Get player perms primary group
        // A netsalary.group.* permission takes priority over the primary group; with no such
        // permission this is null, containsKey(null) is false, and the primary group is tried
        // instead.
        String group = Utils.getPermissionGroup(p); // Get player group by NetSimpleSalary
        if(!Data.GROUPS.containsKey(group)){ // If player group not consists in Data.GROUPS we check playerGroup
            if(!Data.GROUPS.containsKey(playerGroup)){ // If playerGroup does not consists in Data.GROUPS
                Utils.sendmessage(p, Data.MESSAGE_NOT_CONFIGURED); // send NOT_CONFIGURED message
                return true;
            }
            group = playerGroup; // else paste group = playerGroup
        }
        Group GroupObject = Data.GROUPS.get(group); // Trying to get a instance of the Group object
        // A player with no recorded payout time is paid at once, with no cooldown check.
        if(!Data.data.containsKey(name)){ // check if the player is in the Data.data collection
            Utils.salary(p, GroupObject); // Start method salary
            return true;
        }
        // Example: a cooldown of 3600 is 3,600,000 ms; paid 1,000,000 ms ago leaves 2,600,000 ms
        // to wait.
        Long lastTime = System.currentTimeMillis() - Data.data.get(name); // get time elapsed since player got paid
        Long groupCooldown = GroupObject.cooldown()*1000L; // get player group cooldown (in seconds * 1000)
        // Elapsed time equal to the cooldown counts as finished.
        if(lastTime < groupCooldown){ // if lastTime < groupCooldown (the player has not waited for the end of the cooldown)
            Time time = new Time(groupCooldown - lastTime); // counting remaining cooldown time

            // send cooldown message to player
            Utils.sendmessage(p, GroupObject.getMessage()
                    .replace("%days", String.valueOf(time.getTimeDays()))
                    .replace("%hours", String.valueOf(time.getTimeHours()))
                    .replace("%minutes", String.valueOf(time.getTimeMinutes()))
                    .replace("%seconds", String.valueOf(time.getTimeSeconds())));
            return true;
        }
        Utils.salary(p, GroupObject); // Start method salary
        return true;
    }
}
