// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served
// here and reads text off camera frames with a native model. It yields the text it was given
// (setFrameText, by a test or a setting) for every frame.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

public class TextRecognizer {
    public Task<Text> process(InputImage image) {
        // The image is ignored and the task is already complete, unlike ML Kit, which recognizes
        // the image asynchronously.
        return Tasks.forResult(new Text(TextRecognition.frameText()));
    }

    public void close() {
    }
}
