/*
 * Counts time for one recording run in 10 ms steps. Once 2 s have passed while recording and a
 * sample exists, it reports the newest pair once as an "obj,env" key, so values 120 and 35 give
 * "120,35". At the end it calls stop on the recorder.
 */
package com.dorvotec.account;

import com.dorvotec.utils.ToastUtil;

class DetectionTimer implements Runnable {

    final AudioRecorder recorder;
    
    DetectionTimer(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        
        // The loop runs 401 steps, with elapsedMs going 10, 20, ... 4010 before the test fails.
        while (recorder.elapsedMs <= 4000 && !Thread.interrupted()) {

            recorder.elapsedMs += 10;

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // after 2 s of recording, report the latest detected sample once
            if (recorder.elapsedMs >= 2000 && recorder.recording && recorder.samples.size() > 0) {

                // Clearing recording both ends RecordingTask's read loop and keeps this branch
                // from running again in the same run.
                recorder.recording = false;

                SoundSample sample = recorder.samples.get(recorder.samples.size() - 1);

                String key = sample.objValue + "," + sample.envValue;
                ToastUtil.show(AudioRecorder.TAG, key);
                recorder.handler.sendMessage(recorder.handler.obtainMessage(2, key));
                recorder.detected = true;
            }
        }
        
        recorder.stop();            
        
    }
}
