// Stand-in for Architectury API's Env: the side the game runs on.
package dev.architectury.utils;

public enum Env {
    CLIENT, SERVER
}
