/*
 * Records MP3 audio into one folder for a single shared instance, giving each take a random UUID
 * file name. startRecording ends any running take, makes sure the folder exists, creates a
 * recorder for a new file, remembers its path and calls the listener. stopRecording,
 * pauseRecording and cancelRecording end a take, and cancelRecording also deletes its file.
 * clearDirectory deletes the files in the folder and forgets the current path.
 */
package app.audio;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import audio.recorder.mp3.Mp3Recorder;

import java.io.File;
import java.util.UUID;

/**
 * desc：对外提供录音的管理类
 */
public class AudioManager {
    /**
     * Created lazily by getInstance and shared for the life of the process.
     */
    private static AudioManager mInstance;
    /**
     * True only between a successful startRecording and the next stop, pause or cancel.
     */
    private boolean recording;
    /**
     * Null when no take is active. stopRecording releases it, but pauseRecording keeps it.
     */
    private Mp3Recorder recorder;
    private String directory;//录音储存文件夹
    /**
     * Stays set after stop so getFilePath can return the finished take. cancelRecording and
     * clearDirectory clear it.
     */
    private String filePath;//录音路径
    /**
     * Called synchronously inside startRecording after the recorder starts. If it throws, the take
     * is aborted.
     */
    public OnRecordStartedListener listener;//开始录播的回调

    private AudioManager(String dir) {
        directory = dir;
    }

    /**
     * 回调接口
     */
    public interface OnRecordStartedListener {
        void onStarted();
    }

    /**
     * 单例创建，可随意指定存放路径。
     *
     * @param dir 储存文件夹
     */
    public static AudioManager getInstance(String dir) {
        // The first call fixes the folder. Later calls return the same instance and ignore their
        // dir argument. The inner check stops two threads that both saw null from each creating an
        // instance.
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager(dir);
                }
            }
        }
        return mInstance;
    }

    /**
     * 单例创建，默认路径：外部存储目录下的 LearnEnglish
     */
    public static AudioManager getDefaultInstance() {
        // Takes effect only if no instance exists yet. For example, a storage root of /sdcard
        // gives /sdcard/LearnEnglish.
        return getInstance(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LearnEnglish");
    }

    /**
     * @return 新的文件名称
     */
    private String newFileName() {
        // Random UUID names mean a new take does not in practice overwrite an earlier one in the
        // same folder.
        return UUID.randomUUID().toString() + ".mp3";
    }

    /**
     * desc:清空录音文件夹
     */
    public void clearDirectory() {
        if (TextUtils.isEmpty(directory)) {
            return;
        }
        File file = new File(directory);
        // listFiles returns null when the path is missing or is not a folder. In that case
        // filePath is kept.
        File[] subFile = file.listFiles();
        if (subFile == null) {
            return;
        }
        // The current recording goes with the folder, so there is nothing left to play.
        filePath = null;
        // Only plain files and empty subfolders are removed. A subfolder that still has content is
        // left in place.
        for (File aSubFile : subFile) {
            deleteFile(aSubFile.getAbsolutePath());
        }
    }

    /**
     * @return 当前录音的文件路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 判断状态是否为录制状态
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * create file and start audioRecorder
     */
    public void startRecording() {
        // 还在录制时先结束上一段录音
        stopRecording();
        try {
            File file = new File(directory);
            if (!file.exists()) {
                file.mkdirs();
            }
            //创建文件
            String fileName = newFileName();
            file = new File(file, fileName);

            recorder = new Mp3Recorder(file);//录制mp3
            // Set before start, so if start throws, filePath still names the new file until
            // cancelRecording or the next start.
            filePath = file.getAbsolutePath();
            recorder.start();
            if (listener != null) {
                listener.onStarted();
            }
            // Set only after start and the listener return. Any exception leaves recording false
            // and releases the recorder.
            recording = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Releases the recorder and clears the flag. The exception is only printed, so the
            // caller gets no signal.
            stopRecording();
        }

    }

    /**
     * stop audioRecorder
     */
    public void stopRecording() {
        // Nulling the recorder makes a repeated call harmless. The flag is cleared either way.
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        recording = false;
    }

    /**
     * stop audioRecorder if it is still recording
     */
    public void pauseRecording() {
        // The recorder reference is kept, so a later stopRecording or startRecording calls stop on
        // it again.
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
        }
        recording = false;
    }

    /**
     * delete the file, or the directory if it is empty
     */
    private void deleteFile(String fileFullName) {
        if (fileFullName == null || fileFullName.length() == 0) {
            return;
        }

        try {
            File folder = new File(fileFullName);
            // Plain files are deleted directly, and the result of delete is ignored.
            if (folder.isFile() && folder.exists()) {
                folder.delete();
                return;
            }

            if (folder.isDirectory()) {
                File fileList[] = folder.listFiles();
                // A folder is removed only when it is empty or cannot be listed.
                if (fileList == null || fileList.length == 0) {
                    folder.delete();
                    return;
                }
            } else {
                // Reached when the path is neither a file nor a folder, for example when it does
                // not exist.
                Log.d("AudioManage", fileFullName + "no exists:" + folder.exists());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束录音，并且删除当前的Mp3文件
     */
    public void cancelRecording() {
        // The recorder is stopped and released before its file is removed.
        stopRecording();
        if (filePath != null) {
            new File(filePath).delete();
            filePath = null;
        }
    }
}
