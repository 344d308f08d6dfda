package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for the Bukkit API's ChatColor: only the conversion of alternate colour codes.
 */
public final class ChatColor {
    private ChatColor() {
    }

    /**
     * Turns the given character followed by a colour or format code (0-9, a-f, k-o, r) into the
     * section sign and the code in lowercase; any other use of the character is left alone.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])")
                .matcher(textToTranslate)
                .replaceAll(code -> "\u00a7" + code.group(1).toLowerCase());
    }
}
