package com.zenmeno.cicp.ui.scanner

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Reads a camera frame's text and finds the vehicle identification number in it: 17 letters and
 * digits, without I, O or Q.
 */
class VinRecognizer {
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    sealed class Result {
        data class Success(val vinCode: String) : Result()
        data class Error(val exception: Exception) : Result()
    }

    fun recognizeFromImage(image: InputImage, callback: (Result) -> Unit) {
        recognizer.process(image)
            .addOnSuccessListener { text ->
                val vin = findVin(text.text)
                callback(
                    if (vin != null) Result.Success(vin)
                    else Result.Error(IllegalStateException("未找到车架号"))
                )
            }
            .addOnFailureListener { callback(Result.Error(it)) }
    }

    fun release() = recognizer.close()

    companion object {
        private val VIN = Regex("[A-HJ-NPR-Z0-9]{17}")

        /**
         * The first VIN in text; spaces and case are ignored, a longer run of letters and digits
         * is not taken for one.
         */
        fun findVin(text: String): String? =
            text.uppercase().lines()
                .map { it.replace(Regex("\\s"), "") }
                .flatMap { line -> Regex("[A-Z0-9]+").findAll(line).map { it.value }.toList() }
                .firstOrNull { VIN.matches(it) }
    }
}
