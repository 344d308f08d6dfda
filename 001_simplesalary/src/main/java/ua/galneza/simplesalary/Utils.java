package ua.galneza.simplesalary;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import ua.galneza.simplesalary.objects.Group;

public class Utils {
    //send player message
    public static void sendmessage(Player p, String text){
        // %n and %player are replaced before & colour codes are converted.
        p.sendMessage(ChatColor
                .translateAlternateColorCodes
                        ('&', text
                                .replace("%n","\n")
                                .replace("%player", p.getName())));
    }
    //give player salary and load commands and title and put his in salary sheet
    public static void salary(Player p, Group group){

        // Lowercase key, matching the lookup in CommandsListener.
        String name = p.getName().toLowerCase();
        int salary = group.getSalary();

        // Money is paid before the commands run and the time is recorded.
        Main.econ.depositPlayer(name, salary);

        //execute all commands in salary sheet
        for(String s : group.getCommands()){
            // Commands run as the console, so the player needs no permission for them. %player
            // keeps the name's original case.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), ChatColor
                    .translateAlternateColorCodes
                            ('&', s
                                    .replace("%player", p.getName())
                                    .replace("%n", "\n")
                                    .replace("%salary", String.valueOf(salary))
                            ));
        }
        //put player and time to salary sheet
        Data.data.put(name, System.currentTimeMillis());
        //send message to player with salary
        sendmessage(p, Data.MESSAGE_SUCCESS.replace("%salary", String.valueOf(group.getSalary())));
        //send player title
        p.sendTitle(group
                .getTitle()
                .replace("%player", p.getName())
                .replace("%salary", String.valueOf(salary)),
                group.getSubtitle()
                        .replace("%salary", String.valueOf(salary)));
    }

}
