/*
 * Serves the netsalary placeholders to PlaceholderAPI, reporting how long a player must still wait
 * for the next payout. It reads the shared payout times and groups from Data, measures the
 * remaining cooldown and formats it through Time.
 */
package ua.galneza.simplesalary;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

import ua.galneza.simplesalary.objects.Time;

public class OurCoolPlaceholders extends PlaceholderExpansion { // Init expansion

    @Override
    public String getAuthor() {
        return "example_author";
    }

    @Override
    public String getIdentifier() { // Primary placeholder
        return "netsalary";
    }

    @Override
    public String getVersion() {
        return "v0.4";
    }

    @Override
    public String onPlaceholderRequest(Player p, String identifier){ // If p == null return "" else go to next
        if(p == null){
            return "";
        }
        String name = p.getName().toLowerCase();
        // Only the Vault primary group is consulted, unlike /salary, which first tries a
        // netsalary.group permission.
        String group = Main.perms.getPrimaryGroup(p).toLowerCase();
        Long time = 0L;
        Long value = 0L;
        // A player with no recorded payout gets N/A, not the available text.
        if(!Data.data.containsKey(name) || !Data.GROUPS.containsKey(group)) return "N/A";
        Long groupCooldown = Data.GROUPS.get(group).cooldown()*1000L;
        // Example: a 60 s cooldown paid 15 s ago gives 60000 - 15000 = 45000 ms left.
        value = groupCooldown - (System.currentTimeMillis()-Data.data.get(name));
        // Negative remainders leave time at 0, which makes available true.
        if(value > 0){
            time = value;
        }
        Time c = new Time(time);
        if(identifier.equals("cooldown_sec")){
            return String.valueOf(c.getTimeSeconds());
        } else if(identifier.equals("cooldown_min")){
            return String.valueOf(c.getTimeMinutes());
        } else if(identifier.equals("cooldown_hours")){
            return String.valueOf(c.getTimeHours());
        } else if(identifier.equals("cooldown_days")){
            return String.valueOf(c.getTimeDays());
        } else if(identifier.equals("available")){
            return time <= 0 ? Data.AVAILABLE : Data.NOT_AVAILABLE;
        }
        return null;
    }
}
