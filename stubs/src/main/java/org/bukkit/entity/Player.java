package org.bukkit.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachmentInfo;

/**
 * Stand-in for the Bukkit API's Player: an online player of the stand-in server. What the player
 * is sent is printed and kept in {@link #received}, titles and subtitles marked as such.
 */
public class Player implements CommandSender {
    public final List<String> received = new ArrayList<>();
    private final String name;
    private final Set<PermissionAttachmentInfo> permissions = new LinkedHashSet<>();

    public Player(String name, String... permissions) {
        this.name = name;
        for (String permission : permissions) {
            this.permissions.add(new PermissionAttachmentInfo(permission));
        }
    }

    public String getName() {
        return name;
    }

    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        return permissions;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
        received.add(message);
    }

    public void sendTitle(String title, String subtitle) {
        sendMessage("[title] " + title);
        sendMessage("[subtitle] " + subtitle);
    }
}
