// Stand-in for MP3Recorder (com.czt.mp3recorder, LAME-based, not served on Maven Central): records
// the microphone into the given file with the platform's android.media.MediaRecorder (AAC sound in
// an MPEG-4 file, whatever the file's name says). getRealVolume() is the loudest level since the
// last call.
package com.czt.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {

    private final File file;
    private MediaRecorder recorder;
    private volatile boolean recording;

    public MP3Recorder(File recordFile) {
        this.file = recordFile;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recorder = mediaRecorder;
        recording = true;
    }

    public int getRealVolume() {
        MediaRecorder current = recorder;
        if (!recording || current == null) {
            return 0;
        }
        try {
            return current.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void stop() {
        recording = false;
        MediaRecorder current = recorder;
        recorder = null;
        if (current != null) {
            try {
                current.stop();
            } catch (RuntimeException e) {
                // Stopped before any sound was taken: the file holds nothing usable.
            } finally {
                current.release();
            }
        }
    }
}
