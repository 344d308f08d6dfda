package org.bukkit.permissions;

/**
 * Stand-in for the Bukkit API's PermissionAttachmentInfo: one permission a player holds.
 */
public record PermissionAttachmentInfo(String permission) {
    public String getPermission() {
        return permission;
    }
}
