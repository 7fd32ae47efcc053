// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served
// here and reads text off camera frames with a native model. It yields the text it was given
// (setFrameText, by a test or a setting) for every frame.
package com.google.mlkit.vision.text;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
