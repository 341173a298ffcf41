/*
 * A lazily created singleton around one SoundPool. load maps a raw resource id to the pool's sound
 * id, and play looks that id up, so a sound must be loaded before it can play. Every method is
 * synchronized, so loads and plays from different threads share one consistent map.
 */
package app.image;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import androidx.annotation.RawRes;

import java.util.HashMap;
import java.util.Map;

/**
 * Short sounds (the scanner's beep) loaded once at start-up into a SoundPool and played by their
 * raw resource id.
 */
public final class SoundPlayer {

    private static SoundPlayer instance;

    private final SoundPool soundPool;

    /** Raw resource id to the SoundPool's sound id. */
    private final Map<Integer, Integer> sounds = new HashMap<>();

    private SoundPlayer() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // At most two sounds play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public synchronized void load(Context context, @RawRes int resId) {
        // Loading the same resource twice is a no-op, keeping one pool entry per resource.
        if (!sounds.containsKey(resId)) {
            sounds.put(resId, soundPool.load(context, resId, 1));
        }
    }

    /** Plays a sound loaded before; one never loaded is not played. */
    public synchronized void play(@RawRes int resId) {
        Integer soundId = sounds.get(resId);
        if (soundId != null) {
            // Full volume on both channels, priority 1, no loop, normal rate.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
