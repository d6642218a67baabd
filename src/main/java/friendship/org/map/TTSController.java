/*
 * A single navigation listener that reads route and guidance text aloud through Android
 * TextToSpeech. Call init() to create the engine and startSpeaking() to allow output. speak()
 * drops text while speaking is off or before init. stopSpeaking() turns output off and cuts off
 * the utterance in progress.
 */
package friendship.org.map;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;

import java.util.Locale;

/**
 * 导航语音:把导航的提示文字用系统的TextToSpeech读出来
 */
public class TTSController implements AMapNaviListener {

    private static TTSController instance;
    private final Context context;
    private TextToSpeech tts;
    private boolean speaking;

    private TTSController(Context context) {
        // Keeping the application context means the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two first calls at once still create only one instance; the context
     * passed on later calls is ignored.
     */
    public static synchronized TTSController getInstance(Context context) {
        if (instance == null) {
            instance = new TTSController(context);
        }
        return instance;
    }

    public void init() {
        // Repeated init calls reuse the existing engine.
        if (tts == null) {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // The Chinese locale is applied only once the engine reports success; until
                    // then the engine's default language applies.
                    if (status == TextToSpeech.SUCCESS) {
                        tts.setLanguage(Locale.CHINA);
                    }
                }
            });
        }
    }

    public void startSpeaking() {
        speaking = true;
    }

    public void stopSpeaking() {
        speaking = false;
        if (tts != null) {
            tts.stop();
        }
    }

    private void speak(String text) {
        if (speaking && tts != null) {
            // QUEUE_ADD plays after anything already queued instead of interrupting it, and the
            // text doubles as the utterance id.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess() {
        speak("路径计算就绪");
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        speak("路径计算失败,请检查网络或输入参数");
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        speak(text);
    }

    @Override
    public void onArriveDestination() {
        speak("到达目的地");
    }
}
