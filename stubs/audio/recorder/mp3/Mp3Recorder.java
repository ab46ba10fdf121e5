/*
 * Stand-in for the MP3 recorder of audio.recorder.mp3 (not served): records the microphone into
 * the given file with Android's MediaRecorder (AAC, which MediaPlayer plays back).
 */
package audio.recorder.mp3;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {
    private final File file;
    private MediaRecorder recorder;

    public Mp3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: the file stays empty
        }
        recorder.release();
        recorder = null;
    }
}
