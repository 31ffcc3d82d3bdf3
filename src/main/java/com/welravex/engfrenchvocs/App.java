/*
 * Application entry point that holds the app-wide state as static fields. onCreate stores the
 * application context, starts the French text-to-speech engine, and parses the vocabulary JSON on
 * a background thread. It then initialises the ad SDKs unless ads were removed. initTts's
 * asynchronous callback sets ttsReady or one of the two failure flags. speakText checks ttsReady,
 * and VocabAdapter checks all three flags. releaseTts clears the flags and the engine, and initTts
 * must run again before speech works.
 */
package com.welravex.engfrenchvocs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.model.VocabTopic;
import app.util.AssetReader;
import app.util.Logger;
import app.util.PrefsHelper;
import app.util.StringUtils;
import app.util.ThreadUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welravex.engfrenchvocs.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class App extends Application {
    /**
     * Set first in onCreate, because AssetReader and PrefsHelper read it.
     */
    public static Context appContext;
    public static boolean ttsReady = false;
    public static boolean ttsNotSupported = false;
    public static boolean ttsMissingData = false;
    public static boolean adsRemoved;
    public static int counter = 0;
    public static boolean dataLoaded = false;
    public static TextToSpeech tts;
    /**
     * Null until loadTopics finishes, and still null if the asset is missing or fails to parse.
     */
    public static List<VocabTopic> topics;
    /**
     * Holds one Category per topic, whose index equals the topic's position in topics, the
     * position VocabAdapter takes.
     */
    public static List<Category> categories = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug("App", "onCreate");
        appContext = getApplicationContext();

        // The engine starts before the data load because its init callback arrives asynchronously
        // anyway.
        initTts();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                loadTopics();
            }
        });

        // Read synchronously on the main thread, before the ad SDKs are initialised.
        adsRemoved = PrefsHelper.getPrefBoolean("IS_REMOVED_ADS");
        if (!adsRemoved) {// <- Load ads data
            MobileAds.initialize(appContext);
            AudienceNetworkAds.initialize(appContext);
        }
    }

    public static void fixFontScale(Activity activity) {
        if (isActivityUsable(activity)) {
            try {
                Configuration config = activity.getResources().getConfiguration();
                // Only scales above 1.0 are clamped, so 1.3 becomes 1.0 while 0.85 is kept.
                if (config != null && config.fontScale > 1.0f) {
                    config.fontScale = 1.0f;
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(metrics);
                    // With fontScale 1.0, scaledDensity equals density, so at density 2.0 one sp
                    // is two pixels, the same as one dp.
                    metrics.scaledDensity = config.fontScale * metrics.density;
                    activity.getBaseContext().getResources().updateConfiguration(config, metrics);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void releaseTts() {
        // The flags are cleared first, so speakText returns early from then on.
        ttsReady = false;
        ttsNotSupported = false;
        ttsMissingData = false;
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        Logger.logDebug("App", "destroyTTS");
    }

    public static void initTts() {
        // Asks for Google's TTS engine by package name.
        tts = new TextToSpeech(appContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                int result;
                // The null check covers releaseTts running before this callback arrives.
                if (status == TextToSpeech.SUCCESS && tts != null) {
                    result = tts.isLanguageAvailable(Locale.FRANCE);
                    if (result == TextToSpeech.LANG_COUNTRY_AVAILABLE || TextToSpeech.LANG_AVAILABLE == result) {
                        tts.setLanguage(Locale.FRANCE);
                        ttsReady = true;
                        Logger.logDebug("Speak", "Speak str init done -> status " + status);
                    } else {
                        Logger.logWarning("Speak", "Speak str init fail -> status " + status + " isLanguageAvailable -> " + result);
                        // Any other result, or a failed init status, sets no flag, so all three
                        // stay false. VocabAdapter then takes its load-request path.
                        if (result == TextToSpeech.LANG_MISSING_DATA) {
                            ttsMissingData = true;
                        } else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            ttsNotSupported = true;
                        }
                    }
                }
            }
        }, "com.google.android.tts");
    }

    public static boolean isActivityUsable(Activity activity) {
        boolean result = false;
        if (activity != null) {
            // isDestroyed exists only from API 17; older systems fall back to isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                result = !activity.isDestroyed();
            } else if (!activity.isFinishing()) {
                result = true;
            }
        }
        return result;
    }

    public static void speakText(final String text, final float rate) {
        if (!ttsReady) {
            return;
        }
        if (!StringUtils.isBlank(text)) {
            // Speech setup runs on the background executor, so a tap does not block the UI thread.
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("Speak", "Speak text -> " + text);
                    // One read of tts, so releaseTts on another thread can't null it mid-use.
                    TextToSpeech speaker = tts;
                    if (speaker != null) {
                        // Stopping first and speaking with QUEUE_FLUSH means a new tap cuts off
                        // the previous word.
                        if (speaker.isSpeaking()) {
                            speaker.stop();
                        }
                        // Underscores are read as spaces, so "pomme_de_terre" is spoken as "pomme
                        // de terre".
                        String speakStr = text.replace("_", " ");
                        Logger.logDebug("Speak", "Speak str -> " + speakStr);
                        speaker.setSpeechRate(rate);
                        // The four-argument speak overload exists from API 21 on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            speaker.speak(speakStr, TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            speaker.speak(speakStr, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }
            });
        }
    }

    public void loadTopics() {
        try {
            // A null string from AssetReader makes Gson return null, which leaves topics null.
            String jsonData = AssetReader.readAsset("tmp/image/del/test.json");
            topics = new Gson().fromJson(jsonData, new TypeToken<ArrayList<VocabTopic>>() {}.getType());
            if (topics != null) {
                for (int i = 0; i < topics.size(); i++) {
                    VocabTopic topic = topics.get(i);
                    Category category = new Category();
                    category.setIndex(i);
                    category.setTopic(topic.getTopic());
                    category.setEnglish(topic.getEnglish());
                    // Categories are appended, not cleared, so this relies on loadTopics running
                    // once.
                    categories.add(category);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Set even after a failure, so readers must still check topics for null.
        dataLoaded = true;
    }

}
