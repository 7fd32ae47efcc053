// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served
// here and reads text off camera frames with a native model. It yields the text it was given
// (setFrameText, by a test or a setting) for every frame.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public class TextRecognition {
    private static String frameText = "";

    /** The text every frame yields from now on. */
    public static void setFrameText(String text) {
        frameText = text == null ? "" : text;
    }

    static String frameText() {
        return frameText;
    }

    /**
     * The options are ignored and every client yields the same shared frame text, while ML Kit
     * uses them to pick which recognizer model runs.
     */
    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
