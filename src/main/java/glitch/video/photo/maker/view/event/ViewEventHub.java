package glitch.video.photo.maker.view.event;

import java.util.Observable;

/**
 * The one Observable that carries view events to its observers.
 */
public class ViewEventHub extends Observable {
    private static ViewEventHub instance;

    /**
     * Created on first call; every later call returns that same hub.
     */
    public static ViewEventHub getInstance() {
        if (instance == null) {
            instance = new ViewEventHub();
        }
        return instance;
    }
}
