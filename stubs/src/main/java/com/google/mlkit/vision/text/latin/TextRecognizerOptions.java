// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served
// here and reads text off camera frames with a native model. It yields the text it was given
// (setFrameText, by a test or a setting) for every frame.
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();
}
