// Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157), handed to command registration.
package net.minecraft;

public class class_7157 {
}
