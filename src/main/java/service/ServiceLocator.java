/*
 * Returns one shared SettingService for the setting name, and null for any other name, null
 * included.
 */
package service;

import setting.SettingService;

/** Hands out the app's services by name. */
public final class ServiceLocator {

    private static final SettingService SETTING = new SettingService();

    public static Object getService(String name) {
        if (ServiceName.SERVICE_SETTING.equals(name)) {
            return SETTING;
        }
        return null;
    }

    private ServiceLocator() {
    }
}
