/*
 * Part of the stand-in API server (stubs/server): the setting that points the app at a running
 * stand-in. app.res.ServerConfig keeps the app's own hosts as written; a test (or the start
 * harness) calls pointApp(server) once the application is created, and every later request of
 * DataApiNew goes to the stand-in instead.
 */
package stubserver;

import java.lang.reflect.Field;

public final class ServerSetting {

    private ServerSetting() {
    }

    /**
     * Sets ServerConfig.apiBaseUrl and webBaseUrl to the stand-in's URLs. ServerConfig reads the
     * app's preferences when it loads, so call this after the application's onCreate.
     */
    public static void pointApp(StubServer server) {
        try {
            Class<?> config = Class.forName("app.res.ServerConfig", true, ServerSetting.class.getClassLoader());
            set(config, "apiBaseUrl", server.apiBaseUrl());
            set(config, "webBaseUrl", server.webBaseUrl());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("app.res.ServerConfig is not in the build", e);
        }
    }

    private static void set(Class<?> config, String name, String value) throws ReflectiveOperationException {
        Field field = config.getField(name);
        field.set(null, value);
    }
}
