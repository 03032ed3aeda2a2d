package app.util;

public class DaoInitializer {

    /**
     * Constructing one only calls init on the shared DAO session.
     */
    public DaoInitializer() {
        DatabaseManager.getInstance().getDaoSession().init();
    }
}
