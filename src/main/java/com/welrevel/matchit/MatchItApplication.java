package com.welrevel.matchit;

import android.speech.tts.TextToSpeech;

import androidx.multidex.MultiDexApplication;

import java.util.Locale;

public class MatchItApplication extends MultiDexApplication {

    private static MatchItApplication instance;
    private TextToSpeech textToSpeech;

    /**
     * Null until onCreate runs.
     */
    public static MatchItApplication getInstance() {
        return instance;
    }

    @Override

    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceManager.init(this);
        // Initialisation is asynchronous, so until the listener reports SUCCESS, getTextToSpeech
        // returns an engine still using its default rate and language.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status==TextToSpeech.SUCCESS) {
                textToSpeech.setSpeechRate(0.8f);
                textToSpeech.setLanguage(Locale.US);
            }
        });
    }

    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }
}
