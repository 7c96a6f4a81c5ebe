package component;

import com.zenlator.changlong.ChimelongApp;

/**
 * The application-wide object graph that ChimelongApp.getComponent creates on first use.
 */
public class AppComponent {

    private final ChimelongApp application;

    public AppComponent(ChimelongApp application) {
        this.application = application;
    }
}
