// Stand-in for Minecraft's SoundCategory (intermediary class_3419): master, music and records.
package net.minecraft;

public enum class_3419 { field_15250, field_15253, field_15247 }
