package ua.galneza.simplesalary;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ua.galneza.simplesalary.objects.Group;
import ua.galneza.simplesalary.objects.Time;

/**
 * Every path returns true, so Bukkit never shows the command's usage text.
 */
public class CommandsListener implements CommandExecutor{
    @Override
    public boolean onCommand(CommandSender s, Command c, String label, String[] args){
        //only players can receive a salary
        if(!(s instanceof Player)){
            s.sendMessage("Only Player use!");
            return true;
        }

        //create user and group name
        Player p = (Player) s;
        // Lowercased so the lookup matches the key Utils.salary stores the payout time under.
        String name = p.getName().toLowerCase();
        // Lowercased because Data.loadData stores group keys in lowercase.
        String group = Main.perms.getPrimaryGroup(p).toLowerCase();

        //Check this group in config
        if(!Data.GROUPS.containsKey(group)){
            Utils.sendmessage(p, Data.MESSAGE_NOT_CONFIGURED);
            return true;
        }

        //Create group object and check player in salary sheet
        Group GroupObject = Data.GROUPS.get(group);
        // A player with no recorded payout is paid at once, with no cooldown check.
        if(!Data.data.containsKey(name)){
            Utils.salary(p, GroupObject);
            return true;
        }
        //Check player salary cooldown
        Long lastTime = System.currentTimeMillis() - Data.data.get(name);
        // Cooldown is configured in seconds; 3600 becomes 3,600,000 ms.
        Long groupCooldown = GroupObject.cooldown()*1000;
        if(lastTime < groupCooldown){
            //cooldown to create new time object
            Time time = new Time(groupCooldown - lastTime);
            Utils.sendmessage(p, GroupObject.getMessage()
                    .replace("%days", String.valueOf(time.getTimeDays()))
                    .replace("%hours", String.valueOf(time.getTimeHours()))
                    .replace("%minutes", String.valueOf(time.getTimeMinutes()))
                    .replace("%seconds", String.valueOf(time.getTimeSeconds())));
            return true;
        }
        //if passed all the hoops
        Utils.salary(p, GroupObject);
        return true;
    }
}
