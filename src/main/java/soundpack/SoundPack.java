package soundpack;

import android.media.SoundPool;

/** A key-press sound loaded from a file, played at the pack's volume (0 to 1). */
public final class SoundPack {

    private final SoundPool pool = new SoundPool.Builder().build();
    private final int soundId;
    private float volume = 1f;

    SoundPack(String path) {
        soundId = pool.load(path, 1);
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void play() {
        pool.play(soundId, volume, volume, 1, 0, 1f);
    }
}
