package audio;

import soundpack.SoundPack;

/** The keyboard's key-press sound player: holds the pack it plays, none when sound is off. */
public final class SoundPlayer {

    private static final SoundPlayer INSTANCE = new SoundPlayer();

    private SoundPack soundPack;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public SoundPack getSoundPack() {
        return soundPack;
    }

    public void setSoundPack(SoundPack soundPack) {
        this.soundPack = soundPack;
    }
}
