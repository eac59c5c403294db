package com.talvario.cobblemongrassspawn.effect;

/**
 * Turns effect durations into the text the lure and repel messages show.
 */
public final class EffectDurationFormatter {
    private EffectDurationFormatter() {
    }

    /**
     * Ticks run at 20 a second; 7200 ticks gives "6:00", 30 ticks gives "0:01".
     */
    public static String formatTicks(int ticks) {
        // Negative ticks show "0:00". Minutes never roll into hours, so 72000 ticks shows "60:00".
        int totalSeconds = Math.max(0, ticks) / 20;
        return String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
