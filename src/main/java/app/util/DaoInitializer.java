package app.util;

public class DaoInitializer {

    /**
     * Constructing one only makes sure the shared DAO session is open.
     */
    public DaoInitializer() {
        DatabaseManager.getInstance().getDaoSession();
    }
}
