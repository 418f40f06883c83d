package service;

/** Names of the services {@link ServiceLocator} hands out. */
public final class ServiceName {

    public static final String SERVICE_SETTING = "setting";

    private ServiceName() {
    }
}
