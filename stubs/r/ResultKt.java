package r;

/**
 * Stands in for the media player's HDMI audio-plug state (written by ScreenReceiver's default
 * kind): 0 unknown, 1 unplugged, 2 plugged.
 */
public final class ResultKt {
    public static int hdmiAudioState;
}
